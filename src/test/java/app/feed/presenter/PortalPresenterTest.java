package app.feed.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tencent.ep.recommend.server.RecommendServer;
import com.tencent.ep.shark.server.SharkServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import app.adapters.StatsAdapter;
import app.module.core.service.api.ServiceLocator;
import feed.model.ChannelKey;
import sdk.core.feeds.service.registry.api.ReportService;

/**
 * The channel list of the feed comes from the recommend server (command 6005) and is shown one
 * entry per channel, the default channel marked; a refused pull shows the empty state; the list is
 * kept on disk and shown first by the next presenter.
 */
@RunWith(RobolectricTestRunner.class)
public class PortalPresenterTest {
    static final int FEED_PID = 58100001;

    static class View implements PortalPresenter.PortalView {
        String last;
        ArrayList<ChannelKey> items;

        public void showFailed() {
            last = "failed";
        }

        public void showItems(ArrayList<ChannelKey> items) {
            last = "items";
            this.items = items;
        }

        public void showAppended(ArrayList<ChannelKey> items) {
            last = "appended";
            this.items = items;
        }

        public void showRefreshed(ArrayList<ChannelKey> items) {
            last = "refreshed";
            this.items = items;
        }

        public void showEmpty() {
            last = "empty";
        }

        public void showPrefetched(ArrayList<ChannelKey> items) {
            last = "prefetched";
            this.items = items;
        }
    }

    @Before
    public void setUp() {
        RecommendServer.get().reset();
        // What AppServerStarter.start registers for the feeds (it waits on the download and player
        // modules to compile).
        ServiceLocator.register(ReportService.class, new StatsAdapter());
    }

    @After
    public void tearDown() {
        SharkServer.get().refuse(RecommendServer.CMD_PULL, 0);
    }

    static void waitFor(View view, String state) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!state.equals(view.last) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(state, view.last);
    }

    @Test
    public void channelsLoadOnePerChannelAndAreShownFromDiskNextTime() throws Exception {
        View view = new View();
        new PortalPresenter(FEED_PID, view).loadFirstPage();
        waitFor(view, "refreshed");
        assertEquals(3, view.items.size());
        assertEquals("推荐", view.items.get(0).keyName);
        assertTrue(view.items.get(0).enabled);
        assertEquals(102L, view.items.get(1).keyId);
        assertTrue(SharkServer.get().received(RecommendServer.CMD_PULL) >= 2);

        int pulls = SharkServer.get().received(RecommendServer.CMD_PULL);
        View next = new View();
        new PortalPresenter(FEED_PID, next).loadFirstPage();
        waitFor(next, "items");
        assertNotNull(next.items);
        assertEquals(3, next.items.size());
        assertEquals(pulls, SharkServer.get().received(RecommendServer.CMD_PULL));
    }

    @Test
    public void refusedPullShowsTheEmptyState() throws Exception {
        SharkServer.get().refuse(RecommendServer.CMD_PULL, -2);
        View view = new View();
        new PortalPresenter(FEED_PID + 1, view).loadFirstPage();
        waitFor(view, "empty");
    }
}
