/*
 * A dot indicator for a ViewPager that draws one rounded rect over its children, at an x position
 * updated from page scroll callbacks.
 */
package uilib.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

public class RollBannerDottedView extends LinearLayout implements
        ViewPager.OnPageChangeListener {

    public Paint dotPaint = new Paint();
    public int pageCount;
    public int dotSize;
    public int dotSpacing;
    public int selectedDotSize;
    public int indicatorX;
    public RectF indicatorRect;

    public RollBannerDottedView(Context context) {
        super(context);
    }

    public RollBannerDottedView(Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        canvas.save();
        // Shifts by half the selected size, so a rect starting at x 0 with width selectedDotSize
        // is centered on indicatorX; nothing is drawn while indicatorRect is null.
        canvas.translate(indicatorX - selectedDotSize / 2, 0);
        if (indicatorRect != null) {
            canvas.drawRoundRect(indicatorRect, selectedDotSize / 4,
                    selectedDotSize / 4, dotPaint);
        }
        canvas.restore();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
            int positionOffsetPixels) {
        // Ignores overscroll past the last page or before the first one.
        if (position == pageCount - 1 && positionOffset > 0) {
            return;
        }
        if (position == 0 && positionOffset < 0) {
            return;
        }
        // Dot centers are dotSize + 2 × dotSpacing apart. With dotSize 8 and dotSpacing 4, page 0
        // gives 8, and halfway from page 1 to page 2 gives 8 + 16 × 1.5 = 32.
        indicatorX = (int) (dotSize / 2 + dotSpacing + (dotSpacing * 2 + dotSize) * (position + positionOffset));
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }
}
