package com.cmcm.cmgame.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cmcm.cmgame.GameView;
import com.cmcm.cmgame.R;
import com.cmcm.cmgame.view.FixedMenuView;
import com.cmcm.cmgame.view.FloatMenuView;
import com.elrodex.freewifi.module.misc.CMGameActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import adstub.PlaceholderAd;
import app.ad.GameDataCache;
import app.net.UserAccountManager;
import brilefen.CmGameSdk;
import cmgame.dialog.GameMoreDialog;
import cmgame.dialog.GameQuitDialog;
import cmgameserver.GameServer;
import game.sdk.core.membership.MemberInfoLoader;

@RunWith(RobolectricTestRunner.class)
public class H5PayGameActivityTest {
    static GameServer server;
    Application app;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new GameServer("http://127.0.0.1:18094");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // animations end at once, so the loading bar's frames don't move the clock on by themselves
        android.animation.ValueAnimator.class.getMethod("setDurationScale", float.class).invoke(null, 0f);
        android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "0123456789abcdef");
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        server.refused.clear();
        // a fresh install: no signed-in user (the SDK's prefs store outlives one test's app)
        UserAccountManager.getInstance().setUserInfo(null);
        UserAccountManager.getInstance().saveLoginState(0, "");
        MemberInfoLoader.memberInfo = null;
        // the game list comes from the start's refresh (BaseApp)
        waitFor(() -> CmGameSdk.getGameInfo("g_snake") != null, 30000);
    }

    static void waitFor(Callable<Boolean> done, long millis) throws Exception {
        long end = System.nanoTime() + millis * 1000000L;
        while (!done.call()) {
            assertTrue("timed out", System.nanoTime() < end);
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Opens a game as the player would be opened for it (the launch intent of H5PayGameActivity.show). */
    H5PayGameActivity open(String gameId) {
        H5PayGameActivity.showGameWithGameInfo(app, CmGameSdk.getGameInfo(gameId), null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(H5PayGameActivity.class, intent).setup().get();
    }

    static WebView web(H5PayGameActivity a) {
        return (WebView) a.webController.getWebView();
    }

    /** Opens the game and waits until its page is loaded (after the login and the start-up params). */
    H5PayGameActivity openLoaded(String gameId) throws Exception {
        final H5PayGameActivity a = open(gameId);
        waitFor(() -> server.gameUrl(gameId).equals(shadowOf(web(a)).getLastLoadedUrl()), 30000);
        return a;
    }

    @Test
    public void tappingAGameOpensThePlayerWhichLogsInPostsTheStartupParamsAndLoadsTheGame() throws Exception {
        CMGameActivity centre = Robolectric.buildActivity(CMGameActivity.class).setup().get();
        GameView view = centre.gameView;
        waitFor(() -> view.adapter.getItemCount() > 0, 30000);
        RecyclerView list = view.gameList;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        View snakeRow = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.game_title_tv);
            if (title != null && "Snake".contentEquals(title.getText())) {
                snakeRow = list.getChildAt(i);
            }
        }
        snakeRow.performClick();

        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(H5PayGameActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(server.gameUrl("g_snake"), intent.getStringExtra("ext_url"));
        final H5PayGameActivity player = Robolectric.buildActivity(H5PayGameActivity.class, intent).setup().get();
        assertEquals("Snake", ((TextView) player.findViewById(R.id.cmgame_sdk_text_game_name)).getText().toString());

        waitFor(() -> server.gameUrl("g_snake").equals(shadowOf(web(player)).getLastLoadedUrl()), 30000);
        assertFalse(server.requests("/xyx_sdk/user/tourist_login").isEmpty());
        List<String> posted = server.requests("/xyx_sdk/config/startup/params");
        assertTrue(posted.get(posted.size() - 1).contains("\"game_id_server\":\"g_snake\""));
        // the page reads the params the server gave through its bridge
        GameJs.GameJsInterface js = (GameJs.GameJsInterface) shadowOf(web(player)).getJavascriptInterface("GameJs");
        assertTrue(js.getStartupParams().contains("\"game_id\":\"g_snake\""));
        assertEquals(UserAccountManager.getInstance().getUserId(), js.getUid());
    }

    @Test
    public void aGameThatDoesNotFinishLoadingIn5SecondsOffersRetryOrQuit() throws Exception {
        H5PayGameActivity player = openLoaded("g_2048");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals("The game failed to load", shadowOf(dialog).getMessage().toString());
        assertEquals("Retry", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.isFinishing());
    }

    @Test
    public void aPageThatFinishesLoadingEntersTheGameWithoutTheFailureDialog() throws Exception {
        H5PayGameActivity player = openLoaded("g_2048");
        // the page finishes loading (Robolectric's WebView loads nothing: its client is told as WebView would)
        shadowOf(web(player)).getWebViewClient().onPageFinished(web(player), server.gameUrl("g_2048"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, player.findViewById(R.id.cmgame_sdk_idLoadding).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(View.VISIBLE, web(player).getVisibility());
    }

    @Test
    public void aFailedTouristLoginTakesTheFailurePathWithoutLoadingTheGame() throws Exception {
        server.refuse("/xyx_sdk/user/tourist_login");
        final H5PayGameActivity player = open("g_sudoku");
        waitFor(() -> player.handler.hasMessages(2), 30000);
        assertFalse(player.handler.hasMessages(1));
        assertFalse(UserAccountManager.getInstance().isLoggedIn());
        assertTrue(server.requests("/xyx_sdk/config/startup/params").isEmpty()
                || !server.requests("/xyx_sdk/config/startup/params").get(server.requests("/xyx_sdk/config/startup/params").size() - 1).contains("g_sudoku"));
        assertNull(shadowOf(web(player)).getLastLoadedUrl());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void theGamesBridgePlaysARewardVideoOpensTheMoreMenuAndQuitsThroughTheQuitDialog() throws Exception {
        final H5PayGameActivity player = openLoaded("g_snake");
        WebView web = web(player);

        RewardVideoJs.RewardVideoJsInterface reward = (RewardVideoJs.RewardVideoJsInterface) shadowOf(web).getJavascriptInterface("RewardVideo");
        assertTrue(reward.isRewardVideoEnabled());
        reward.startRewardVideo();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag(PlaceholderAd.CLOSE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:onRewardVideoResult(true)", shadowOf(web).getLastEvaluatedJavascript());

        GameJs.GameJsInterface js = (GameJs.GameJsInterface) shadowOf(web).getJavascriptInterface("GameJs");
        js.showMoreMenu(0);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog more = ShadowDialog.getLatestDialog();
        assertTrue(more instanceof GameMoreDialog && more.isShowing());
        assertEquals("Snake", ((TextView) more.findViewById(R.id.text_name)).getText().toString());
        more.findViewById(R.id.butn_cancel).performClick();
        assertFalse(more.isShowing());

        // the quit dialog recommends the server's related games (same category as Snake)
        waitFor(() -> GameDataCache.getRelatedGames("g_snake") != null, 30000);
        js.quitGame();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog quit = ShadowDialog.getLatestDialog();
        assertTrue(quit instanceof GameQuitDialog && quit.isShowing());
        ViewGroup recommended = (ViewGroup) ((ViewGroup) quit.findViewById(R.id.cmgame_sdk_game_recommend_layout)).getChildAt(0);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < recommended.getChildCount(); i++) {
            names.add(((TextView) recommended.getChildAt(i).findViewById(R.id.cmgame_sdk_game_name)).getText().toString());
        }
        assertEquals(java.util.Arrays.asList("Bubble Shooter"), names);
        quit.findViewById(R.id.cmgame_sdk_tv_quit_btn).performClick();
        assertTrue(player.isFinishing());
    }

    @Test
    public void recentGamesListTheGamesPlayedNewestFirstWithRelatedGames() throws Exception {
        openLoaded("g_snake");
        openLoaded("g_2048");
        waitFor(() -> GameDataCache.getRelatedGames("g_2048") != null, 30000);
        RecentPlayActivity recent = Robolectric.buildActivity(RecentPlayActivity.class).setup().get();
        RecyclerView list = recent.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.game_title_tv);
            TextView header = list.getChildAt(i).findViewById(R.id.cmgame_sdk_tvTitle);
            rows.add(title != null ? title.getText().toString() : "# " + header.getText());
        }
        assertEquals(java.util.Arrays.asList("2048", "Snake", "# Recommended for you", "Sudoku"), rows);
    }

    @Test
    public void theMenuStyleOfTheGamesExtensionShowsItsMenuWhoseRefreshReloadsAndWhoseCloseAsksToQuit() throws Exception {
        // Snake's names the float menu: a tap on its button opens the popup, whose refresh reloads the page
        H5PayGameActivity snake = openLoaded("g_snake");
        assertEquals(View.GONE, snake.findViewById(R.id.cmgame_sdk_fixed_menu).getVisibility());
        FloatMenuView floatMenu = snake.findViewById(R.id.cmgame_sdk_float_menu);
        assertEquals(View.VISIBLE, floatMenu.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        float x = floatMenu.menuView.getX() + floatMenu.menuView.getWidth() / 2f;
        float y = floatMenu.menuView.getY() + floatMenu.menuView.getHeight() / 2f;
        floatMenu.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        floatMenu.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        assertTrue(floatMenu.popupMenu.isShowing());
        floatMenu.popupMenu.getContentView().findViewById(R.id.cmgame_sdk_refresh_button).performClick();
        assertFalse(floatMenu.popupMenu.isShowing());
        assertEquals(1, shadowOf(web(snake)).getReloadInvocations());

        // 2048's names the fixed menu: its close asks to quit, as back does
        H5PayGameActivity game2048 = openLoaded("g_2048");
        FixedMenuView fixedMenu = game2048.findViewById(R.id.cmgame_sdk_fixed_menu);
        assertEquals(View.VISIBLE, fixedMenu.getVisibility());
        fixedMenu.closeButton.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof GameQuitDialog && ShadowDialog.getLatestDialog().isShowing());
    }
}
