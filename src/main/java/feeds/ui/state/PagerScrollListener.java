package feeds.ui.state;

import androidx.viewpager.widget.ViewPager;

/**
 * 滑动监听，由滑动容器绑定。
 */
public interface PagerScrollListener {
    /**
     * 页面滑动容器绑定 Listener 和 滑动容器
     * @param pager 滑动容器
     */
    void bindViewPager(ViewPager pager);
    /**
     * Called with the index of the newly selected page.
     */
    void onPageSelected(int position);
}
