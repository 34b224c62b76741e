package com.elrodex.freewifi.module.boost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elrodex.freewifi.R;
import com.elrodex.freewifi.module.opt.HWOptimizeActivity;
import com.elrodex.freewifi.module.opt.OptimizeResultFragment;
import com.elrodex.freewifi.module.speed.SpeedTestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import adstub.PlaceholderAd;

@RunWith(RobolectricTestRunner.class)
public class WifiBoostTest {

    /** Idles the main looper until the condition holds (the boost steps come from a real timer). */
    static void waitFor(java.util.concurrent.Callable<Boolean> done, long millis) throws Exception {
        long end = System.nanoTime() + millis * 1000000L;
        while (!done.call()) {
            assertTrue("timed out", System.nanoTime() < end);
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A reward ad the result screen may show first: close it, as the user would. */
    static void closeAdIfShown() {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog ad = ShadowDialog.getLatestDialog();
        if (ad != null && ad.isShowing()) {
            ad.getWindow().getDecorView().findViewWithTag(PlaceholderAd.CLOSE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void boostRunsItsStepsThenItsResultOpensOptimiseAndSpeedTest() throws Exception {
        ActivityController<WifiBoostActivity> controller = Robolectric.buildActivity(WifiBoostActivity.class).setup();
        final WifiBoostActivity activity = controller.get();
        final BoostFragment boost = activity.boostFragment;
        waitFor(() -> activity.boostResultFragment.isAdded(), 12000);

        RecyclerView list = boost.getView().findViewById(R.id.rv_wifi_boost);
        // three sections (environment 1, signal 4, checks 3): 3 headers and 8 steps, all done
        assertEquals(11, list.getAdapter().getItemCount());
        assertTrue(boost.isHidden());
        TextView summary = activity.boostResultFragment.getView().findViewById(R.id.fragment_boost_result_summary);
        int gain = Integer.parseInt(summary.getText().toString().replaceAll("\\D", ""));
        assertTrue("gain " + gain, gain >= 5 && gain <= 9);

        activity.boostResultFragment.getView().findViewById(R.id.fragment_boost_result_action_optimize).performClick();
        closeAdIfShown();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HWOptimizeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        ActivityController<WifiBoostActivity> again = Robolectric.buildActivity(WifiBoostActivity.class).setup();
        final WifiBoostActivity second = again.get();
        waitFor(() -> second.boostResultFragment.isAdded(), 12000);
        second.boostResultFragment.getView().findViewById(R.id.fragment_boost_result_action_speed).performClick();
        closeAdIfShown();
        next = shadowOf(second).getNextStartedActivity();
        assertEquals(SpeedTestActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void boostPausedMidwayStillShowsItsResultAfterResume() throws Exception {
        ActivityController<WifiBoostActivity> controller = Robolectric.buildActivity(WifiBoostActivity.class).setup();
        final WifiBoostActivity activity = controller.get();
        final RecyclerView list = activity.boostFragment.getView().findViewById(R.id.rv_wifi_boost);
        waitFor(() -> list.getAdapter().getItemCount() > 0, 5000);
        controller.pause().resume();
        waitFor(() -> activity.boostResultFragment.isAdded(), 12000);
        assertEquals(11, list.getAdapter().getItemCount());
    }

    @Test
    public void resultActionGoesOnWhenItsRewardVideoFailsToLoad() throws Exception {
        PlaceholderAd.setLoadError(20001, "no fill");
        try {
            final WifiBoostActivity activity = Robolectric.buildActivity(WifiBoostActivity.class).setup().get();
            waitFor(() -> activity.boostResultFragment.isAdded(), 12000);
            View optimize = activity.boostResultFragment.getView().findViewById(R.id.fragment_boost_result_action_optimize);
            // the reward video is tried on about half the taps
            for (int i = 0; i < 12; i++) {
                optimize.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                Intent next = shadowOf(activity).getNextStartedActivity();
                assertNotNull("tap " + i + " opened nothing", next);
                assertEquals(HWOptimizeActivity.class.getName(), next.getComponent().getClassName());
            }
        } finally {
            PlaceholderAd.setLoadError(0, null);
        }
    }

    @Test
    public void optimiseRunsItsStepsThenShowsItsResult() throws Exception {
        final HWOptimizeActivity activity = Robolectric.buildActivity(HWOptimizeActivity.class).setup().get();
        TextView step = activity.findViewById(R.id.hw_op_step);
        assertEquals(activity.getString(R.string.hw_op_step_0), step.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(HWOptimizeActivity.STEP_MILLIS * 4));
        shadowOf(Looper.getMainLooper()).idle();
        Fragment result = activity.getSupportFragmentManager().findFragmentById(R.id.hw_op_container);
        assertTrue(result instanceof OptimizeResultFragment);
        assertEquals(activity.getString(R.string.hardware_optimize_done), step.getText().toString());
        TextView summary = result.getView().findViewById(R.id.optimize_summary_text);
        int gain = Integer.parseInt(summary.getText().toString().replaceAll("\\D", ""));
        assertTrue("gain " + gain, gain >= 10 && gain < 40);
        assertNotNull(result.getView().findViewById(R.id.toolbar_title));
    }
}
