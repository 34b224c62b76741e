package ad.tt.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import adstub.PlaceholderAd;
import brilefen.CmGameSdk;
import cmgame.sdk.config.AppConfig;

/** The game-load interstitial (TT express interaction ad) that the pay-game player shows through ExpressAdController. */
@RunWith(RobolectricTestRunner.class)
public class ExpressAdControllerTest {

    @After
    public void tearDown() {
        CmGameSdk.getAppConfig().getTtInfo().expressInteractionConfig = null;
    }

    @Test
    public void interstitialShowsOnceRenderedTellsTheCallerAndCloses() {
        // a configured express interaction slot (its id replaces the given one) does not stop the load
        AppConfig.ExpressFeedConfig configured = new AppConfig.ExpressFeedConfig();
        configured.adId = "tt-configured-interaction";
        CmGameSdk.getAppConfig().getTtInfo().expressInteractionConfig = configured;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int[] shown = new int[1];
        ExpressAdController controller = new ExpressAdController(activity);
        controller.setCallback(() -> shown[0]++);

        controller.loadAd("tt-game-load-interaction");
        shadowOf(Looper.getMainLooper()).idle();

        Dialog screen = ShadowDialog.getLatestDialog();
        assertTrue(screen.isShowing());
        assertEquals(1, shown[0]);
        screen.getWindow().getDecorView().findViewWithTag(PlaceholderAd.CLOSE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.isShowing());
    }
}
