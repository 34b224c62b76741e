package app.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.membership.bean.MemberInfoRes;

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
import app.util.AdAvailability;
import brilefen.CmGameSdk;
import cmgame.sdk.config.AppConfig;
import game.sdk.core.membership.MemberInfoLoader;

/** The game's ads through GameAdManager: TT (TTGameAd) or GDT (GdtGameAd) by the configured probabilities; none for VIPs. */
@RunWith(RobolectricTestRunner.class)
public class GameAdManagerTest {
    private Activity activity;
    private FrameLayout bannerBox;
    private ViewGroup interactionBox;
    private GameInfo game;
    private AppConfig config;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout page = new LinearLayout(activity);
        bannerBox = new FrameLayout(activity);
        interactionBox = (ViewGroup) LayoutInflater.from(activity)
                .inflate(com.elrodex.freewifi.R.layout.cmgame_sdk_interaction_ad, page, false);
        page.addView(bannerBox);
        page.addView(interactionBox);
        activity.setContentView(page);

        config = CmGameSdk.getAppConfig();
        config.getTtInfo().rewardVideoId = "tt-game-reward";
        config.getTtInfo().expressBannerId = "tt-game-banner";
        config.getGdtInfo().appId = "gdt-app";
        config.getGdtInfo().rewardVideoId = "gdt-game-reward";
        config.getGdtInfo().bannerId = "gdt-game-banner";
        config.getGdtInfo().interId = "gdt-game-inter";
        AdAvailability.useNativeVideoCache = null;
        MemberInfoLoader.memberInfo = null;
        game = new GameInfo();
        game.setGameId("g1");
        game.setName("Game");
    }

    @After
    public void tearDown() {
        PlaceholderAd.setLoadError(0, null);
        MemberInfoLoader.memberInfo = null;
        config.rvAdP = -1;
        config.bnAdP = -1;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private GameAdManager manager() {
        GameAdManager manager = new GameAdManager();
        manager.init(activity, game, bannerBox, interactionBox);
        return manager;
    }

    /** Plays the video shown and closes it as the user would. */
    private static void closeVideo() {
        idle();
        Dialog screen = ShadowDialog.getLatestDialog();
        assertTrue(screen.isShowing());
        screen.getWindow().getDecorView().findViewWithTag(PlaceholderAd.CLOSE).performClick();
        idle();
    }

    @Test
    public void rewardVideoComesFromGdtAtProbability100AndFromTtAt0() {
        config.rvAdP = 100;
        GameAdManager gdt = manager();
        gdt.loadRewardAd();
        idle();
        Events viaGdt = new Events();
        assertTrue(gdt.showRewardAd(viaGdt));
        closeVideo();
        assertEquals("[source:优量汇, show, reward, close]", viaGdt.list.toString());

        config.rvAdP = 0;
        GameAdManager tt = manager();
        tt.loadRewardAd();
        idle();
        Events viaTt = new Events();
        assertTrue(tt.showRewardAd(viaTt));
        closeVideo();
        assertEquals("[source:, show, complete, close]", viaTt.list.toString());
    }

    @Test
    public void whenBothNetworksHaveAVideoTheOneAskedFirstPlaysAndShowReportsIt() {
        config.rvAdP = 50;
        GameAdManager manager = manager();
        manager.loadRewardAd();
        idle();

        Events events = new Events();
        assertTrue(manager.showRewardAd(events));
        closeVideo();
        assertEquals("close", events.list.get(events.list.size() - 1));
    }

    @Test
    public void whenTheFirstNetworkHasNoVideoTheOtherOnePlays() {
        config.rvAdP = 100;
        GameAdManager manager = manager();
        manager.loadRewardAd(); // only GDT has a video
        idle();
        manager.rewardAdProbability = 50; // either network may be asked first

        Events events = new Events();
        manager.showRewardAd(events);
        closeVideo();
        assertTrue(events.list.toString(), events.list.contains("reward"));
        assertEquals("close", events.list.get(events.list.size() - 1));
    }

    @Test
    public void aFailedRewardLoadTakesTheCallersErrorBranch() {
        PlaceholderAd.setLoadError(40000, "no ad");
        config.rvAdP = 0;
        GameAdManager manager = manager();
        manager.loadRewardAd();
        idle();

        Events events = new Events();
        assertFalse(manager.showRewardAd(events));
        idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(events.list.contains("show"));
    }

    @Test
    public void bannerLoadsIntoItsBoxAndItsCloseRemovesIt() {
        config.bnAdP = 0;
        GameAdManager manager = manager();
        manager.loadBannerAd();
        idle();
        manager.showBannerAd();
        idle();
        assertEquals(1, bannerBox.getChildCount());

        bannerBox.findViewWithTag(PlaceholderAd.CLOSE).performClick();
        idle();
        assertEquals(0, bannerBox.getChildCount());
    }

    @Test
    public void vipMembersGetNoBanner() {
        MemberInfoRes vip = new MemberInfoRes();
        vip.vip = true;
        MemberInfoLoader.memberInfo = vip;
        config.bnAdP = 0;
        GameAdManager manager = manager();
        manager.loadBannerAd();
        idle();
        manager.showBannerAd();
        idle();
        assertEquals(0, bannerBox.getChildCount());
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
