package app.ads.gdt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import adstub.PlaceholderAd;
import app.ad.RewardCallback;

/** The game's GDT ads (reward video, interstitial, banner) through the app's own wrappers (GdtGameAd's parts). */
@RunWith(RobolectricTestRunner.class)
public class GdtAdsTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        PlaceholderAd.setLoadError(0, null);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void close(Dialog screen) {
        screen.getWindow().getDecorView().findViewWithTag(PlaceholderAd.CLOSE).performClick();
        idle();
    }

    @Test
    public void aFailedLoadTakesTheCallersErrorBranch() {
        PlaceholderAd.setLoadError(5004, "no ad");
        GdtRewardAd ad = new GdtRewardAd(activity);
        ad.loadAd("gdt-app", "gdt-reward", "Game", "g1");
        idle();
        Events events = new Events();

        assertFalse(ad.show(events));
        idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(events.list.contains("show"));

        // the failed show loads again, so once ads come back the next show plays
        PlaceholderAd.setLoadError(0, null);
        ad.show(new Events());
        idle();
        assertTrue(ad.show(events));
    }

    @Test
    public void rewardVideoWithoutIdsIsNotRequested() {
        GdtRewardAd ad = new GdtRewardAd(activity);
        ad.loadAd("", "gdt-reward", "Game", "g1");
        idle();
        assertFalse(ad.show(new Events()));
    }

    @Test
    public void interstitialShowsAndCloses() {
        GdtInterstitialAd ad = new GdtInterstitialAd(activity);
        ad.loadAd("gdt-app", "gdt-inter", "Game", "g1");
        idle();

        assertTrue(ad.show());
        Dialog screen = ShadowDialog.getLatestDialog();
        assertTrue(screen.isShowing());
        close(screen);
        assertFalse(screen.isShowing());

        // closing loads the next interstitial, which shows once it arrives
        assertTrue(ad.show());
        idle();
        assertTrue(ShadowDialog.getLatestDialog() != screen);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void interstitialAskedForWhileLoadingShowsOnArrival() {
        GdtInterstitialAd ad = new GdtInterstitialAd(activity);
        ad.loadAd("gdt-app", "gdt-inter", "Game", "g1");
        assertTrue(ad.show());
        assertNull(ShadowDialog.getLatestDialog());
        idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void failedInterstitialIsNotShownAndLoadsAgain() {
        PlaceholderAd.setLoadError(5004, "no ad");
        GdtInterstitialAd ad = new GdtInterstitialAd(activity);
        ad.loadAd("gdt-app", "gdt-inter", "Game", "g1");
        idle();
        assertFalse(ad.show());
        assertNull(ShadowDialog.getLatestDialog());
        PlaceholderAd.setLoadError(0, null);
        idle();
        assertTrue(ad.show());
        assertNotNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void bannerLoadsIntoItsContainerAndItsCloseRemovesIt() {
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        GdtBannerAd ad = new GdtBannerAd(activity, container);
        ad.loadAd("gdt-app", "gdt-banner", "Game", "g1");

        assertTrue(ad.show()); // still loading: shown when it arrives
        assertEquals(0, container.getChildCount());
        idle();
        assertEquals(1, container.getChildCount());
        assertEquals(View.VISIBLE, container.getVisibility());

        View close = container.findViewWithTag(PlaceholderAd.CLOSE);
        close.performClick();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void hiddenBannerLeavesItsContainerAndTheNextShowBringsAFreshOne() {
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        GdtBannerAd ad = new GdtBannerAd(activity, container);
        ad.loadAd("gdt-app", "gdt-banner", "Game", "g1");
        idle();
        assertTrue(ad.show());
        View first = container.getChildAt(0);

        ad.hide();
        assertEquals(0, container.getChildCount());
        assertEquals(View.GONE, container.getVisibility());
        assertTrue(ad.show());
        idle();
        assertEquals(1, container.getChildCount());
        assertFalse(first == container.getChildAt(0));
    }

    static class Events implements RewardCallback {
        final List<String> list = new ArrayList<>();

        @Override
        public void onAdError(String errorInfo) {
            list.add("source:" + errorInfo);
        }

        @Override
        public void onAdShow() {
            list.add("show");
        }

        @Override
        public void onAdClick() {
            list.add("click");
        }

        @Override
        public void onSkippedVideo() {
            list.add("skip");
        }

        @Override
        public void onAdClose() {
            list.add("close");
        }

        @Override
        public void onVideoComplete() {
            list.add("complete");
        }

        @Override
        public void onVideoError() {
            list.add("error");
        }

        @Override
        public void onRewardEarned() {
            list.add("reward");
        }
    }
}
