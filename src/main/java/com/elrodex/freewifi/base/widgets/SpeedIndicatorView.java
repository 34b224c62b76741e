package com.elrodex.freewifi.base.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The speed-test gauge: an arc of 270 degrees filled to the current number (0..100).
 */
public class SpeedIndicatorView extends View {
    public int currentNum;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public RectF oval = new RectF();

    public SpeedIndicatorView(Context context) {
        this(context, null);
    }

    public SpeedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }


    public void setCurrentNum(int num) {
        currentNum = Math.max(0, Math.min(100, num));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = Math.min(getWidth(), getHeight()) / 12f;
        paint.setStrokeWidth(stroke);
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setColor(Color.parseColor("#D0D8E0"));
        canvas.drawArc(oval, 135, 270, false, paint);
        paint.setColor(Color.parseColor("#1E88E5"));
        canvas.drawArc(oval, 135, 270f * currentNum / 100f, false, paint);
    }
}
