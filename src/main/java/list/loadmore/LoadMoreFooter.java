package list.loadmore;

import android.view.View;

/**
 * Implementations must handle a tap retry themselves by calling the listener passed in.
 */
public interface LoadMoreFooter {
    /**
     * @see LoadMoreScrollListener
     * @return 获得bottom view
     */
    View getView();

    /**
     * @see LoadMoreScrollListener
     * 显示加载中
     */
    void showLoading();

    /**
     * @see LoadMoreScrollListener
     * 显示加载更多
     * 点击以加载更多
     */
    void showClickToLoad(LoadMoreListener loadMoreListener);

    /**
     * Called on reset; should stop any loading indicator.
     */
    void hideFooter();

    /**
     * 无更多数据
     */
    void showNoMore(LoadMoreListener loadMoreListener);

    /**
     * 加载失败
     */
    void showLoadFailed(LoadMoreListener loadMoreListener, String errorMsg);
}
