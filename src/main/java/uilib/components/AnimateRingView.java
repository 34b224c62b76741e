/*
 * Reveals a stack of drawables through a growing wedge. The back and middle layers draw in full,
 * then the canvas is clipped to ringPath for the top layer and further to secondPath for the front
 * layer. The wedge starts at 12 o'clock and sweeps clockwise by the animated value. A main-looper
 * handler advances that value by step per frame while countdown is positive, and each draw posts
 * the next frame. If the canvas rejects path clipping, the view switches to drawing through an
 * offscreen bitmap.
 */
package uilib.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import java.lang.reflect.Method;

public class AnimateRingView extends QView {
    public Path ringPath;
    public Path secondPath;
    public float startX;
    public float startY;
    public RectF arcRect;
    public int viewWidth;
    public int viewHeight;
    public int countdown;
    public float step;
    public float currentValue;
    public Drawable drawableBack;
    public Drawable drawableMid;
    public Drawable drawableFront;
    public Drawable drawableTop;
    public Bitmap offscreenBitmap;
    public Canvas offscreenCanvas;
    public int bgColor = 0xFFEEEEEE;
    public boolean useFallback = false;

    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            AnimateRingView.this.setValue(AnimateRingView.this.getValue() + AnimateRingView.this.getStep());
            AnimateRingView.this.countdown--;
            AnimateRingView.this.setRingSweep(AnimateRingView.this.getValue());
        }
    };

    public AnimateRingView(Context context) {
        super(context);
        this.context = context;
        initPaths();
    }

    public AnimateRingView(Context context, AttributeSet attributes) {
        super(context, attributes);
        this.context = context;
        initPaths();
    }

    private float getValue() {
        return currentValue;
    }

    private void setValue(float value) {
        this.currentValue = value;
    }

    private float getStep() {
        return step;
    }

    private void setRingSweep(float sweepAngle) {
        updatePath(ringPath, sweepAngle);
        this.invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        try {
            // useFallback is set on the first UnsupportedOperationException and only ever assigned
            // true, so later frames go straight to the bitmap route.
            if (!useFallback) {
                try {
                    drawLayers(canvas);
                } catch (UnsupportedOperationException e) {
                    // Clipping is not supported on this canvas, switch
                    // to the offscreen fallback for this view
                    useFallback = true;
                }
            }
            if (useFallback) {
                drawOffscreen(canvas);
            }
        } catch (Exception e) {
            // Ignore drawing errors
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Size comes only from viewWidth and viewHeight and ignores the specs. Both start at 0, so
        // the view measures 0 by 0 until they are set.
        setMeasuredDimension(viewWidth, viewHeight);
    }

    public void resetValues() {
        currentValue = 0;
    }

    public final void initPaths() {
        resetValues();
        ringPath = new Path();
        secondPath = new Path();

        // Switch to a software layer through reflection
        try {
            // setLayerType is looked up by reflection, so a platform lacking it fails here and the
            // failure is ignored. A software layer is what lets clipPath run on the normal draw
            // path.
            Method m = this.getClass().getMethod("setLayerType", int.class, Paint.class);
            m.invoke(this, View.LAYER_TYPE_SOFTWARE, null);
        } catch (Exception e) {
            // Ignore
        }
    }

    public final void drawLayers(Canvas canvas) {
        // Without a front drawable, nothing is drawn and no animation frame is posted.
        if (drawableFront == null) {
            return;
        }

        // Draw the bottom two layers as-is
        if (drawableBack != null) {
            drawableBack.draw(canvas);
        }
        if (drawableMid != null) {
            drawableMid.draw(canvas);
        }

        // Draw the layers clipped to the ring
        if (!ringPath.isEmpty()) {
            // An empty path skips clipping, so the layer shows whole. Successive clips intersect,
            // so the front layer appears only where both paths overlap.
            canvas.clipPath(ringPath);
        }
        if (drawableTop != null) {
            drawableTop.draw(canvas);
        }
        if (!secondPath.isEmpty()) {
            canvas.clipPath(secondPath);
        }

        // Draw the top layer
        drawableFront.draw(canvas);

        // Posting here keeps the frame loop going on both the direct route and the offscreen
        // route.
        if (countdown > 0) {
            handler.sendEmptyMessage(0);
        }
    }

    public final void updatePath(Path path, float sweepAngle) {
        // a full circle leaves the path empty
        path.reset();
        // Angles of 359.9 or more leave the path empty, so the whole layer shows. Smaller angles
        // form a closed slice from (startX, startY) along arcRect, starting at -90 degrees.
        // Example: if the start point is the oval's centre, 90 gives the top-right quarter.
        if (sweepAngle < 359.9) {
            path.moveTo(startX, startY);
            path.arcTo(arcRect, -90, sweepAngle);
            path.close();
        }
    }

    public final void drawOffscreen(Canvas canvas) {
        // Manually draw into an offscreen bitmap and draw the bitmap
        if (offscreenCanvas == null) {
            // Created on first use at the size current at that moment, then reused.
            offscreenBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
            offscreenCanvas = new Canvas();
            offscreenCanvas.setBitmap(offscreenBitmap);
        }

        // From API 26 the form with a Region.Op argument is avoided, since REPLACE is rejected for
        // apps targeting API 28 and later.
        if (Build.VERSION.SDK_INT >= 26) {
            offscreenCanvas.clipRect(0, 0, viewWidth, viewHeight);
        } else {
            offscreenCanvas.clipRect(0.0f, 0.0f, viewWidth, viewHeight, Region.Op.REPLACE);
        }
        // Saving after the clip reset and restoring after drawing drops the path clips so they do
        // not pile up across frames. drawColor clears the previous frame from the reused bitmap.
        int saveCount = offscreenCanvas.save();
        try {
            offscreenCanvas.drawColor(bgColor);
            drawLayers(offscreenCanvas);
        } finally {
            offscreenCanvas.restoreToCount(saveCount);
        }

        canvas.drawBitmap(offscreenBitmap, 0, 0, null);
    }
}
