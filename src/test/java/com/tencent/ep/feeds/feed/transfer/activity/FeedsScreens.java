package com.tencent.ep.feeds.feed.transfer.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.tencent.ep.feeds.ui.adapter.FeedPagerAdapter;
import com.tencent.ep.recommend.server.RecommendServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.adapters.StatsAdapter;
import app.feed.item.NewsItem;
import app.module.core.service.api.ServiceLocator;
import app.recommend2.EventReportItem;
import feeds.sdk.core.feed.api.FeedsApi;
import feeds.sdk.core.feed.api.options.FeedsOptions;
import g.r.a.g.feed.adapter.FeedAdapter;
import sdk.core.feeds.service.registry.api.ReportService;

/** The feed list as FeedsListJobTest opens it, and taps on its cards (shared by the article page tests). */
public final class FeedsScreens {
    public FeedsListActivity list;
    public ListView listView;

    /** What AppServerStarter.start does for the feeds (as in FeedsListJobTest), then the list screen. */
    public static FeedsScreens openList() throws Exception {
        RecommendServer.get().reset();
        // each test has an Application of its own: the page trackers of the last one listen on the old one
        app.feed.stay.PageStayTrackers.trackers.clear();
        ServiceLocator.register(ReportService.class, new StatsAdapter());
        FeedsApi.initWithProviders(RuntimeEnvironment.getApplication(), new FeedsApi.FeedsModules() {
            public feeds.sdk.core.feed.api.download.DownloadManager2 getDownloadModule() { return null; }
            public feeds.ui.share.ShareLauncher getVideoModule() { return null; }
            public feeds.ui.player.PlayerFactory getDetailModule() { return new app.download.VideoViewFactory(); }
            public feeds.ui.navigation.Navigator getCardModule() { return null; }
            public feeds.sdk.core.feed.api.callback.FeedsCallback getListModule() { return null; }
            public feeds.ui.vip.VipStatus getPageModule() { return null; }
        }, new FeedsOptions.Builder().setRatio(1f, 0.5f).enableAutoPlay().build());
        // the user allows what the feed screens ask for (BaseFeedsActivity)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(BaseFeedsActivity.requiredPermissions);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FeedsApi.startFeedsList(host);
        final FeedsScreens s = new FeedsScreens();
        s.list = Robolectric.buildActivity(FeedsListActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                List<ViewPager> pagers = find(s.list.findViewById(android.R.id.content), ViewPager.class, new ArrayList<ViewPager>());
                if (pagers.isEmpty() || pagers.get(0).getAdapter() == null || pagers.get(0).getAdapter().getCount() == 0) return false;
                s.listView = ((FeedPagerAdapter) pagers.get(0).getAdapter()).feedItems.get(0).getListView();
                return s.cards() != null && !s.cards().items.isEmpty();
            }
        });
        return s;
    }

    public FeedAdapter cards() {
        android.widget.ListAdapter a = listView.getAdapter();
        if (a instanceof android.widget.HeaderViewListAdapter) a = ((android.widget.HeaderViewListAdapter) a).getWrappedAdapter();
        return a instanceof FeedAdapter ? (FeedAdapter) a : null;
    }

    /** The first news card whose title starts with the given text. */
    public NewsItem card(String titlePrefix) {
        for (NewsItem item : cards().items) {
            if (item.title != null && item.title.startsWith(titlePrefix)) return item;
        }
        throw new AssertionError("no card " + titlePrefix);
    }

    /** Lays the list out, taps the row that shows the item and returns the screen it starts. */
    public Intent tap(NewsItem item) {
        listView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        listView.layout(0, 0, 1080, 4000);
        for (int i = 0; i < listView.getChildCount(); i++) {
            int pos = listView.getFirstVisiblePosition() + i - listView.getHeaderViewsCount();
            if (pos >= 0 && pos < cards().items.size() && cards().items.get(pos) == item) {
                assertTrue(listView.getChildAt(i).performClick());
                shadowOf(Looper.getMainLooper()).idle();
                Intent next = shadowOf(list).getNextStartedActivity();
                assertNotNull("nothing started", next);
                return next;
            }
        }
        throw new AssertionError("card not on screen: " + item.title);
    }

    /** Waits (the clock moving on) for the feed report of this kind about this article to reach the server. */
    public static EventReportItem report(final int eventType, final String newsId) throws Exception {
        final EventReportItem[] found = new EventReportItem[1];
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
                for (EventReportItem r : RecommendServer.get().reports()) {
                    if (r.eventType == eventType && newsId.equals(r.itemId)) found[0] = r;
                }
                return found[0] != null;
            }
        });
        return found[0];
    }

    public static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 8000;
        while (!done.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    public static <T extends View> List<T> find(View root, Class<T> type, List<T> out) {
        if (type.isInstance(root)) out.add(type.cast(root));
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) find(group.getChildAt(i), type, out);
        }
        return out;
    }
}
