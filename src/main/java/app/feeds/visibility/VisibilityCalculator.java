/*
 * Measures how much of a view is on screen, as a percentage of its measured size, and whether it
 * is shown at all. getVisiblePercent fills the one reused Rect from getLocalVisibleRect and then
 * checks the edge helpers in a fixed order. It reports the first clipped edge it finds, checking
 * the vertical edges before the horizontal ones.
 */
package app.feeds.visibility;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;

public class VisibilityCalculator {
    /**
     * Reused on every call to avoid allocation, so concurrent calls on one instance share it.
     */
    public final Rect visibleRect = new Rect();

    public int getVisiblePercent(View view) {
        if (view == null) {
            return 0;
        }

        int h = view.getMeasuredHeight();
        int w = view.getMeasuredWidth();
        // An unmeasured or zero-sized view counts as 0%, which also keeps the divisions below from
        // dividing by zero.
        if (h <= 0 || w <= 0) {
            return 0;
        }

        final Rect visibleRect = this.visibleRect;
        try {
            view.getLocalVisibleRect(visibleRect);
        } catch (Throwable ex) {
            Log.w("VisibilityPercentsView", ex.getLocalizedMessage());
            return 0;
        }
        // The first test that matches decides the result. For a view clipped both vertically and
        // horizontally, only the vertical share is returned.
        if (isHiddenVertically(visibleRect, h) || isHiddenHorizontally(visibleRect, w)) {
            return 0;
        } else if (isTopClipped(visibleRect)) {
            // The rect is in the view's own coordinates, so a positive top means that many rows
            // are cut off; e.g. h=200, top=50 gives (200-50)*100/200 = 75.
            return (h - visibleRect.top) * 100 / h;
        } else if (isBottomClipped(visibleRect, h)) {
            // e.g. h=200, bottom=120 gives 120*100/200 = 60.
            return visibleRect.bottom * 100 / h;
        } else if (isLeftClipped(visibleRect)) {
            return (w - visibleRect.left) * 100 / w;
        } else if (isRightClipped(visibleRect, w)) {
            return visibleRect.right * 100 / w;
        }
        return 100;
    }

    /**
     * Requires the window, the view itself and all its ancestors to be visible; any exception
     * counts as not shown.
     */
    public boolean isViewShown(View view) {
        if (view == null) {
            return false;
        }
        try {
            if (view.getWindowVisibility() != View.VISIBLE
                    || view.getVisibility() != View.VISIBLE
                    || !view.isShown()) {
                return false;
            }
        } catch (Throwable ignore) {
            return false;
        }
        return true;
    }

    public final boolean isHiddenHorizontally(Rect rect, int width) {
        return (rect.left >= width && rect.right > width)
                || (rect.left < 0 && rect.right <= 0);
    }

    public final boolean isHiddenVertically(Rect rect, int height) {
        return (rect.top >= height && rect.bottom > height)
                || (rect.top < 0 && rect.bottom <= 0);
    }

    public final boolean isTopClipped(Rect rect) {
        return rect.top > 0;
    }

    public final boolean isLeftClipped(Rect rect) {
        return rect.left > 0;
    }

    public final boolean isRightClipped(Rect rect, int width) {
        return rect.right > 0 && rect.right < width;
    }

    public final boolean isBottomClipped(Rect rect, int height) {
        return rect.bottom > 0 && rect.bottom < height;
    }
}
