/*
 * Callback told when a feed list or detail page opens or closes, with its feed pid.
 */
package feeds.sdk.core.feed.api.listener;

public interface FeedsPageListener {
    enum FeedsPage {
        FEED_LIST, //列表页
        FEED_DETAIL, //详情页
    }

    void onPageOpened(int feedPid, FeedsPage feedsPage);

    void onPageClosed(int feeds_pid, FeedsPage page);
}
