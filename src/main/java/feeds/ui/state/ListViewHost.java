package feeds.ui.state;

import android.widget.ListView;

/**
 * 状态承载者实现的能力
 */
public interface ListViewHost {
    /**
     * 设置状态变更监听
     * @param stateManager 状态监听
     */
    void setStateListener(StateManager stateManager);

    /**
     * 获取承载视图
     * @return 承载视图
     */
    ListView getListView();
}
