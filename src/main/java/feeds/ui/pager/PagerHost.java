package feeds.ui.pager;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 滑动Pager分装
 */
public interface PagerHost {
    /**
     * 承载View
     * @return View
     */
    View getContainer();

    /**
     * 绑定数据源
     * @param pager ViewPager
     */
    void setViewPager(ViewPager pager);
}
