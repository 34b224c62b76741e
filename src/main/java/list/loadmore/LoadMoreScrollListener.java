/*
 * Decides when to ask for more list items while the user scrolls, using the loading, failed and
 * noMore flags to keep one request in flight and to stop after a failure or the end. It adds the
 * footer to the list on construction and mirrors each flag change on the footer. The host must
 * report each outcome through onLoadFailed, onNoMore or reset; reset is the only one that clears
 * loading without setting another flag.
 */
package list.loadmore;

import android.widget.AbsListView;
import android.widget.ListView;

/**
 * Use AbsListView.OnScrollListener
 */
public class LoadMoreScrollListener implements AbsListView.OnScrollListener {

    public boolean loading = false;
    public boolean hasMore = true;
    public boolean failed = false;
    public boolean noMore = false;
    /**
     * -1 matches no scroll state, so onScroll loads nothing until the list has reported a touch
     * scroll or fling.
     */
    public int lastScrollState = -1;
    public LoadMoreFooter footer;
    public int preloadThreshold;
    public LoadMoreListener loadMoreListener;
    public ListView listView;

    public LoadMoreScrollListener(ListView listView, final LoadMoreFooter loadMoreFooter, final LoadMoreListener loadMoreListener, int preloadThreshold) {
        this.loadMoreListener = loadMoreListener;
        this.footer = loadMoreFooter;
        this.preloadThreshold = preloadThreshold;
        this.listView = listView;
        listView.addFooterView(loadMoreFooter.getView());
    }

    public void onLoadFailed(String page) {
        loading = false;
        failed = true;
        if (footer != null) {
            footer.showLoadFailed(loadMoreListener, page);
        }
    }

    public final void onNoMore() {
        loading = false;
        failed = false;
        noMore = true;
        if (footer != null) {
            footer.showNoMore(loadMoreListener);
        }
    }

    public void startLoading() {
        // Unlike maybeLoadMore, this ignores hasMore; a failure still blocks it until reset clears
        // failed.
        if (failed) {
            return;
        }
        if (!loading && !noMore) {
            loading = true;
            if (footer != null) {
                footer.showLoading();
            }
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore();
            }
        }
    }

    public final void reset() {
        loading = false;
        failed = false;
        noMore = false;
        if (footer != null) {
            footer.hideFooter();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Needs at least one row besides headers and footers; e.g. 22 items with one header, one
        // footer and preloadThreshold 3 start loading once firstVisibleItem + visibleItemCount
        // reaches 18.
        if (totalItemCount - listView.getHeaderViewsCount() - listView.getFooterViewsCount() > 0 && firstVisibleItem + visibleItemCount >= totalItemCount - (preloadThreshold + 1)) {
            if (lastScrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL ||
                    lastScrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
                maybeLoadMore();
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        lastScrollState = scrollState;
    }

    public final void maybeLoadMore() {
        if (failed) {
            return;
        }
        // With hasMore false, each qualifying scroll shows the tap-to-load footer instead of
        // loading automatically.
        if (!hasMore) {
            if (footer != null) {
                footer.showClickToLoad(loadMoreListener);
            }
            return;
        }

        if (loading || noMore) {
            return;
        }
        loading = true;
        if (footer != null) {
            footer.showLoading();
        }
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }

}
