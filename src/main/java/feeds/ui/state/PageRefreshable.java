package feeds.ui.state;

/**
 * Page Widget 刷新监听
 */
public interface PageRefreshable {
    /**
     * Starts a load; the refresh button calls this.
     */
    void load();

    void refresh();
}
