/*
 * Image view that sizes itself from a ratio and, once a bitmap is set, from that bitmap's own
 * proportions. setImageBitmap routes through resizeToBitmap, which records the bitmap's size,
 * adjusts the layout params for the dependent dimension and then shows the bitmap as a drawable.
 * onMeasure prefers the recorded bitmap size over widthRatio and heightRatio. dependOnWidth must
 * be set before bitmaps arrive, because it decides which dimension is resized.
 */
package com.tencent.ep.feeds.ui.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tencent.ep.feeds.R;

public class AspectRatioResizeImageView extends ImageView {
    public int widthRatio;
    public int heightRatio;
    public boolean dependOnWidth;
    public ResizeTargetSizeProvider sizeProvider;
    /**
     * Bitmap size from the last resize; -1 means no bitmap yet, so onMeasure falls back to the
     * ratio fields.
     */
    public int lastWidth = -1;
    public int lastHeight = -1;

    public AspectRatioResizeImageView(Context context) {
        this(context, null);
    }

    public AspectRatioResizeImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AspectRatioResizeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.tmps_AspectRatioImageView);
        try {
            widthRatio = typedArray.getInteger(R.styleable.tmps_AspectRatioImageView_width_ratio, 0);
            heightRatio = typedArray.getInteger(R.styleable.tmps_AspectRatioImageView_height_ratio, 0);
            dependOnWidth = typedArray.getBoolean(R.styleable.tmps_AspectRatioImageView_depend_on_width, true);
            // The default here is 10:1, unlike the 3:2 used by AspectRatioImageView.
            if (widthRatio == 0 || heightRatio == 0) {
                widthRatio = 10;
                heightRatio = 1;
            }
        } finally {
            typedArray.recycle();
        }
    }

    public void setRatio(int widthRatio, int heightRatio) {
        // Only stores the values; they take effect at the next measure, and only while no bitmap
        // size is recorded.
        this.widthRatio = widthRatio;
        this.heightRatio = heightRatio;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (dependOnWidth) {
            int measureSize;
            if (sizeProvider != null) {
                measureSize = sizeProvider.getTargetSize();
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(measureSize, MeasureSpec.EXACTLY);
            } else {
                measureSize = MeasureSpec.getSize(widthMeasureSpec);
            }

            // Example: a measured width of 360 with a recorded 1000x500 bitmap gives 360 * 500 /
            // 1000 = 180 px; with no bitmap and the 10:1 default it gives 36 px.
            heightMeasureSpec =
                    MeasureSpec.makeMeasureSpec(
                            lastWidth > 0 && lastHeight > 0 ? measureSize * lastHeight / lastWidth :
                                    measureSize * heightRatio / widthRatio, MeasureSpec.EXACTLY);
        } else {
            int measureSize;
            if (sizeProvider != null) {
                measureSize = sizeProvider.getTargetSize();
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(measureSize, MeasureSpec.EXACTLY);
            } else {
                measureSize = MeasureSpec.getSize(heightMeasureSpec);
            }
            widthMeasureSpec =
                    MeasureSpec.makeMeasureSpec(
                            lastWidth > 0 && lastHeight > 0 ? measureSize * lastWidth / lastHeight :
                                    measureSize * widthRatio / heightRatio, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * set fixed width or fixed height.
     *
     * @param dependOnWidth if true,always set width,and adjust height using ratio between width and height,such as width/height = 3/4;
     *                      if false, always set height,and adjust width using ratio between width and height too,such as height/width=3/4;
     *                      default value{@code true}
     */
    public void setDependOnWidth(boolean dependOnWidth) {
        this.dependOnWidth = dependOnWidth;
    }

    /**
     * use bitmap to resize view,must after setDependOnWidth and setRatio
     */
    @Override
    public void setImageBitmap(Bitmap bitmap) {
        // ImageView's own setImageBitmap is not called; resizeToBitmap installs the image itself,
        // and a null bitmap leaves the current drawable in place.
        resizeToBitmap(bitmap);
    }

    public void setTargetSizeCallback(ResizeTargetSizeProvider sizeProvider) {
        this.sizeProvider = sizeProvider;
    }


    public interface ResizeTargetSizeProvider {
        int getTargetSize();
    }

    public final void resizeToBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The width is the divisor of the scale factor in the width-driven branch, so bitmaps with
        // a non-positive width are ignored entirely, display included.
        if (width <= 0) {
            return;
        }
        if (dependOnWidth) {
            // A change in either bitmap dimension resizes the layout, since the ratio sets the
            // layout height.
            if (lastHeight != height || lastWidth != width) {
                lastHeight = height;
                // These are recorded before the size check below, so even when the view has no
                // size yet, the next onMeasure still uses this bitmap's ratio.
                lastWidth = width;
                // A non-positive size from the provider falls back to the measured width; if the
                // view has not been measured either, the layout params are left unchanged.
                int viewSize = sizeProvider != null ? sizeProvider.getTargetSize() : getMeasuredWidth();
                if (viewSize <= 0) {
                    viewSize = getMeasuredWidth();
                }
                if (viewSize > 0) {
                    ViewGroup.LayoutParams params = this.getLayoutParams();
                    // Float scaling, then truncation: a 1000x500 bitmap in a 360 px view gives 500
                    // * 0.36 = 180 px.
                    params.height = (int) (height * (1f * viewSize / width));
                    this.setLayoutParams(params);
                }
            }
        } else {
            // In this mode only a width change triggers a resize; a bitmap with the same width but
            // a different height keeps the previous layout width and recorded height.
            if (lastWidth != width) {
                lastWidth = width;
                lastHeight = height;
                int viewSize = sizeProvider != null ? sizeProvider.getTargetSize() : getMeasuredHeight();
                if (viewSize <= 0) {
                    viewSize = getMeasuredHeight();
                }
                if (viewSize > 0) {
                    ViewGroup.LayoutParams params = this.getLayoutParams();
                    params.width = (int) (width * (1f * viewSize / height));
                    this.setLayoutParams(params);
                }
            }
        }
        setImageDrawable(new BitmapDrawable(getResources(), bitmap));
    }
}
