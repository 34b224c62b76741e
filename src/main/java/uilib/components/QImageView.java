/*
 * Image view that clips its content to a rectangle with four separately set corner radii, can fix
 * its height from a width-to-height ratio, and adds a zoom type that aligns the image with a
 * custom matrix. Radii, ratio and zoom type come from styled attributes or setters. The zoom type
 * is reapplied after every layout change and every new image, because the matrix depends on both
 * the view's measured size and the drawable's intrinsic size; setScaleType and setZoomType share
 * the scaleType and zoomType fields so either mode replaces the other.
 */
package uilib.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.tencent.uilib.R;

import app.timing.PerfTracker;

public class QImageView extends ImageView
{
    /**
     * Last scale type passed to setScaleType, restored when the zoom type goes back to 0.
     */
    public ScaleType scaleType;

    /**
     * 0 means the plain scale type; 1 to 6 select a matrix layout in setZoomType.
     */
    public int zoomType = 0;

    /**
     * Width divided by height; values not above 0 leave measuring to ImageView.
     */
    public float whRatio = -1;

	/**
	 * -1 marks a corner as unset so the attribute constructor can substitute the common radius.
	 */
	public float leftTopRadius = -1;
	public float rightTopRadius = -1;
	public float rightBottomRadius = -1;
	public float leftBottomRadius = -1;

	public final Path clipPath = new Path();

	/**
	 * Reused on each draw: x and y radius pairs in the order Path.addRoundRect expects, top-left,
	 * top-right, bottom-right, bottom-left.
	 */
	public float[] radii = new float[8];

	public RectF rect = new RectF();

    public QImageView(Context context) {
		super(context);
        init();
	}
	
	public QImageView(Context context,AttributeSet attrs)
	{
		super(context, attrs);
        init();

        int radius = 0;
        if (attrs != null)
        {
            TypedArray array = context.obtainStyledAttributes(attrs,
                    R.styleable.QImageView);
            whRatio = array.getFloat(R.styleable.QImageView_tmps_width_height_ratio, -1);
            radius = array.getDimensionPixelOffset(R.styleable.QImageView_tmps_radius, 0);

			leftTopRadius = array.getDimension(R.styleable.QImageView_tmps_left_top_radius, -1);
			rightTopRadius = array.getDimension(R.styleable.QImageView_tmps_right_top_radius, -1);
			rightBottomRadius = array.getDimension(R.styleable.QImageView_tmps_right_bottom_radius, -1);
			leftBottomRadius = array.getDimension(R.styleable.QImageView_tmps_left_bottom_radius, -1);


            zoomType = array.getInt(R.styleable.QImageView_zoom_type, 0);

            array.recycle();
        }
        // Corners without their own radius fall back to the common one
        if (leftBottomRadius < 0) {
            leftBottomRadius = radius;
        }
        if (leftTopRadius < 0) {
            leftTopRadius = radius;
        }
        if (rightTopRadius < 0) {
            rightTopRadius = radius;
        }
        if (rightBottomRadius < 0) {
            rightBottomRadius = radius;
        }
        if (zoomType != 0) {
        	setZoomType(zoomType);
		}
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		// API 15 skips clipping here and, in init, is switched to a software layer.
		if(android.os.Build.VERSION.SDK_INT != 15) {
			clipPath.reset();
			rect.set(0, 0, getMeasuredWidth(), getMeasuredHeight());

			radii[0] = leftTopRadius;
			radii[1] = leftTopRadius;

			radii[2] = rightTopRadius;
			radii[3] = rightTopRadius;

			radii[4] = rightBottomRadius;
			radii[5] = rightBottomRadius;

			radii[6] = leftBottomRadius;
			radii[7] = leftBottomRadius;

			clipPath.addRoundRect(rect, radii, Path.Direction.CW);

			// Clipping before super.onDraw makes everything ImageView paints follow the rounded
			// outline.
			canvas.clipPath(clipPath);
		}
		super.onDraw(canvas);
	}
	
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height derives from the width spec's size, e.g. width 300 and ratio 1.5 give an exact
        // height of 200; the second pass keeps the original width spec.
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        if (whRatio > 0) {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) (measuredWidth / whRatio), MeasureSpec.EXACTLY));
        }
	}

	@Override
	public boolean post(Runnable action) {
		// Every posted runnable is wrapped by PerfTracker.wrapWithTiming together with this view
		// before it is queued.
		return super.post(PerfTracker.wrapWithTiming(action, this));
	}

    public static int getZoomType(QImageView imageView)
    {
        return imageView.zoomType;
    }

    /**
     * Called from both constructors; the listener recomputes the zoom matrix with the new measured
     * size after each layout, since before the first layout both sides are 0 and a zoom scale
     * would come out 0.
     */
    public final void init()
    {
        addOnLayoutChangeListener(new OnLayoutChangeListener() {

            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom)
            {
                setZoomType(QImageView.getZoomType(QImageView.this));
            }
        });
		if(Build.VERSION.SDK_INT == Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1){
			this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable)
    {
        super.setImageDrawable(drawable);
        // Each new image gets the current zoom type applied against its own intrinsic size.
        setZoomType(zoomType);
    }

    @Override
    public void setImageResource(int resId)
    {
        super.setImageResource(resId);
        setZoomType(zoomType);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap)
    {
        super.setImageBitmap(bitmap);
        setZoomType(zoomType);
    }

    @Override
    public void setScaleType(ScaleType scaleType)
    {
        // A null argument is ignored, which also lets setZoomType(0) pass through before any scale
        // type was stored.
        if (scaleType == null)
        {
            return;
        }
        super.setScaleType(scaleType);
        this.scaleType = scaleType;
        // Any explicit scale type ends zoom mode.
        zoomType = 0;
    }

    public void setZoomType(int type)
    {
        zoomType = type;
        if (type == 0)
        {
            setScaleType(this.scaleType);
            return;
        }
        // Nonzero types need a drawable with a positive intrinsic size; without a drawable the
        // matrix is built when the next image is set.
        Drawable drawable = getDrawable();
        if (drawable == null)
        {
            return;
        }
        int dw = drawable.getIntrinsicWidth();
        int dh = drawable.getIntrinsicHeight();
        int vw = getMeasuredWidth();
        int vh = getMeasuredHeight();
        Matrix matrix = new Matrix();
        float out = 1.0f;
        float dx = 0.0f, dy = 0.0f;
        // 1-3: fit width aligned top/center/bottom; 4-6: fit height aligned left/center/right
        switch (type)
        {
            case 1:
            {
                // Case 1 scales to the view width with no offset, so the image hangs from the top
                // edge.
                out = (float) (vw * 1.0 / dw);
                break;
            }
            case 2:
            {
                out = (float) (vw * 1.0 / dw);
                // E.g. a 100x200 drawable in a 300x300 view scales by 3 to 300x600, and dy = -(600
                // - 300) / 2 = -150 centers it vertically.
                dy = -(dh * out - vh) / 2.0f;
                break;
            }
            case 3:
            {
                out = (float) (vw * 1.0 / dw);
                // The whole overflow is shifted up, so the image's bottom meets the view's bottom.
                dy = -(dh * out - vh);
                break;
            }
            case 4:
            {
                out = (float) (vh * 1.0 / dh);
                break;
            }
            case 5:
            {
                out = (float) (vh * 1.0 / dh);
                dx = -(dw * out - vw) / 2.0f;
                break;
            }
            case 6:
            {
                out = (float) (vh * 1.0 / dh);
                dx = -(dw * out - vw);
                break;
            }
        }
        // Type values outside 1 to 6 keep scale 1 and no offset, showing the drawable at intrinsic
        // size from the top-left corner.
        matrix.setScale(out, out);
        matrix.postTranslate(dx, dy);
        this.setImageMatrix(matrix);
        // Calls ImageView's setScaleType directly, since this class's override would reset
        // zoomType to 0.
        super.setScaleType(ScaleType.MATRIX);
    }

    public void setWHRatio(float ratio) {
        whRatio = ratio;
        // requestLayout reruns onMeasure so the new ratio takes effect.
        requestLayout();
    }

	public void setLeftTopRadius(float leftTopRadius) {
		this.leftTopRadius = leftTopRadius;
		// postInvalidate schedules the redraw on the UI thread and may be called from other
		// threads too.
		postInvalidate();
	}

	public void setRightTopRadius(float rightTopRadius) {
		this.rightTopRadius = rightTopRadius;
		postInvalidate();
	}

	public void setRightBottomRadius(float rightBottomRadius) {
		this.rightBottomRadius = rightBottomRadius;
		postInvalidate();
	}

	public void setLeftBottomRadius(float leftBottomRadius) {
		this.leftBottomRadius = leftBottomRadius;
		postInvalidate();
	}

	/**
	 * Sets all four corners; the clip path is rebuilt from them on the next draw.
	 */
	public void setRadius(float radius) {
		this.leftBottomRadius = radius;
		this.leftTopRadius = radius;
		this.rightTopRadius = radius;
		this.rightBottomRadius = radius;
		postInvalidate();
	}
}
