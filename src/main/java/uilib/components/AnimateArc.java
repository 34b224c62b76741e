/*
 * Draws a gauge made of a filled background disc and a 270-degree track arc open at the bottom,
 * with a coloured arc swept over the track from the lower left. Dots mark the arc ends and the end
 * of the sweep, and optional text sits centred between the end dots. onMeasure fixes a square size
 * and derives the centre, radii and stroke width from it, and onDraw rebuilds the oval from those
 * values on every frame. To animate, callers set step and countdown. While countdown is positive,
 * each onDraw posts a message, and the handler adds step to currentValue, decrements countdown and
 * copies the value into ringSweep, which invalidates the view and triggers the next draw.
 */
package uilib.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.tencent.uilib.R;

import app.page.UiUtils;
import app.zenderen.AppLog;

public class AnimateArc extends QView {
    public Paint ringPaint;
    public Paint sweepPaint;
    public Paint bgPaint;
    public Paint dotPaint;
    public Paint dotPaintAlt;

    public int bgColor;
    public int flowColor;

    public int resourceColor = Color.WHITE;
    public int bottomTextColor = Color.WHITE;
    public float ringSweep;// control the sweep angle.
    public float baseValue;// control the sweep angle base value.
    public int centerX;
    public int centerY;// arc's center coordinate.
    public int radius;
    public int size;
    public int sizeCopy;
    public float strokeWidth = 10f;
    public int dotOffset;
    public float step;// sweep step per animation frame.
    public int countdown;// remaining animation frames.
    public float currentValue;// current value of sweeping angle.
    public boolean smallSize = false;
    public boolean needPoint = true;

    public CharSequence bottomText;
    public CharSequence bottomSubText;
    public float bottomTextSizeRate = 0.0833f;

    public RectF ovalRect;// oval which determine the sweep area.

    /**
     * Runs on the main looper and handles one message per frame. Example: step 27 and countdown
     * 10, starting from currentValue 0, give sweeps of 27, 54 and so on up to 270 over ten draws,
     * after which posting stops.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            AnimateArc.this.setValue(AnimateArc.this.getValue() + AnimateArc.this.getStep());
            AnimateArc.this.countdown--;
            AnimateArc.this.setRingSweep(AnimateArc.this.getValue());
        }
    };

    public AnimateArc(Context context) {
        super(context);
        this.context = context;
        initPaints();
    }

    public AnimateArc(Context context, AttributeSet attributes) {
        super(context, attributes);
        this.context = context;
        initPaints();
    }

    /**
     * Builds a fresh paint on each call, so a colour set through setBottomTextColor shows on the
     * next draw without touching any stored paint.
     */
    private Paint getTextPaint() {
        Paint textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(bottomTextColor);
        return textPaint;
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

    // control the value of sweeping anime.
    private void setRingSweep(float ring) {
        this.ringSweep = ring;
        this.invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        AppLog.logInfo("AnimateArc", "onDraw");
        // Recomputed every frame so the oval follows the latest centre and dotOffset from
        // onMeasure.
        initOval();
        canvas.drawCircle(centerX, centerY, radius, bgPaint);

        // normal point.
        float normalX, normalY;
        // mirror point.
        float mirrorX, mirrorY;
        // The start dot is the point at 135 degrees (lower left) on the circle of radius
        // dotOffset, and the mirror dot is its reflection across the vertical centre line, which
        // is the arc's end at 45 degrees. Example: centre 150 and dotOffset 135 give about (54.5,
        // 245.5) and (245.5, 245.5).
        normalX = (float)(centerX - dotOffset * Math.sin(Math.toRadians(45)));
        normalY = (float)(centerY + dotOffset * Math.cos(Math.toRadians(45)));
        mirrorX = centerX + (centerX - normalX);
        mirrorY = normalY;

        // The start dot takes the sweep colour once any sweep exists and the track colour
        // otherwise; the end dot always uses the track colour.
        if (needPoint) {
            if (ringSweep > 0.0001f) {
                canvas.drawCircle(normalX, normalY, strokeWidth / 2, dotPaint);
            } else {
                canvas.drawCircle(normalX, normalY, strokeWidth / 2, dotPaintAlt);
            }
        }

        if (needPoint) {
            canvas.drawCircle(mirrorX, mirrorY, strokeWidth / 2, dotPaintAlt);
        }
        if (ovalRect != null) {
            // Android angles run clockwise from three o'clock, so 135 plus 270 spans from the
            // lower left over the top to the lower right. The sweep is drawn second so it covers
            // the track.
            canvas.drawArc(ovalRect, 135, 270, false, ringPaint);
            canvas.drawArc(ovalRect, 135, ringSweep, false, sweepPaint);
        }
        // Marks the end of the sweep, but only when its whole-degree part equals baseValue's. The
        // chord from the start dot has length 2·r·sin(θ/2) and heading 45+θ/2 degrees. Example:
        // θ=90 and r=135 give a chord of about 190.9 pointing straight up, which lands on the
        // point at 225 degrees.
        if ((int)ringSweep == (int)baseValue && ringSweep > 0.0001f) { // base point.
            float radiu = (float)(2 * dotOffset * Math.sin(Math.toRadians(ringSweep / 2)));
            float baseX = normalX - (float)(radiu * Math.cos(Math.toRadians(45 + ringSweep / 2)));
            float baseY = normalY - (float)(radiu * Math.sin(Math.toRadians(45 + ringSweep / 2)));
            if (needPoint) {
                canvas.drawCircle(baseX, baseY, strokeWidth / 2, dotPaint);
            }
        }
        // Keeps the frame loop going, because the handler invalidates again; each remaining
        // countdown step costs one draw.
        if (countdown > 0) {
            handler.sendEmptyMessage(0);
        }

        // The midpoint of the two end dots lies on the vertical centre line at the dots' height,
        // in the gap of the arc.
        drawBottomText(canvas, (normalX + mirrorX) / 2, (normalY + mirrorY) / 2);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        AppLog.logInfo("AnimateArc", "onMeasure");
        // Takes the smaller spec size so the view is square. Example: size 300 gives centre 150,
        // radius 150, dotOffset 135 and stroke 7.8. With smallSize set and size 150, the stroke
        // becomes 3.9 times 1.2, about 4.7.
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        if (widthSize > heightSize) {
            this.size = heightSize;
        } else {
            this.size = widthSize;
        }
        sizeCopy = this.size;
        centerX = this.size / 2;
        centerY = this.size / 2;
        radius = (int)(this.size / 2);
        dotOffset = (int)(this.size * 0.9f / 2);
        strokeWidth = 0.026f * size;
        if (smallSize && size < 200) {
            strokeWidth *= 1.2;
        }
        // Only the two arc paints take the stroke width; onDraw uses strokeWidth/2 directly as the
        // dot radius.
        ringPaint.setStrokeWidth(strokeWidth);
        sweepPaint.setStrokeWidth(strokeWidth);
        this.setMeasuredDimension(size, sizeCopy);
    }

    public void resetValues() {

        currentValue = 0;
        baseValue = 0;
    }

    public void setBgColor(int color) {
        bgColor = color;
        bgPaint.setColor(bgColor);
    }

    public void setBottomText(CharSequence text) {
        bottomText = text;
    }

    public void setBottomTextColor(int color) {
        bottomTextColor = color;
    }

    /**
     * Rates outside (0, 1] are ignored and the previous rate is kept.
     */
    public void setBottomTextSizeRate(float rate) {
        if (rate > 0 && rate <= 1) {
            bottomTextSizeRate = rate;
        }
    }

    public void setNeedPoint(boolean needPoint) {
        this.needPoint = needPoint;
    }

    /**
     * The argument is applied directly as a colour value to the sweep and start-dot paints; it is
     * not looked up as a resource.
     */
    public void setResource(int colorResId) {

        this.resourceColor = colorResId;
        sweepPaint.setColor(this.resourceColor);
        dotPaint.setColor(this.resourceColor);
        initOval();
    }

    public void setRingAnimate(boolean anim) {
    }

    public void setRingAnimateValue(float step) {
    }

    public void setStrokeWidth(int width) {
        this.strokeWidth = width;
    }

    public final void initOval() {
        // The oval follows the current size and centre.
        if (ovalRect == null) {
            ovalRect = new RectF();
        }
        ovalRect.set(centerX - dotOffset, centerY - dotOffset, centerX + dotOffset,
                centerY + dotOffset);
    }

    /**
     * The constructors store context before calling this, since the colour lookups read it.
     * resourceColor starts as white, so the sweep and dots are white until setResource runs.
     */
    public final void initPaints() {
        resetValues();

        bgColor = UiUtils.getAppColor(context, R.color.tmps_dark_blue_flow);
        flowColor = UiUtils.getAppColor(context, R.color.tmps_blue_flow);

        // bg paint.
        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setColor(bgColor);
        bgPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        // blue ring.
        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setColor(flowColor);
        ringPaint.setStrokeWidth(strokeWidth);
        ringPaint.setStyle(Paint.Style.STROKE);
        sweepPaint = new Paint();
        sweepPaint.setAntiAlias(true);
        sweepPaint.setColor(resourceColor);
        sweepPaint.setStrokeWidth(strokeWidth);
        sweepPaint.setStyle(Paint.Style.STROKE);

        // point which move along ring's border.
        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
        dotPaint.setColor(resourceColor);
        dotPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        dotPaintAlt = new Paint();
        dotPaintAlt.setAntiAlias(true);
        dotPaintAlt.setColor(flowColor);
        dotPaintAlt.setStyle(Paint.Style.FILL_AND_STROKE);

    }

    public final void drawBottomText(Canvas canvas, float x, float y) {
        if (TextUtils.isEmpty(bottomText)) {
            return;
        }
        // Text height is a fraction of the square size: size 300 at the default rate of 0.0833
        // gives 24 pixels.
        int bottomTextSize = (int)(size * bottomTextSizeRate);
        int textLength = bottomText.length();
        Paint textPaint = getTextPaint();
        textPaint.setTextSize(bottomTextSize);
        textPaint.setTextAlign(Paint.Align.CENTER);

        if (TextUtils.isEmpty(bottomSubText)) {
            // For one line, the baseline drops by half the text size (integer division, so 12 for
            // 24), which roughly centres the text on y.
            float originalY = y + bottomTextSize / 2;

            canvas.drawText(bottomText, 0, textLength, x, originalY, textPaint);
        } else {
            int subTextLength = bottomSubText.length();
            // For two lines, the main text's baseline is at y, and the subtext sits one text size
            // lower at 90 percent size.
            canvas.drawText(bottomText, 0, textLength, x, y, textPaint);
            textPaint.setTextSize((int)(bottomTextSize * 0.9));
            canvas.drawText(bottomSubText, 0, subTextLength, x, y + bottomTextSize, textPaint);
        }
    }
}
