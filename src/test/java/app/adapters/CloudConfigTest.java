package app.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tencent.ep.shark.server.SharkServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import app.feeds.conch.FeedsPrefs;
import feeds.sdk.core.feed.api.FeedsListJobTest;

/**
 * A cloud config value reaches the feeds switch that reads it, by the push when the server's value
 * changes (the app's start registered the feeds' conch ids); the server hears each conch was delivered.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudConfigTest {

    @Test
    public void cloudConfigValueReachesTheFeedsSwitch() throws Exception {
        final SharkServer server = SharkServer.get();
        server.clearReceived();
        server.setConch(2128, "0");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !FeedsPrefs.isWifiAutoDownload();
            }
        });

        // pushed until it holds: the start's registration pull may still bring the old value after the push
        FeedsListJobTest.pushConch(2128, "1", new Callable<Boolean>() {
            public Boolean call() {
                return FeedsPrefs.isWifiAutoDownload();
            }
        });
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return server.conchResult(2128) != null;
            }
        });
        assertEquals(Integer.valueOf(1), server.conchResult(2128));
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("condition not reached", condition.call());
    }
}
