package feeds.sdk.core.feed.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.tencent.ep.feeds.FeedPagerView;
import com.tencent.ep.feeds.R;
import com.tencent.ep.feeds.feed.transfer.activity.FeedsListActivity;
import com.tencent.ep.recommend.server.RecommendServer;
import com.tencent.ep.shark.server.SharkServer;

import g.r.a.g.feed.adapter.FeedAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.feed.item.NewsItem;
import app.feed.ui.FeedListView;
import app.feed.ui.FeedPageView;
import app.feeds.conch.FeedsPrefs;
import app.recommend2.EventReportItem;
import feeds.cache.ConfigStore;
import feeds.ui.refresh.RefreshViewImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * FeedsApi.startFeedsList opens the list screen; it shows one tab per channel of the recommend
 * server and the first tab's first page of cards with their pictures. A refused channel pull shows
 * the empty state whose retry loads the channels; the refresh button reloads; a dislike removes its
 * card and is reported; the conch pushes registered by the init switch the article preload.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedsListJobTest {

    @Before
    public void setUp() {
        feed.ad.card.FeedCards.init(new app.download.VideoViewFactory(), null, null);
    }

    final List<ActivityController<FeedsListActivity>> opened = new ArrayList<>();

    @After
    public void tearDown() {
        // a list left open would take late answers (and start its header's scroll) in the next test
        for (ActivityController<FeedsListActivity> controller : opened) controller.destroy();
        SharkServer.get().refuse(RecommendServer.CMD_PULL, 0);
        SharkServer.get().setConch(2131, "1");
    }

    /**
     * The server pushes the conch until the switch holds: the pull of a registration made just before
     * (the start's, the init's) may still bring the old value after the push.
     */
    public static void pushConch(int id, String value, Callable<Boolean> holds) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        SharkServer.get().setConch(id, value);
        for (int stable = 0, missed = 0; stable < 10 && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            if (holds.call()) {
                stable++;
            } else {
                stable = 0;
                if (++missed % 20 == 0) {
                    SharkServer.get().setConch(id, value);
                }
            }
        }
        assertTrue("the switch holds", holds.call());
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000; // generous: a busy machine
        while (!condition.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("condition not reached", condition.call());
    }

    ActivityController<FeedsListActivity> open() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FeedsApi.startFeedsList(host);
        opened.add(Robolectric.buildActivity(FeedsListActivity.class, shadowOf(host).getNextStartedActivity()).setup());
        return opened.get(opened.size() - 1);
    }

    static FeedPagerView pagerOf(FeedsListActivity activity) {
        return (FeedPagerView) ((FeedPageView) activity.listPresenter).pagerView.headerDelegate;
    }

    /** The first tab once it shows its cards and its first load (history, then the network) is done. */
    static FeedListView firstTab(FeedsListActivity activity) throws Exception {
        final FeedPagerView pager = pagerOf(activity);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return pager.pageViews.size() == 3 && cards(pager.pageViews.get(0).getListView()) != null
                        && !cards(pager.pageViews.get(0).getListView()).items.isEmpty()
                        && !pager.pageViews.get(0).dataController.isLoading();
            }
        });
        return pager.pageViews.get(0);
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

        opened.add(Robolectric.buildActivity(FeedsListActivity.class, started).setup());
        FeedsListActivity activity = opened.get(0).get();
        View content = activity.findViewById(android.R.id.content);
        ListView list = firstTab(activity).getListView();
        ViewPager pager = find(content, ViewPager.class, new ArrayList<ViewPager>()).get(0);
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
        // a picture card's cover gets its picture from the server through the app's image loader
        final ImageView cover = list.findViewById(R.id.image);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return cover.getDrawable() instanceof BitmapDrawable;
            }
        });
    }

    @Test
    public void loadMoreAppendsTheNextPage() throws Exception {
        final FeedListView page = firstTab(open().get());
        final int first = cards(page.getListView()).items.size();
        page.onLoadMore();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return cards(page.getListView()).items.size() > first;
            }
        });
    }

    static boolean hasLastReadRow(FeedListView page) {
        for (NewsItem item : cards(page.getListView()).items) {
            if (item.itemType == app.feed.item.NewsItemType.LAST_READ_POSITION) return true;
        }
        return false;
    }

    @Test
    public void pullToRefreshPrependsNewItemsWithTheLastReadRow() throws Exception {
        final FeedListView page = firstTab(open().get());
        page.onPullRefresh();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return hasLastReadRow(page);
            }
        });
        List<NewsItem> items = cards(page.getListView()).items;
        assertTrue(items.get(0).itemType != app.feed.item.NewsItemType.LAST_READ_POSITION);
    }

    @Test
    public void refusedChannelListShowsTheEmptyStateAndRetryLoadsIt() throws Exception {
        ConfigStore.instances.clear(); // the channels an earlier test kept would be shown first
        SharkServer.get().refuse(RecommendServer.CMD_PULL, -2);
        FeedsListActivity activity = open().get();
        final View content = activity.findViewById(android.R.id.content);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                View error = content.findViewById(R.id.layout_error_state);
                return error != null && error.getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("内容加载失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        // the error view tells of the failure
        ViewGroup error = content.findViewById(R.id.layout_error_state);
        assertEquals("内容加载失败，点击重试", ((TextView) error.getChildAt(1)).getText().toString());
        assertTrue(pagerOf(activity).pageViews.isEmpty());

        SharkServer.get().refuse(RecommendServer.CMD_PULL, 0);
        content.findViewById(R.id.layout_error_state).performClick();
        firstTab(activity);
        assertNull(content.findViewById(R.id.layout_error_state));
    }

    @Test
    public void refreshButtonSpinsAndReloadsTheList() throws Exception {
        FeedsListActivity activity = open().get();
        final FeedListView page = firstTab(activity);
        RefreshViewImpl button = null;
        for (Object listener : pagerOf(activity).loadListeners) {
            if (listener instanceof RefreshViewImpl) button = (RefreshViewImpl) listener;
        }
        ViewGroup round = (ViewGroup) ((ViewGroup) button.getContainer()).getChildAt(0);
        final View icon = round.getChildAt(0);
        int pulls = SharkServer.get().received(RecommendServer.CMD_PULL);
        round.performClick();
        assertNotNull(icon.getAnimation());
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return hasLastReadRow(page) && icon.getAnimation() == null;
            }
        });
        assertTrue(SharkServer.get().received(RecommendServer.CMD_PULL) > pulls);
    }

    @Test
    public void dislikeRemovesTheCardAndReportsIt() throws Exception {
        ActivityController<FeedsListActivity> controller = open();
        FeedListView page = firstTab(controller.get());
        ListView list = page.getListView();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View close = null;
        NewsItem card = null;
        for (int i = 0; i < list.getChildCount() && close == null; i++) {
            close = list.getChildAt(i).findViewById(R.id.close);
            if (close != null) card = cards(list).items.get(list.getFirstVisiblePosition() + i - list.getHeaderViewsCount());
        }
        int before = cards(list).items.size();
        close.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (TextView t : find(dialog.getWindow().getDecorView(), TextView.class, new ArrayList<TextView>())) {
            if ("不感兴趣".contentEquals(t.getText())) ((View) t.getParent().getParent()).performClick();
        }
        assertFalse(dialog.isShowing());
        for (int i = 0; i < 30; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // the row slides out
        assertEquals(before - 1, cards(list).items.size());
        assertFalse(cards(list).items.contains(card));
        assertEquals("今后减少此类内容推荐", ShadowToast.getTextOfLatestToast());

        controller.pause(); // the feedback record goes with the batch
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return reported(11000002) && reported(11001005);
            }
        });
    }

    static boolean reported(int eventType) {
        for (EventReportItem report : RecommendServer.get().reports()) {
            if (report.eventType == eventType) return true;
        }
        return false;
    }

    @Test
    public void conchSwitchTurnsTheArticlePreloadOffAndOn() throws Exception {
        pushConch(2131, "2", new Callable<Boolean>() {
            public Boolean call() {
                return !FeedsPrefs.isDownloadCountEnabled();
            }
        });
        final int articles = SharkServer.get().received(RecommendServer.CMD_ARTICLE);
        final FeedListView page = firstTab(open().get());
        Thread.sleep(300);
        assertEquals(articles, SharkServer.get().received(RecommendServer.CMD_ARTICLE));

        pushConch(2131, "1", new Callable<Boolean>() {
            public Boolean call() {
                return FeedsPrefs.isDownloadCountEnabled();
            }
        });
        page.onPullRefresh();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return SharkServer.get().received(RecommendServer.CMD_ARTICLE) > articles;
            }
        });
    }
}
