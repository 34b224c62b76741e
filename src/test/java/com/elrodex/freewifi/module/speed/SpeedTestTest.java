package com.elrodex.freewifi.module.speed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.elrodex.freewifi.R;
import com.elrodex.freewifi.module.boost.WifiBoostActivity;
import com.elrodex.freewifi.module.home.SpeedTestFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import speedtest.SpeedTestServer;

@RunWith(RobolectricTestRunner.class)
public class SpeedTestTest {
    SpeedTestServer server;

    @Before
    public void startServer() throws Exception {
        server = new SpeedTestServer(RuntimeEnvironment.getApplication().getString(R.string.speed_test_url));
        // the phone has room for the test download
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 20, 1 << 20);
        ShadowStatFs.registerStats(new File(Environment.getExternalStorageDirectory(), "wifiboost"), 1 << 20, 1 << 20, 1 << 20);
    }

    @After
    public void stopServer() {
        server.stop();
        SpeedTestFragment.isTesting = false;
    }

    @Test
    public void speedTestMeasuresDelayAndSpeedAndShowsThemOnTheResultScreen() throws Exception {
        SpeedTestActivity activity = Robolectric.buildActivity(SpeedTestActivity.class).setup().get();
        activity.findViewById(R.id.img_speed_start).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // a second start while the test runs only says so
        activity.findViewById(R.id.img_speed_start).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("\u6d4b\u901f\u4e2d\uff0c\u8bf7\u7a0d\u5019", ShadowToast.getTextOfLatestToast());

        Intent result = null;
        long end = System.currentTimeMillis() + 60000;
        while (result == null) {
            assertTrue("no result screen", System.currentTimeMillis() < end);
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            result = shadowOf(activity).getNextStartedActivityForResult() == null ? null
                    : shadowOf(activity).peekNextStartedActivity();
        }
        assertEquals(SpeedTestResultActivity.class.getName(), result.getComponent().getClassName());
        long avg = result.getLongExtra("EXTRA_AVG_SPEED", 0);
        assertTrue("avg " + avg, avg > 0);
        assertTrue(result.hasExtra("EXTRA_DELAY"));
        assertTrue(((TextView) activity.findViewById(R.id.speedAvgUnit)).getText().toString().contains("B/s"));

        SpeedTestResultActivity page = Robolectric.buildActivity(SpeedTestResultActivity.class, result).setup().get();
        assertEquals(result.getIntExtra("EXTRA_DELAY", -1) + "ms",
                ((TextView) page.findViewById(R.id.result_delay)).getText().toString());
        assertEquals(app.speed.core.format.SpeedFormatter.format(avg, true),
                ((TextView) page.findViewById(R.id.result_avg)).getText().toString());
        assertNotNull(((TextView) page.findViewById(R.id.result_summary)).getText());
    }

    @Test
    public void afterAFailedPingTheNextTapStartsANewTest() throws Exception {
        SpeedTestActivity activity = Robolectric.buildActivity(SpeedTestActivity.class).setup().get();
        SpeedTestFragment fragment = (SpeedTestFragment) activity.getSupportFragmentManager().findFragmentById(R.id.speed_test_container);
        // the phone does not let the app run ping
        File ping = new File(activity.getString(R.string.ping_command));
        assertTrue(ping.setExecutable(false, false));
        try {
            activity.findViewById(R.id.img_speed_start).performClick();
            CountDownLatch pinged = new CountDownLatch(1);
            fragment.delayHandler.post(pinged::countDown);
            assertTrue(pinged.await(10, TimeUnit.SECONDS));
            shadowOf(Looper.getMainLooper()).idle();

            activity.findViewById(R.id.img_speed_start).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("\u6b63\u5728\u4e3a\u60a8\u514d\u8d39\u6d4b\u901f", ShadowToast.getTextOfLatestToast());
        } finally {
            ping.setExecutable(true, false);
        }
    }
}
