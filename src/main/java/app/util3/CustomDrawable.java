package app.util3;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;

/**
 * Drawable whose drawing and state setters do nothing; opacity is reported as 0.
 */
public class CustomDrawable extends Drawable {

    /**
     * Always throws a NullPointerException, so callers must not invoke it; setSelectedState
     * behaves the same.
     */
    public void setCornerRadius(float radius, float offsetY, int width, int height) {
        throw null;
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

    }

    public void setSelectedState(boolean selected) {
        throw null;
    }
}
