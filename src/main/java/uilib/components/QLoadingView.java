package uilib.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.util3.DensityUtils;

/**
 * Spinning arc shown while something loads. The size type picks the diameter: 1 small (16dp),
 * 2 medium (24dp), 3 button size (14dp, white on coloured buttons), any other 36dp.
 */
public class QLoadingView extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF arcRect = new RectF();
    public int type;
    public int size;
    public float angle;
    public boolean loading;

    public final Runnable spin = new Runnable() {
        @Override
        public void run() {
            if (!loading) {
                return;
            }
            angle = (angle + 30) % 360;
            invalidate();
            postDelayed(this, 80);
        }
    };

    public QLoadingView(Context context, int type) {
        super(context);
        init(context, type);
    }

    public QLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, 2);
    }

    public final void init(Context context, int type) {
        this.type = type;
        int dp;
        switch (type) {
            case 1:
                dp = 16;
                break;
            case 2:
                dp = 24;
                break;
            case 3:
                dp = 14;
                break;
            default:
                dp = 36;
                break;
        }
        size = DensityUtils.dpToPx(context, dp);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(Math.max(2, size / 8));
        paint.setColor(type == 3 ? Color.WHITE : Color.rgb(0x1A, 0x73, 0xE8));
    }

    public void startLoading() {
        if (loading) {
            return;
        }
        loading = true;
        setVisibility(VISIBLE);
        post(spin);
    }

    public void stopLoading() {
        loading = false;
        removeCallbacks(spin);
    }

    public boolean isLoading() {
        return loading;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loading) {
            removeCallbacks(spin);
            post(spin);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(spin);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth() / 2;
        arcRect.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(arcRect, angle, 270, false, paint);
    }
}
