/*
 * An image view that, while running is true, redraws its drawable shifted along one axis on each
 * frame, looping a slide across its parent's size. onMeasure sizes the view to its parent and
 * stretches the bitmap on the cross axis. onLayout derives the start and end offsets from the
 * drawable's intrinsic size, and onDraw maps elapsed time through the interpolator to an offset.
 * Each running onDraw posts message 0 to a main-looper handler after frameInterval, and the
 * handler invalidates the view, which keeps the frames coming.
 */
package uilib.components;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import com.tencent.uilib.R;

import app.page.UiUtils;

/**
 * 平移View，由平移的方向、变换的曲率（插值器）、变换的时间控制
 */
public class QTranslateView extends QImageView {

    /**
     * Offsets along the active axis, computed in onLayout; only the pair for the current
     * orientation is updated.
     */
    public float startX;
    public float startY;
    public float endX;
    public float endY;

    /**
     * Parent size captured in onMeasure and also used as this view's measured size.
     */
    public int viewWidth;
    public int viewHeight;

    /**
     * Defaults to 0, which is LinearLayout.HORIZONTAL.
     */
    public int orientation;
    public long duration = 2000;
    public long frameInterval = 20;
    public long startTime = 0;
    public Interpolator interpolator = new AccelerateInterpolator();
    public Matrix matrix = new Matrix();
    public boolean running = false;
    public Bitmap frameBitmap;
    /**
     * Drives the frame loop: message 0 invalidates the view, which calls onDraw again.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                invalidate();
            }

        }

    };

    public QTranslateView(Context context, AttributeSet attr) {
        super(context, attr);
        Drawable d = UiUtils.getAppDrawable(context, R.drawable.tmps_translate_view_default);
        setImageDrawable(d);
        if (d instanceof BitmapDrawable) {
            // frameBitmap is kept so that onMeasure can stretch it; drawables that are not bitmaps
            // are never stretched.
            frameBitmap = ((BitmapDrawable) d).getBitmap();
        }
    }

    public QTranslateView(Context context) {
        super(context);
        Drawable d = UiUtils.getAppDrawable(context, R.drawable.tmps_translate_view_default);
        setImageDrawable(d);
        if (d instanceof BitmapDrawable) {
            frameBitmap = ((BitmapDrawable) d).getBitmap();
        }
    }

    /**
     * 设置帧间隔，单位毫秒
     */
    public void setFrameInterval(long frameIntervalMS) {
        if (frameIntervalMS > 0) {
            this.frameInterval = frameIntervalMS;
        }
    }

    public long getFrameInterval() {
        return this.frameInterval;
    }

    /**
     * 设置动画时长，单位毫秒
     */
    public void setDuration(long durationMS) {
        if (durationMS > 0) {
            this.duration = durationMS;
        }
    }

    public long getDuration() {
        return duration;
    }

    /**
     * 设置插值器
     */
    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public Interpolator getInterpolator() {
        return this.interpolator;
    }

    /**
     * 方向有两种，参考值 LinearLayout.HORIZONTAL、LinearLayout.VERTICAL
     */
    public void setOrientation(int orientation) {
        if (this.orientation != orientation) {
            this.orientation = orientation;
            // Both the start and end offsets and the bitmap stretching depend on the axis, so a
            // new layout pass is needed.
            this.requestLayout();
        }
    }

    public int getOrientation() {
        return this.orientation;
    }

    @Override
    public void onDraw(Canvas canvas) {
        this.getBackground();
        if (running) {
            long now = System.currentTimeMillis();
            // A startTime of 0 means a new cycle starts on this frame.
            if (startTime == 0) {
                startTime = now;
            }
            // Elapsed fraction of duration: for example, 500 ms into a 2000 ms cycle gives 0.25.
            // It can exceed 1 on the last frame of a cycle, after which startTime is cleared so
            // the next frame restarts at 0.
            float ratio = duration != 0 ? (float) (now - startTime) / (float) duration : (now >= startTime ? 1.0f : 0.0f);
            if (ratio >= 1.0f) {
                startTime = 0;
            }
            Drawable draw = getDrawable();
            if (draw != null) {
                canvas.save();
                float percent = interpolator.getInterpolation(ratio);
                if (orientation == LinearLayout.HORIZONTAL) {
                    // Linear position between start and end, scaled by the interpolated percent;
                    // equal ends give 0.
                    float offset = startX == endX ? 0 : startX + (endX - startX) * percent;
                    canvas.translate(offset, 0);
                    draw.draw(canvas);
                } else {
                    float offset = startY == endY ? 0 : startY + (endY - startY) * percent;
                    canvas.translate(0, offset);
                    draw.draw(canvas);
                }
                canvas.restore();
            }
            // Scheduled on every running frame, even without a drawable, so the loop continues
            // until running is false.
            handler.sendEmptyMessageDelayed(0, frameInterval);
        } else {
            super.onDraw(canvas);
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        // The drawable starts just outside the leading edge. With a width of 300 and a drawable 50
        // wide, x runs from -50 to 250, ending flush with the right edge.
        if (orientation == LinearLayout.HORIZONTAL) {
            startX = -drawable.getIntrinsicWidth();
            endX = viewWidth + startX;
        } else {
            startY = -drawable.getIntrinsicHeight();
            endY = viewHeight + startY;
        }
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ViewParent parent = getParent();
        if (parent == null || !(parent instanceof View)) {
            return;
        }
        // 父节点大小应该已经确定
        View p = (View) parent;
        // This is the parent's size from its last layout, so it is 0 until the parent has been
        // laid out once; until then the size offered by the measure spec is used.
        viewWidth = p.getWidth();
        viewHeight = p.getHeight();
        if (viewWidth == 0) {
            viewWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        }
        if (viewHeight == 0) {
            viewHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        }

        // 自己设定 ImageView 的大小,这样平移起来可以被充满
        this.setMeasuredDimension(viewWidth, viewHeight);

        // 如果Bitmap比新的size尺寸还要小的话，按照新size 放大处理
        if (frameBitmap != null) {
            if (orientation == LinearLayout.HORIZONTAL) {
                // Horizontal sliding stretches only the height: a 40 px tall bitmap in a 120 px
                // view is scaled by 3 vertically. The scaled bitmap replaces frameBitmap, so later
                // passes no longer find it smaller and do not scale it again.
                if (frameBitmap.getHeight() > 0 && frameBitmap.getHeight() < viewHeight) {
                    matrix.reset();
                    matrix.postScale(1, viewHeight * 1.0f / frameBitmap.getHeight());
                    Bitmap newBitmap = Bitmap.createBitmap(frameBitmap, 0, 0, frameBitmap.getWidth(), frameBitmap.getHeight(), matrix, true);
                    setImageBitmap(newBitmap);
                    frameBitmap = newBitmap;
                }
            } else if (orientation == LinearLayout.VERTICAL) {
                // The vertical counterpart stretches only the width, by viewWidth divided by the
                // bitmap width.
                if (frameBitmap.getWidth() > 0 && frameBitmap.getWidth() < viewWidth) {
                    matrix.reset();
                    matrix.postScale(viewWidth * 1.0f / frameBitmap.getWidth(), 1);
                    Bitmap newBitmap = Bitmap.createBitmap(frameBitmap, 0, 0, frameBitmap.getWidth(), frameBitmap.getHeight(), matrix, true);
                    setImageBitmap(newBitmap);
                    frameBitmap = newBitmap;
                }
            }
        }
    }
}
