package feeds.ui.state;

/**
 * 滑动序号改变监听
 */
public interface ScrollPositionListener {
    /**
     * 页面位置变更通知
     * @param position
     */
    void onPositionChanged(int position);
}
