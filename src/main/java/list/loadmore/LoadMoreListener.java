/*
 * Callback that load-more logic calls to ask the host to load more items.
 */
package list.loadmore;

public interface LoadMoreListener {
    /**
     * @see LoadMoreScrollListener
     */
    void onLoadMore();
}
