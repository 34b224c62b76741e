/*
 * Draws a horizontal progress bar whose filled width follows the drawable's level, with a gradient
 * sweep that repeatedly grows across the filled part and then fades. draw() works out both layers
 * from the animation clock and keeps startTime and fadeStartTime as phase markers, where zero
 * means not yet set. It calls invalidateSelf() on every pass, so it keeps redrawing. The gradient
 * only appears once onBoundsChange() has built a shader for the current width.
 */
package app.menu;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;

public class LoadingSweepDrawable extends Drawable {

    /**
     * Alpha of the sweep layer: 255 while it grows, then falling toward 0 during the fade.
     */
    public int alpha;
    public int startColor = 0x00FFFFFF;
    public int endColor = 0xFFFFFFFF;
    public Paint paint = new Paint();

    /**
     * Clock time at which the current sweep began; 0 makes the next draw() take the current time.
     */
    public long startTime;

    public long fadeStartTime;

    public static final DecelerateInterpolator interpolator = new DecelerateInterpolator();
    public LinearGradient shader;

    @Override
    public int getOpacity() {
        return 0;
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    // The sweep grows for 900 ms, then fades out over 300 ms and starts again.
    @Override
    public void draw(Canvas canvas) {

        long fadeTime;
        long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
        if (this.startTime == 0) {
            this.startTime = currentAnimationTimeMillis;
        }
        Rect bounds = getBounds();
        int width = bounds.width();
        int height = bounds.height();
        // Levels run from 0 to 10000, so level 5000 gives 0.5 and fills 200 px of a 400 px wide
        // bounds.
        float currentProgress = (((float) getLevel()) * 1.0f) / 10000.0f;
        long currentTime = currentAnimationTimeMillis - startTime;
        if (currentTime > 900) {
            currentTime = 900;
        }

        // With the default decelerate curve, 450 ms gives an input of 0.5 and an output of 0.75,
        // so at level 5000 on 400 px the sweep is 150 px wide.
        float interpolation = interpolator.getInterpolation((((float) currentTime) * 1.0f) / ((float) 900));
        if (currentTime == 900) {
            if (this.fadeStartTime == 0) {
                this.fadeStartTime = currentAnimationTimeMillis;
            }
            fadeTime = currentAnimationTimeMillis - this.fadeStartTime;
            if (fadeTime > 300) {
                // The next frame restarts the grow phase, and its else branch clears
                // fadeStartTime.
                this.startTime = 0;
            } else {
                // At a fadeTime of 150 this is (1 - 0.5) × 255 = 127.5, stored as 127.
                float fadeAlpha = (1.0f - ((((float) fadeTime) * 1.0f) / ((float) 300))) * 255.0f;
                this.alpha = (int) fadeAlpha;
            }
        } else {
            this.fadeStartTime = 0;
            this.alpha = 255;
        }

        canvas.save();
        canvas.clipRect(0.0f, 0.0f, ((float) width) * currentProgress, (float) height);
        this.paint.setAlpha(255);
        canvas.drawRect(0.0f, 0.0f, (float) width, (float) height, this.paint);
        canvas.restore();
        canvas.save();
        // Scaling about the origin narrows the full-width rectangle to the sweep's width.
        canvas.scale(currentProgress * interpolation, 1.0f);
        this.paint.setAlpha(this.alpha);
        canvas.drawRect(0.0f, 0.0f, (float) width, (float) height, this.paint);
        canvas.restore();
        invalidateSelf();

    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        this.shader =
                new LinearGradient(0.0f, 0.0f, (float) bounds.width(), 0.0f, this.startColor, this.endColor, Shader.TileMode.CLAMP);
        this.paint.setShader(this.shader);

    }

}
