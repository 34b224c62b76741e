package feeds.ui.state;

/**
 * 页面承载者的接口
 * 封装所有页面需要的承载
 */
public interface PageLifecycleHost extends PageListenerRegistrar, ListViewHost, LifecycleCallbacks, ScrollPositionListener, PageRefreshable {
}
