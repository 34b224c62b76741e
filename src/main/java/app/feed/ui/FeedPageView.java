/*
 * Builds a feed page from a card refresh view, a pager host strip and a feed pager stacked in one
 * layout, and passes page lifecycle calls on to the pager. getView creates pagerView, so it must
 * run before restoreState, onPause, onResume or onDestroy, all of which dereference it.
 */
package app.feed.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.tencent.ep.feeds.FeedPagerView;
import com.tencent.ep.feeds.feed.ui.FeedPagerViewWrapper;

import feeds.sdk.core.feed.api.FeedsApi;
import feeds.ui.page.BasePage;
import feeds.ui.pager.PagerHost;
import feeds.ui.refresh.RefreshView;
import feeds.ui.state.PagerScrollListener;

import app.module.core.service.api.ServiceLocator;
import sdk.core.feeds.service.registry.api.ReportService;

public class FeedPageView extends BasePage {

    public int feedType;
    public FeedPagerViewWrapper pagerView;

    public FeedPageView(Activity activity, int feedType) {
        super(activity);
        this.feedType = feedType;
    }

    @Override
    public View getView() {
        // Final so the anonymous pager listener below can bind the ViewPager to it.
        final PagerHost pagerHost;
        RefreshView refreshView = FeedsApi.createCardView(getActivity(), feedType);
        refreshView.show();
        pagerHost = FeedsApi.createView(getActivity(), feedType);

        pagerView = (FeedPagerViewWrapper) new FeedPagerView(feedType, getActivity())
                .getWrapper();
        pagerView.setStateListener(refreshView);
        pagerView.setPagerListener(new PagerScrollListener() {

            @Override
            public void bindViewPager(ViewPager viewPager) {
                // The host container is shown only when there are two or more pages. A null
                // adapter counts as 0, so 0 or 1 page hides it.
                int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
                boolean enable = count > 1;
                pagerHost.setViewPager(viewPager);
                pagerHost.getContainer().setVisibility(enable ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onPageSelected(int index) {
            }
        });

        RelativeLayout root = new RelativeLayout(getActivity());
        root.setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        // Vertical stack: the host container at its natural height on top, and the pager taking
        // the rest.
        LinearLayout main = new LinearLayout(getActivity());
        main.setOrientation(LinearLayout.VERTICAL);
        main.addView(pagerHost.getContainer(), RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        main.addView(pagerView, RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        root.addView(main, RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        // Added after main, so the refresh view's container is drawn over the pager area.
        root.addView(refreshView.getContainer(), RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.pagerView.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.pagerView.onPause();
        // A ping is reported only when a ReportService is registered; a null lookup skips it.
        ReportService reportService = ServiceLocator.get(ReportService.class);
        if (reportService != null) {
            reportService.reportPing();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        this.pagerView.onResume();
    }

    @Override
    public void restoreState(Bundle bundle) {
        super.restoreState(bundle);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            getActivity().getWindow().setFlags(16777216, 16777216);
        }
        // The pager's onCreate runs here, after getView has built it and before the position
        // change below.
        this.pagerView.onCreate();
        // The pager is created and position 2 switches its exposure tracking on.
        this.pagerView.onPositionChanged(2);
    }
}
