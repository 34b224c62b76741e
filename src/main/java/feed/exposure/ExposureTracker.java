/*
 * Reports exposure for the list positions just ahead of the scroll direction. onPositionChanged
 * computes a window of preloadOffset positions beyond the new position, and reportRange trims it
 * against the last window and dataCount. reportItems and reportItem then hand each sub-item to
 * ItemProvider.getExposable and call reportExposure.
 */
package feed.exposure;

import sdk.feeds.core.common.report.base.item.ExposableItem;

import java.util.List;

/**
 * 曝光上报工具
 * 根据列表滑动位置，对预加载范围内的ExposableItem进行上报
 */
public class ExposureTracker<T> {

    /**
     * Starts at 0, so a first call with position 0 reports nothing.
     */
    public int currentPosition = 0;

    public final ItemProvider provider;
    //预加载上报的条目数
    public final int preloadOffset;

    /**
     * Half-open window [visibleStart, visibleEnd) from the last reportRange, rewritten on every
     * call even when nothing is reported.
     */
    public int visibleStart;
    public int visibleEnd;

    public ExposureTracker(ItemProvider provider, int preloadOffset) {
        this.provider = provider;
        this.preloadOffset = preloadOffset;
    }

    public interface ItemProvider<U> {
        List<U> getItems(int dataPosition);

        ExposableItem getExposable(int dataPosition, int listIndex, U item);
    }

    /**
     * 列表位置变化时，按滑动方向上报
     */
    public void onPositionChanged(int newPosition, int dataCount) {
        int oldPosition = currentPosition;
        if (oldPosition == newPosition) {
            return;
        }
        // Example with preloadOffset 3 and dataCount 20, moving from 0 to 5: start is 6 and end is
        // 9, so positions 6 to 8 are reported and the window becomes [6,9). A next move to 6 gives
        // start 7 and end 10, but fromPos is max(9,7)=9, so only 9 is reported.
        int offset = (newPosition > oldPosition) ? preloadOffset : -preloadOffset;
        int start;
        if (newPosition > oldPosition) {
            start = newPosition + 1;
        } else {
            start = newPosition - 1;
        }

        int end = start + offset;

        reportRange(start, end, dataCount);
        this.currentPosition = newPosition;
    }

    public final void reportRange(int start, int end, int dataCount) {
        int fromPos;
        int toPos;
        if (start < end) {
            fromPos = Math.max(this.visibleEnd, start);
            toPos = end;
        } else {
            // The backward range is [end, min(visibleStart, start)), walked from high to low. With
            // preloadOffset 0, start equals end and the range is empty.
            fromPos = end;
            toPos = Math.min(this.visibleStart, start);
        }

        int regionEnd = Math.min(dataCount, toPos);
        int regionStart = Math.min(dataCount, Math.max(0, fromPos));

        int dataIndex;
        if (start < end) {
            for (dataIndex = regionStart; dataIndex < regionEnd; ++dataIndex) {
                reportItems(provider.getItems(dataIndex), dataIndex, true);
            }
        } else {
            for (dataIndex = regionEnd - 1; dataIndex >= regionStart; --dataIndex) {
                reportItems(provider.getItems(dataIndex), dataIndex, false);
            }
        }

        this.visibleStart = regionStart;
        this.visibleEnd = regionEnd;
    }

    /**
     * 按顺序或逆序上报某个位置下的所有子项
     */
    public final void reportItems(List<T> items, int startInc, boolean dataFrontBack) {
        // Null or empty lists report nothing. startInc is passed on as the data position, and the
        // loop index as the sub-item index.
        if (items != null && !items.isEmpty()) {
            int dataCount = items.size();
            int index;
            //索引递增
            if (dataFrontBack) {
                for (index = 0; index < dataCount; ++index) {
                    reportItem(startInc, index, items.get(index));
                }
            } else {
                int dataIndex = dataCount - 1;
                //索引递减
                for (; dataIndex >= 0; --dataIndex) {
                    reportItem(startInc, dataIndex, items.get(dataIndex));
                }
            }
        }
    }

    public final void reportItem(int nIndex, int nSubItemIndex, T item) {
        if (null == item) {
            return;
        }
        ExposableItem exposable = provider.getExposable(nIndex, nSubItemIndex, item);
        if (exposable == null) {
            return;
        }
        exposable.reportExposure();
    }
}
