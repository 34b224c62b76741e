package feed.ad.card;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.tencent.ep.feeds.feed.transfer.activity.FeedsListActivity;
import com.tencent.ep.feeds.ui.adapter.FeedPagerAdapter;
import com.tencent.ep.recommend.server.RecommendServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.adapters.StatsAdapter;
import app.feed.item.NewsItem;
import app.feed.item.NewsItemType;
import app.feed.ui.FeedListView;
import app.module.core.service.api.ServiceLocator;
import feeds.sdk.core.feed.api.FeedsApi;
import feeds.sdk.core.feed.api.download.DownloadManager2;
import feeds.sdk.core.feed.api.options.FeedsOptions;
import feeds.ui.player.PlayerFactory;
import feeds.ui.vip.VipStatus;
import g.r.a.g.feed.adapter.FeedAdapter;
import sdk.core.feeds.service.registry.api.ReportService;

import java.util.List;

/**
 * The feeds as the host starts them (FeedsListJobTest's setup, with the host modules a test picks)
 * and the list screen as a user sees it: its first tab's cards and the rows that show them.
 */
public final class FeedCards {
    public FeedsListActivity activity;
    public FeedListView page;

    public static void init(final PlayerFactory player, final VipStatus vip, final DownloadManager2 downloads) {
        RecommendServer.get().reset();
        // the user has granted what the feeds' screens ask for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                com.tencent.ep.feeds.feed.transfer.activity.BaseFeedsActivity.requiredPermissions);
        // a new process: no card removed before, no app task left by an earlier download
        app.feed.item.FeedItemFactory.shownItems.clear();
        app.feeds.download.ui.DownloadManager2.getInstance().adTasks.clear();
        app.feeds.download.ui.DownloadManager2.getInstance().tasks.clear();
        ServiceLocator.register(ReportService.class, new StatsAdapter());
        // the host's share as the start gave it
        final feeds.ui.share.ShareLauncher share = g.r.a.g.context.ServiceContext.getInstance().getImageLoader();
        FeedsApi.initWithProviders(RuntimeEnvironment.getApplication(), new FeedsApi.FeedsModules() {
            public DownloadManager2 getDownloadModule() { return downloads; }
            public feeds.ui.share.ShareLauncher getVideoModule() { return share; }
            public PlayerFactory getDetailModule() { return player; }
            public feeds.ui.navigation.Navigator getCardModule() { return null; }
            public feeds.sdk.core.feed.api.callback.FeedsCallback getListModule() { return null; }
            public VipStatus getPageModule() { return vip; }
        }, new FeedsOptions.Builder().setRatio(1f, 0.5f).enableAutoPlay().build());
    }

    public static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(20);
    }

    /** Opens the feed list screen and waits for the first tab's first page of cards. */
    public static FeedCards open() throws Exception {
        return open(0);
    }

    /** Opens the feed list screen, picks the tab and waits for its first page of cards. */
    public static FeedCards open(int tab) throws Exception {
        FeedCards screen = new FeedCards();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FeedsApi.startFeedsList(host);
        screen.activity = Robolectric.buildActivity(FeedsListActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            idle();
            ViewPager pager = find(screen.activity.findViewById(android.R.id.content));
            if (pager != null && pager.getAdapter() != null && pager.getAdapter().getCount() > tab) {
                if (pager.getCurrentItem() != tab) pager.setCurrentItem(tab, false);
                screen.page = ((FeedPagerAdapter) pager.getAdapter()).feedItems.get(tab);
                if (screen.cards() != null && !screen.cards().items.isEmpty()) break;
            }
        }
        assertNotNull(screen.cards());
        return screen;
    }

    public static List<TextView> texts(View view, List<TextView> out) {
        return views(view, TextView.class, out);
    }

    public static <T extends View> List<T> views(View view, Class<T> type, List<T> out) {
        if (type.isInstance(view)) out.add(type.cast(view));
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) views(group.getChildAt(i), type, out);
        }
        return out;
    }

    static ViewPager find(View view) {
        if (view instanceof ViewPager) return (ViewPager) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ViewPager p = find(group.getChildAt(i));
                if (p != null) return p;
            }
        }
        return null;
    }

    public FeedAdapter cards() {
        ListAdapter a = page == null ? null : page.getListView().getAdapter();
        if (a instanceof HeaderViewListAdapter) a = ((HeaderViewListAdapter) a).getWrappedAdapter();
        return a instanceof FeedAdapter ? (FeedAdapter) a : null;
    }

    /** The first card of the type, or null. */
    public NewsItem card(NewsItemType type) {
        for (NewsItem item : cards().items) {
            if (item.itemType == type) return item;
        }
        return null;
    }

    /** Scrolls the list to the card and returns the row that shows it. */
    public View row(NewsItem item) {
        ListView list = page.getListView();
        int position = cards().items.indexOf(item) + list.getHeaderViewsCount();
        list.setSelection(position);
        // the next frames lay the list out in the window
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Loads the next page (as scrolling to the end does) and waits for it. */
    public void loadMore() throws Exception {
        int first = cards().items.size();
        long end = System.currentTimeMillis() + 30000;
        // scrolls to the end again while a refresh still holds the list
        for (int n = 0; cards().items.size() <= first && System.currentTimeMillis() < end; n++) {
            if (n % 50 == 0) page.onLoadMore();
            idle();
        }
    }
}
