package feeds.sdk.core.feed.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.tencent.ep.feeds.feed.transfer.activity.FeedsListActivity;
import com.tencent.ep.feeds.ui.adapter.FeedPagerAdapter;
import com.tencent.ep.recommend.server.RecommendServer;

import g.r.a.g.feed.adapter.FeedAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.adapters.StatsAdapter;
import app.module.core.service.api.ServiceLocator;
import feeds.sdk.core.feed.api.options.FeedsOptions;
import sdk.core.feeds.service.registry.api.ReportService;

import java.util.ArrayList;
import java.util.List;

/**
 * FeedsApi.startFeedsList opens the list screen; it shows one tab per channel of the recommend
 * server and the first tab's first page of cards.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedsListJobTest {

    @Before
    public void setUp() {
        RecommendServer.get().reset();
        // What AppServerStarter.start does for the feeds (it waits on the host downloader,
        // app/download/DownloadServiceWrapper, to compile): the report service and the SDK's init.
        ServiceLocator.register(ReportService.class, new StatsAdapter());
        FeedsApi.initWithProviders(RuntimeEnvironment.getApplication(), new FeedsApi.FeedsModules() {
            public feeds.sdk.core.feed.api.download.DownloadManager2 getDownloadModule() { return null; }
            public feeds.ui.share.ShareLauncher getVideoModule() { return null; }
            public feeds.ui.player.PlayerFactory getDetailModule() { return new app.download.VideoViewFactory(); }
            public feeds.ui.navigation.Navigator getCardModule() { return null; }
            public feeds.sdk.core.feed.api.callback.FeedsCallback getListModule() { return null; }
            public feeds.ui.vip.VipStatus getPageModule() { return null; }
        }, new FeedsOptions.Builder().setRatio(1f, 0.5f).enableAutoPlay().build());
    }

    static <T extends View> List<T> find(View root, Class<T> type, List<T> out) {
        if (type.isInstance(root)) out.add(type.cast(root));
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) find(group.getChildAt(i), type, out);
        }
        return out;
    }

    static FeedAdapter cards(ListView list) {
        android.widget.ListAdapter a = list.getAdapter();
        if (a instanceof android.widget.HeaderViewListAdapter) a = ((android.widget.HeaderViewListAdapter) a).getWrappedAdapter();
        return a instanceof FeedAdapter ? (FeedAdapter) a : null;
    }

    @Test
    public void listShowsTheChannelTabsAndTheFirstPageOfCards() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FeedsApi.startFeedsList(host);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(FeedsListActivity.class.getName(), started.getComponent().getClassName());

        FeedsListActivity activity = Robolectric.buildActivity(FeedsListActivity.class, started).setup().get();
        View content = activity.findViewById(android.R.id.content);
        ViewPager pager = null;
        ListView list = null;
        long end = System.currentTimeMillis() + 8000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            List<ViewPager> pagers = find(content, ViewPager.class, new ArrayList<>());
            pager = pagers.isEmpty() ? null : pagers.get(0);
            if (pager != null && pager.getAdapter() != null && pager.getAdapter().getCount() == 3) {
                list = ((FeedPagerAdapter) pager.getAdapter()).feedItems.get(0).getListView();
                if (cards(list) != null && !cards(list).items.isEmpty()) break;
            }
            Thread.sleep(20);
        }
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("推荐", pager.getAdapter().getPageTitle(0).toString());
        List<String> texts = new ArrayList<>();
        for (TextView t : find(content, TextView.class, new ArrayList<>())) texts.add(t.getText().toString());
        assertTrue(texts.toString(), texts.contains("推荐"));
        FeedAdapter cards = cards(list);
        assertTrue(cards.items.size() >= 3);
        // each card is drawn by the holder of its type: a row is a view of the list
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertTrue(list.getChildCount() > 0);
    }

    @Test
    public void loadMoreAppendsTheNextPage() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FeedsApi.startFeedsList(host);
        FeedsListActivity activity = Robolectric.buildActivity(FeedsListActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        View content = activity.findViewById(android.R.id.content);
        app.feed.ui.FeedListView page = null;
        int first = 0;
        long end = System.currentTimeMillis() + 8000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            List<ViewPager> pagers = find(content, ViewPager.class, new ArrayList<>());
            if (!pagers.isEmpty() && pagers.get(0).getAdapter() != null && pagers.get(0).getAdapter().getCount() == 3) {
                page = ((FeedPagerAdapter) pagers.get(0).getAdapter()).feedItems.get(0);
                FeedAdapter cards = cards(page.getListView());
                if (cards != null && !cards.items.isEmpty()) {
                    first = cards.items.size();
                    break;
                }
            }
            Thread.sleep(20);
        }
        assertTrue(first > 0);
        page.onLoadMore();
        end = System.currentTimeMillis() + 8000;
        while (cards(page.getListView()).items.size() <= first && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(cards(page.getListView()).items.size() > first);
    }

    @Test
    public void pullToRefreshPrependsNewItemsWithTheLastReadRow() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FeedsApi.startFeedsList(host);
        FeedsListActivity activity = Robolectric.buildActivity(FeedsListActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        View content = activity.findViewById(android.R.id.content);
        app.feed.ui.FeedListView page = null;
        String firstId = null;
        long end = System.currentTimeMillis() + 8000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            List<ViewPager> pagers = find(content, ViewPager.class, new ArrayList<>());
            if (!pagers.isEmpty() && pagers.get(0).getAdapter() != null && pagers.get(0).getAdapter().getCount() == 3) {
                page = ((FeedPagerAdapter) pagers.get(0).getAdapter()).feedItems.get(0);
                FeedAdapter cards = cards(page.getListView());
                if (cards != null && !cards.items.isEmpty()) {
                    firstId = cards.items.get(0).title;
                    break;
                }
            }
            Thread.sleep(20);
        }
        assertTrue(firstId != null);
        page.onPullRefresh();
        boolean marked = false;
        end = System.currentTimeMillis() + 8000;
        while (!marked && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            for (app.feed.item.NewsItem item : cards(page.getListView()).items) {
                marked |= item.itemType == app.feed.item.NewsItemType.LAST_READ_POSITION;
            }
            Thread.sleep(20);
        }
        assertTrue(marked);
        List<app.feed.item.NewsItem> items = cards(page.getListView()).items;
        assertTrue(items.get(0).itemType != app.feed.item.NewsItemType.LAST_READ_POSITION);
    }
}
