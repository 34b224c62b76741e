/*
 * Loading indicator that draws a stroked hexagon outline filled by a sweep gradient. The view
 * itself stays still while the gradient turns 6 degrees per frame. The view type fixes the square
 * size (38dp for types 1 and 5, 26dp for types 2 to 4) and the gradient colours (light for 4 and
 * 5, dark for the rest), and onMeasure reports that size regardless of the parent. Spinning starts
 * when the type is set and on attach, and stops on detach. While the volatile flag is true, onDraw
 * invalidates itself, which keeps redrawing.
 */
package com.tencent.ep.feeds.feed.transfer.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import app.feeds.util.StatusBarUtils;

public class FeedsLoadingView extends View {
    public Path path;
    public Paint paint;
    /**
     * Pixel size chosen by setLoadingViewByType. An unknown type leaves both at 0.
     */
    public int width, height;
    public int centerX, centerY;
    /**
     * Half the hexagon's width is sqrt(3)/2 times its circumradius.
     */
    public static final float sqrt3 = (float) Math.sqrt(3);
    public Context context;
    /**
     * Degrees, kept in 0 to 354 by onDraw.
     */
    public int rotateAngle = 0;
    public SweepGradient gradient;
    public Matrix matrix = new Matrix();
    public volatile boolean spinning = false;

    public FeedsLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaint(1);
        setLoadingViewByType(1);
    }

    public FeedsLoadingView(Context context, int viewType) {
        super(context);

        this.context = context;
        initPaint(viewType);
        setLoadingViewByType(viewType);
    }

    // Hexagon centred on the origin with the given circumradius
    public final Path createTrianglePath(int size) {
        // Example with size 13: vertices (0,13), (-11.26,6), (-11.26,-6), (0,-13), (11.26,-6),
        // (11.26,6). size/2 is integer division, so 13 gives 6.
        Path path = new Path();
        path.moveTo(0, size);
        float x = sqrt3 * size / 2;
        path.lineTo(0 - x, size / 2);
        path.lineTo(0 - x, 0 - size / 2);
        path.lineTo(0, 0 - size);
        path.lineTo(x, 0 - size / 2);
        path.lineTo(x, size / 2);
        path.close();
        return path;
    }

    public final void initPaint(int viewType) {
        path = new Path();
        paint = new Paint();
        paint.setStrokeWidth(StatusBarUtils.dpToPx(context, 2));
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        // Types 4 and 5 sweep from white with zero alpha to half-transparent white. The others
        // sweep from fully transparent to 20% black. setLoadingViewByType sets the light gradient
        // again for these types.
        if (viewType == 4 || viewType == 5) {
            gradient = new SweepGradient(0, 0, 0xffffff, 0x80FFFFFF);
        } else {
            gradient = new SweepGradient(0, 0, 0x0, 0x33000000);
        }

        paint.setShader(gradient);
    }

    @Override
    public void onAttachedToWindow() {
        startSpinning();
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        stopSpinning();
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The path is built around the origin, so moving the origin to the centre places the
        // hexagon in the middle of the view.
        canvas.translate(centerX, centerY);

        // Rotating the shader's matrix instead of the canvas turns only the colours, leaving the
        // outline in place.
        matrix.setRotate(rotateAngle);
        gradient.setLocalMatrix(matrix);
        canvas.drawPath(path, paint);
        // At 6 degrees per frame one full turn takes 60 frames. The reset at 360 keeps the angle
        // from growing without bound.
        rotateAngle += 6;
        if (rotateAngle >= 360) {
            rotateAngle = 0;
        }
        // Invalidating from inside onDraw schedules the next frame. Once the flag is cleared, the
        // current frame is the last.
        if (spinning) {
            invalidate();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Replaces the measured result with the type's fixed size, so layout constraints such as
        // MATCH_PARENT have no effect.
        this.setMeasuredDimension(width, height);
    }

    public void setLoadingViewByType(int viewType) {
        switch (viewType) {
            case 1:
                width = height = StatusBarUtils.dpToPx(context, 38);
                break;
            case 2:
                width = height = StatusBarUtils.dpToPx(context, 26);
                break;
            case 3:
                width = height = StatusBarUtils.dpToPx(context, 26);
                break;
            case 4:
                gradient = new SweepGradient(0, 0, 0xffffff, 0x80FFFFFF);
                paint.setShader(gradient);
                width = height = StatusBarUtils.dpToPx(context, 26);
                break;
            case 5:
                gradient = new SweepGradient(0, 0, 0xffffff, 0x80FFFFFF);
                paint.setShader(gradient);
                width = height = StatusBarUtils.dpToPx(context, 38);
                break;
            default:
                break;
        }
        centerX = width / 2;
        centerY = height / 2;
        // The radius is the smaller half-side minus 5 pixels, which leaves a margin around the
        // stroke. Example: if 38dp converts to 76 pixels, the centre is 38 and the radius is 33.
        path = createTrianglePath((centerX > centerY ? centerY : centerX) - 5);
        startSpinning();
    }

    public void startSpinning() {
        spinning = true;
        // postInvalidate can be called from any thread, unlike invalidate.
        postInvalidate();
    }

    public void stopSpinning() {
        // Only clears the flag. The loop ends after the next onDraw, which does not invalidate
        // again.
        spinning = false;
    }
}
