package feeds.ui.state;

/**
 * 生命周期回调
 */
public interface LifecycleCallbacks {
    /**
     * 创建回调
     */
    void onCreate();

    /**
     *
     * 开始回调
     */
    void onResume();

    /**
     *
     * 暂停回调
     */
    void onPause();

    /**
     * 销毁回调
     */
    void onDestroy();
}
