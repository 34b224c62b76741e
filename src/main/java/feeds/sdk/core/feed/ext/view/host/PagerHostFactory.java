package feeds.sdk.core.feed.ext.view.host;

import android.app.Activity;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import feeds.ui.pager.PagerHost;

/**
 * Makes the channel tab strip shown above the feed pager: one tab per page title; a tap selects
 * the page and the selected page's tab is highlighted.
 */
public class PagerHostFactory {

    public static PagerHost create(Activity activity, int feedPid) {
        return new TabStrip(activity);
    }

    static class TabStrip extends HorizontalScrollView implements PagerHost {
        static final int COLOR_SELECTED = Color.rgb(0x1e, 0x88, 0xe5);
        static final int COLOR_NORMAL = Color.rgb(0x33, 0x33, 0x33);

        final LinearLayout tabs;
        ViewPager pager;
        PagerAdapter adapter;
        final DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                buildTabs();
            }
        };

        TabStrip(Context context) {
            super(context);
            setHorizontalScrollBarEnabled(false);
            setBackgroundColor(Color.WHITE);
            tabs = new LinearLayout(context);
            tabs.setOrientation(LinearLayout.HORIZONTAL);
            addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }

        @Override
        public View getContainer() {
            return this;
        }

        @Override
        public void setViewPager(ViewPager viewPager) {
            if (adapter != null) {
                adapter.unregisterDataSetObserver(observer);
            }
            if (pager == null || pager != viewPager) {
                viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        select(position);
                    }
                });
            }
            pager = viewPager;
            adapter = viewPager.getAdapter();
            if (adapter != null) {
                adapter.registerDataSetObserver(observer);
            }
            buildTabs();
        }

        void buildTabs() {
            tabs.removeAllViews();
            int count = adapter == null ? 0 : adapter.getCount();
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                    getResources().getDisplayMetrics());
            for (int i = 0; i < count; i++) {
                final int index = i;
                TextView tab = new TextView(getContext());
                tab.setText(adapter.getPageTitle(i));
                tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tab.setGravity(Gravity.CENTER);
                tab.setPadding(padding, padding, padding, padding);
                tab.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pager.setCurrentItem(index);
                    }
                });
                tabs.addView(tab);
            }
            select(pager == null ? 0 : pager.getCurrentItem());
        }

        void select(int position) {
            for (int i = 0; i < tabs.getChildCount(); i++) {
                TextView tab = (TextView) tabs.getChildAt(i);
                tab.setTextColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
                tab.setSelected(i == position);
            }
        }
    }
}
