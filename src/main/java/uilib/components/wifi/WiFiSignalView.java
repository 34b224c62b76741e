package uilib.components.wifi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Signal bars of a Wi-Fi network: setSignalLevel(1..4) fills that many of four bars in the free
 * colour (or the normal colour), the connecting animation fills them one after another.
 */
public class WiFiSignalView extends View {
    public static final int BARS = 4;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int signalLevel;
    public int freeColor = Color.DKGRAY;
    public int emptyColor = Color.LTGRAY;
    public boolean freeState;
    public boolean connecting;
    public int animStep;

    public final Runnable connectingStep = new Runnable() {
        @Override
        public void run() {
            if (!connecting) {
                return;
            }
            animStep = animStep % BARS + 1;
            invalidate();
            postDelayed(this, 300);
        }
    };

    public WiFiSignalView(Context context) {
        super(context);
    }

    public WiFiSignalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSignalLevel(int level) {
        signalLevel = Math.max(0, Math.min(BARS, level));
        invalidate();
    }

    public int getSignalLevel() {
        return signalLevel;
    }

    public void setFreeColor(int color) {
        freeColor = color;
        invalidate();
    }

    public void showFreeState() {
        freeState = true;
        invalidate();
    }

    public void startConnectingAnim() {
        if (!connecting) {
            connecting = true;
            animStep = 0;
            post(connectingStep);
        }
    }

    public void stopConnectingAnim() {
        connecting = false;
        removeCallbacks(connectingStep);
        invalidate();
    }

    public boolean isConnecting() {
        return connecting;
    }

    @Override
    public void onDraw(Canvas canvas) {
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (w <= 0 || h <= 0) {
            return;
        }
        float barWidth = w / (BARS * 2f - 1);
        int filled = connecting ? animStep : signalLevel;
        for (int i = 0; i < BARS; i++) {
            float left = getPaddingLeft() + i * barWidth * 2;
            float top = getPaddingTop() + h - h * (i + 1f) / BARS;
            paint.setColor(i < filled ? freeColor : emptyColor);
            canvas.drawRect(left, top, left + barWidth, getPaddingTop() + h, paint);
        }
    }
}
