package feeds.ui.state;

/**
 * 页面监听设置
 */
public interface PageListenerRegistrar {
    /**
     * 设置滑动监听
     * @param pagerListener 监听器
     */
    void setPagerListener(PagerScrollListener pagerListener);
}
