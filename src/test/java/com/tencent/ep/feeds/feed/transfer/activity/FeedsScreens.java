package com.tencent.ep.feeds.feed.transfer.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;


import com.tencent.ep.recommend.server.RecommendServer;


import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import app.feed.item.NewsItem;
import app.recommend2.EventReportItem;
import g.r.a.g.feed.adapter.FeedAdapter;

/** The feed list as FeedsListJobTest opens it, and taps on its cards (shared by the article page tests). */
public final class FeedsScreens {
    public FeedsListActivity list;
    public ListView listView;

    /** The feeds as the host starts them and the list screen with its first page of cards (FeedCards). */
    public static FeedsScreens openList() throws Exception {
        feed.ad.card.FeedCards.init(new app.download.VideoViewFactory(), null, null);
        // each test has an Application of its own: the page trackers of the last one listen on the old one
        app.feed.stay.PageStayTrackers.trackers.clear();
        feed.ad.card.FeedCards cards = feed.ad.card.FeedCards.open();
        FeedsScreens s = new FeedsScreens();
        s.list = cards.activity;
        s.listView = cards.page.getListView();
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
        long end = System.currentTimeMillis() + 30000;
        while (!done.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    public static <T extends View> List<T> find(View root, Class<T> type, List<T> out) {
        return feed.ad.card.FeedCards.views(root, type, out);
    }
}
