package app.util3;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Touch feedback of a QRippleLayout: a faint rounded overlay of the given size, drawn while the
 * selected state is on. Alpha and colour filter setters do nothing; opacity is reported as 0.
 */
public class CustomDrawable extends Drawable {

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();
    public float cornerRadius;
    public float offsetY;
    public boolean selected;

    public CustomDrawable() {
        paint.setColor(0x0C000000);
    }

    /**
     * The overlay covers width x height, moved down by offsetY, with corners of the given radius.
     */
    public void setCornerRadius(float radius, float offsetY, int width, int height) {
        this.cornerRadius = radius;
        this.offsetY = offsetY;
        rect.set(0, offsetY, width, offsetY + height);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return 0;
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter cf) {

    }

    @Override
    public void draw(Canvas canvas) {
        if (selected) {
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        }
    }

    public void setSelectedState(boolean selected) {
        this.selected = selected;
        invalidateSelf();
    }
}
