package app.feature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.tencent.ep.shark.server.SharkServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.Callable;

import app.adapters.StatsAdapter;
import sdk.core.feeds.service.registry.api.ReportService;

/**
 * A report the app sends goes through the feature tunnel (stored, then batched as command 3651)
 * to the server, which decodes and counts it; a refused batch stays queued and goes out later.
 */
@RunWith(RobolectricTestRunner.class)
public class FeatureReportTest {
    private final SharkServer server = SharkServer.get();
    private final ReportService reports = new StatsAdapter();

    @Before
    public void clearServer() {
        server.clearReceived();
    }

    @Test
    public void reportIsReceivedDecodedAndCounted() throws Exception {
        reports.reportWithTag(271663, "12", 1);
        reports.reportPing();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return server.statCount(271663) == 1;
            }
        });
        // the batch closes with its summary record
        assertEquals(1, server.statCount(260743));
    }

    @Test
    public void refusedBatchStaysQueuedAndIsSentAgain() throws Exception {
        server.refuse(SharkServer.CMD_FEATURE_REPORT, -20);
        reports.reportWithTag(272234, "3", 1);
        reports.reportPing();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // the app's start sends what it has queued too
                return server.received(SharkServer.CMD_FEATURE_REPORT) >= 1;
            }
        });
        idleTunnel();
        assertEquals(0, server.statCount(272234));
        assertEquals(1, FeatureTunnelDb.getInstance().queryRecords("a=272234 AND g=0", 0).size());

        server.refuse(SharkServer.CMD_FEATURE_REPORT, 0);
        reports.reportPing();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return server.statCount(272234) == 1;
            }
        });
    }

    private static void idleTunnel() {
        shadowOf(FeatureTunnel.getHandler().getLooper()).idleFor(Duration.ofSeconds(11));
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            idleTunnel();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        assertTrue("condition not reached", condition.call());
    }
}
