/*
 * Lets a loading view follow a page's loads: reset marks a new load, setState reports each load
 * state with a size, and setRefreshable supplies the callback used to load again.
 */
package feeds.ui.state;

/**
 * 状态管理者
 */
public interface StateManager {
    void reset();
    void setState(LoadState state, int size);
    void setRefreshable(PageRefreshable refreshable);
    enum LoadState {
        /**
         * 预加载
         */
        PREFETCH,
        /**
         * 加载缓存
         */
        CACHE,
        /**
         * 第一次加载
         */
        FIRST_TIME,
        /**
         * 加载更多
         */
        LOAD_MORE,
        /**
         * 成功获取数据
         */
        SUCCESS,
        /**
         * 空状态
         */
        EMPTY,
        /**
         * 加载失败状态
         */
        FAILED,
    }
}
