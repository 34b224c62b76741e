package com.cmcm.cmgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cmcm.cmgame.activity.H5GameActivity;
import com.cmcm.cmgame.activity.RewardVideoJs;
import com.cmcm.cmgame.membership.MembershipGameJsForGame;
import com.elrodex.freewifi.module.misc.CMGameActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import adstub.PlaceholderAd;
import app.ad.GameAdManager;
import app.net.UserAccountManager;
import cmgameserver.GameServer;
import game.sdk.core.membership.MemberInfoLoader;

@RunWith(RobolectricTestRunner.class)
public class GameCentreTest {
    static GameServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new GameServer("http://127.0.0.1:18094");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void freshAccount() {
        // a device has an Android id (the requests' device id)
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "0123456789abcdef");
        // a fresh install: no signed-in user (the SDK's prefs store outlives one test's app)
        UserAccountManager.getInstance().setUserInfo(null);
        UserAccountManager.getInstance().saveLoginState(0, "");
        MemberInfoLoader.memberInfo = null;
    }

    static void waitFor(Callable<Boolean> done, long millis) throws Exception {
        long end = System.nanoTime() + millis * 1000000L;
        while (!done.call()) {
            assertTrue("timed out", System.nanoTime() < end);
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static List<String> texts(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.game_title_tv);
            TextView header = list.getChildAt(i).findViewById(R.id.cmgame_sdk_tvTitle);
            out.add(title != null ? title.getText().toString() : "# " + header.getText());
        }
        return out;
    }

    /** Opens the game centre and taps a game of its list; returns the start of the screen the tap opens. */
    static Intent tapGame(String name) throws Exception {
        final GameView view = Robolectric.buildActivity(CMGameActivity.class).setup().get().gameView;
        waitFor(() -> view.adapter.getItemCount() > 0, 30000);
        texts(view.gameList);
        for (int i = 0; i < view.gameList.getChildCount(); i++) {
            TextView title = view.gameList.getChildAt(i).findViewById(R.id.game_title_tv);
            if (title != null && name.contentEquals(title.getText())) {
                view.gameList.getChildAt(i).performClick();
            }
        }
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static WebView web(H5GameActivity player) {
        return (WebView) player.webController.getWebView();
    }

    /** The page of the player has finished loading (Robolectric's WebView loads nothing: its client is told). */
    static void pageFinished(H5GameActivity player) {
        shadowOf(web(player)).getWebViewClient().onPageFinished(web(player), shadowOf(web(player)).getLastLoadedUrl());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theGameCentreShowsTheServersGamesByTab() throws Exception {
        int logins = server.requests("/xyx_sdk/user/tourist_login").size();
        CMGameActivity activity = Robolectric.buildActivity(CMGameActivity.class).setup().get();
        final GameView view = activity.gameView;
        final LinearLayout tabs = view.tabLayout;
        waitFor(() -> tabs.getChildCount() == 2 && view.adapter.getItemCount() > 0, 30000);

        assertEquals("Hot", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("Brain", ((TextView) tabs.getChildAt(1)).getText().toString());
        assertEquals(java.util.Arrays.asList("# Casual", "Snake", "Bubble Shooter", "# Puzzle", "2048", "Sudoku",
                "# Action", "Road Racer"), texts(view.gameList));
        // each game's icon is the server's picture (a square of the game's colour)
        final ImageView icon = view.gameList.getChildAt(1).findViewById(R.id.game_icon_img);
        waitFor(() -> icon.getDrawable() instanceof BitmapDrawable, 30000);
        assertEquals(0xFF, Color.alpha(((BitmapDrawable) icon.getDrawable()).getBitmap().getPixel(0, 0)));

        tabs.getChildAt(1).performClick();
        assertTrue(tabs.getChildAt(1).isSelected());
        assertEquals(java.util.Arrays.asList("# Puzzle", "2048", "Sudoku"), texts(view.gameList));
        // the game centre signs the user in as a tourist
        waitFor(() -> UserAccountManager.getInstance().isLoggedIn(), 30000);
        assertEquals(logins + 1, server.requests("/xyx_sdk/user/tourist_login").size());
    }

    @Test
    public void aFreeGameFromTheListShowsItsPageMenuAndBannerAndPlaysTheRewardVideoThroughGameAdManager() throws Exception {
        Intent intent = tapGame("Road Racer");
        assertEquals(H5GameActivity.class.getName(), intent.getComponent().getClassName());
        H5GameActivity player = Robolectric.buildActivity(H5GameActivity.class, intent).setup().get();
        assertNotNull(GameAdManager.instance.bannerAd);
        shadowOf(Looper.getMainLooper()).idle();
        // the page is seen at once (no loading picture over it), with the menu that the game's config names
        assertEquals(View.GONE, player.findViewById(R.id.cmgame_sdk_image_loading).getVisibility());
        assertEquals(View.VISIBLE, player.findViewById(R.id.cmgame_sdk_fixed_menu).getVisibility());
        ViewGroup banner = player.findViewById(R.id.cmgame_sdk_banner_container);
        assertEquals(0, banner.getChildCount());
        pageFinished(player);
        assertEquals(1, banner.getChildCount());
        assertEquals(View.VISIBLE, banner.getVisibility());
        // the banner is as wide as the screen
        View screen = player.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 720, 1280);
        assertEquals(720, banner.getChildAt(0).getWidth());

        // the page's reward call plays the video GameAdManager loaded with the player (at once)
        RewardVideoJs.RewardVideoJsInterface reward = (RewardVideoJs.RewardVideoJsInterface) shadowOf(web(player)).getJavascriptInterface("RewardVideo");
        reward.startRewardVideo();
        Dialog video = ShadowDialog.getLatestDialog();
        assertTrue(video.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        video.getWindow().getDecorView().findViewWithTag(PlaceholderAd.CLOSE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:onRewardVideoResult(true)", shadowOf(web(player)).getLastEvaluatedJavascript());

        // the interstitial (by default a full-screen video) shows from its configured count of loads on: the second
        pageFinished(player);
        assertTrue(ShadowDialog.getLatestDialog() != video && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aMemberIsSeenAsOneByTheGamePageAndGetsNoBanner() throws Exception {
        Robolectric.buildActivity(CMGameActivity.class).setup();
        waitFor(() -> UserAccountManager.getInstance().isLoggedIn(), 30000);
        server.setVip(UserAccountManager.getInstance().getUserId(), true);
        // signed in, the game centre asks the membership server on the next visit
        H5GameActivity player = Robolectric.buildActivity(H5GameActivity.class, tapGame("Road Racer")).setup().get();
        final MembershipGameJsForGame vip = (MembershipGameJsForGame) shadowOf(web(player)).getJavascriptInterface("GameVipJS");
        waitFor(vip::isVip, 30000);
        pageFinished(player);
        assertEquals(0, ((ViewGroup) player.findViewById(R.id.cmgame_sdk_banner_container)).getChildCount());
    }
}
