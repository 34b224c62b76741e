package com.cmcm.cmgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrodex.freewifi.module.misc.CMGameActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.net.UserAccountManager;
import cmgameserver.GameServer;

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

        tabs.getChildAt(1).performClick();
        assertTrue(tabs.getChildAt(1).isSelected());
        assertEquals(java.util.Arrays.asList("# Puzzle", "2048", "Sudoku"), texts(view.gameList));
        // the game centre signs the user in as a tourist
        waitFor(() -> UserAccountManager.getInstance().isLoggedIn(), 30000);
        assertEquals(logins + 1, server.requests("/xyx_sdk/user/tourist_login").size());
    }
}
