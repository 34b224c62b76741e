package app.news.convert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.ep.recommend.server.RecommendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.adapters.StatsAdapter;
import app.feed.report.ReportChunker;
import app.module.core.service.api.ServiceLocator;
import app.profile.MediaSample;
import app.recommend2.EventReportItem;
import app.recommend2.RcmdSdk;
import news.client.sdk.rcmd.NewsEntry;
import sdk.core.feeds.service.registry.api.ReportService;

/**
 * A card's shown record becomes an event report of its item (stat id by kind, list position as
 * request context) that reaches the recommend server through command 6004.
 */
@RunWith(RobolectricTestRunner.class)
public class AdReportSenderTest {

    @Before
    public void setUp() {
        RecommendServer.get().reset();
        // What AppServerStarter.start registers for the feeds (it waits on the download and player
        // modules to compile).
        ServiceLocator.register(ReportService.class, new StatsAdapter());
    }

    @Test
    public void shownRecordReachesTheServer() throws Exception {
        // The SDK is up before any card is shown: its report queue is open.
        RcmdSdk sdk = RcmdSdk.getInstance();
        long ready = System.currentTimeMillis() + 5000;
        while (sdk.reportScheduler.queue.database == null && System.currentTimeMillis() < ready) {
            Thread.sleep(20);
        }
        NewsEntry entry = new NewsEntry();
        entry.itemId = "news_101_2";
        entry.itemType = 500001;
        entry.categoryId = 500001;
        entry.itemEventReportContext = "ctx_news_101_2";

        MediaSample shown = new MediaSample();
        shown.kind = 1;
        shown.title = entry.toContent();
        shown.retries = 3;
        ArrayList<MediaSample> batch = new ArrayList<>();
        batch.add(shown);
        final List<Integer> failures = new ArrayList<>();
        AdReportSender.sendReports(58100001, 0, batch, new ReportChunker.ResultCallback() {
            @Override
            public void onResult(int type, List<MediaSample> allReports) {
                failures.add(type);
            }
        });

        long end = System.currentTimeMillis() + 25000;
        while (RecommendServer.get().reports().isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        List<EventReportItem> reports = RecommendServer.get().reports();
        assertEquals(1, reports.size());
        EventReportItem report = reports.get(0);
        assertEquals(10001019, report.eventType);
        assertEquals("news_101_2", report.itemId);
        assertEquals("ctx_news_101_2", report.itemEventReportContext);
        assertEquals("3", report.reqContext.get("CLIENT_LIST_POS"));
        Thread.sleep(200);
        assertTrue(failures.isEmpty());
    }
}
