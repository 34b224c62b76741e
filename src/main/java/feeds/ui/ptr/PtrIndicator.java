/*
 * Tracks how far a pull-to-refresh header is pulled and answers the position checks made while
 * dragging and refreshing. Touch input flows through onPress, onMove and onRelease: onMove divides
 * the vertical drag by resistance and stores it in currentX and currentY. The pull position itself
 * changes only through updatePos, which keeps the previous value in lastPos for the "just moved"
 * checks. headerHeight, ratioOfHeaderHeightToRefresh and offsetToKeepHeaderWhileLoading are kept
 * in step by their setters. When customRefreshOffset is not negative, it replaces headerHeight as
 * the refresh threshold.
 */
package feeds.ui.ptr;

import android.graphics.PointF;

public class PtrIndicator {

    /**
     * Pull position; 0 is the resting position, as isAtStart shows.
     */
    public int currentPos = 0;
    public int lastPos = 0;
    /**
     * currentPos at the last onPress, compared by hasMovedSincePressed.
     */
    public int pressedPos = 0;
    /**
     * Holds the previous touch point: onPress sets it, and each onMove replaces it after computing
     * the delta, so offsets are per move rather than measured from the first press.
     */
    public PointF downPoint = new PointF();
    public float currentX;
    public float currentY;
    public int headerHeight;

    /**
     * With headerHeight 100, the default 1.2 gives a keep offset of 120 once setHeaderHeight runs.
     */
    public float ratioOfHeaderHeightToRefresh = 1.2f;
    public int offsetToKeepHeaderWhileLoading = 0;
    /**
     * Divisor for vertical drag: at 1.7, a 17 px finger move becomes a 10 px offset.
     */
    public float resistance = 1.7f;
    public boolean underTouch = false;
    /**
     * A negative value means getRefreshOffset uses headerHeight.
     */
    public int customRefreshOffset = -1;
    public int refreshStartPos = 0;
    public void updateCurrentPos(float x, float y, float movedX, float movedY) {
        // The absolute x and y are unused; only the deltas are stored, with the vertical one
        // scaled by resistance and the horizontal one left as is.
        setCurrentPos(movedX, movedY / resistance);
    }
    public void setResistance(float resistance) {
        this.resistance = resistance;
    }
    public void setCurrentPos(float x, float y) {
        currentX = x;
        this.currentY = y;
    }
    public void setCustomRefreshOffset(int customRefreshOffset) {
        this.customRefreshOffset = customRefreshOffset;
    }
    public boolean isUnderTouch() {
        return underTouch;
    }

    public void onRelease() {
        underTouch = false;
    }

    public int getRefreshOffset()
    {
        // With custom -1 and header 100 this gives 100; with custom 80 it gives 80.
        return this.customRefreshOffset < 0 ? this.headerHeight : this.customRefreshOffset;
    }
    public void markRefreshStartPos() {
        refreshStartPos = currentPos;
    }
    /**
     * Sets the offset to keep the header at while loading
     * and updates ratioOfHeaderHeightToRefresh to match it.
     */
    public void setOffsetToKeepHeaderWhileLoading(int height) {
        // The ratio is the offset over the header height: header 100 and height 80 give 0.8.
        this.ratioOfHeaderHeightToRefresh = height * 1.0f / this.headerHeight;
        this.offsetToKeepHeaderWhileLoading = height;
    }

    public int getOffsetToKeepHeaderWhileLoading() {
        return offsetToKeepHeaderWhileLoading;
    }

    /**
     * Empty hook that updatePos calls after each change with the new and previous position;
     * subclasses can override it.
     */
    public void onUpdatePos(int current, int last) {

    }

    /**
     * update ratio to refresh，
     * height to stay while refreshing would be updated too.
     */
    public void setRatioOfHeaderHeightToRefresh(float ratio) {
        this.ratioOfHeaderHeightToRefresh = ratio;
        // The cast truncates: header 95 and ratio 1.2 give 114.
        this.offsetToKeepHeaderWhileLoading = (int) (this.headerHeight * ratio);
    }

    public final void updatePos(int current) {
        // The chained assignment stores the old currentPos in both lastPos and the local before
        // currentPos changes; the hasJust checks compare against that old value.
        int last = lastPos = currentPos;
        currentPos = current;
        onUpdatePos(current, last);
    }

    public void onPress(float x, float y) {
        underTouch = true;
        this.pressedPos = currentPos;
        this.downPoint.set(x,y);
    }

    public void setHeaderHeight(int height) {
        headerHeight = height;
        // Recomputes the keep offset from the current ratio, so a ratio set before the height
        // still applies.
        updateOffsetToKeepHeader();
    }

    public void updateOffsetToKeepHeader() {
        offsetToKeepHeaderWhileLoading = (int) (headerHeight * ratioOfHeaderHeightToRefresh);
    }

    public final void onMove(float x, float y) {
        float offsetX = x - downPoint.x;
        float offsetY = y - downPoint.y;
        updateCurrentPos(x, y, offsetX, offsetY);
        this.downPoint.set(x,y);
    }

    public int getCurrentPos() {
        return currentPos;
    }

    public int getLastPos() {
        return lastPos;
    }

    public float getCurrentX() {
        return currentX;
    }

    public float getCurrentY() {
        return currentY;
    }

    public boolean hasJustMovedOverHeader() {
        // True only on the update that crosses from below headerHeight to at or above it: with
        // header 100, last 90 and current 105 give true, while 105 then 110 give false.
        return lastPos < headerHeight && currentPos >= headerHeight;
    }



    public boolean hasJustMovedOverKeepHeader() {
        return lastPos < getOffsetToKeepHeaderWhileLoading() && currentPos >= getOffsetToKeepHeaderWhileLoading();
    }

    public boolean isAboveStart() {
        return currentPos > 0;
    }
    public boolean hasJustReturnedToStart() {
        return lastPos != 0 && isAtStart();
    }

    public boolean hasJustLeftStart() {
        return lastPos == 0 && isAboveStart();
    }

    public boolean isPastRefreshStart() {
        // refreshStartPos is the position recorded by markRefreshStartPos.
        return currentPos >= refreshStartPos;
    }

    public boolean isAt(int pos) {
        return currentPos == pos;
    }

    public boolean isAtStart() {
        return currentPos == 0;
    }

    public boolean isOverRefreshOffset() {
        return currentPos > getRefreshOffset();
    }

    public boolean isOverOffsetToKeepHeader() {
        return currentPos >= getOffsetToKeepHeaderWhileLoading();
    }

    public boolean hasMovedSincePressed() {
        return currentPos != pressedPos;
    }

    public float getRatioOfHeaderHeightToRefresh() {
        return ratioOfHeaderHeightToRefresh;
    }

    public float getResistance() {
        return resistance;
    }
    public boolean isNegative(int change)
    {
        return change < 0 ;
    }
    /**
     * Copies only currentPos, lastPos and headerHeight; ratios, offsets, touch state and
     * pressedPos are left as they are.
     */
    public void copyFrom(PtrIndicator ptrSlider) {
        currentPos = ptrSlider.currentPos;
        lastPos = ptrSlider.lastPos;
        headerHeight = ptrSlider.headerHeight;
    }
}
