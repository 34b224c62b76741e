package sdk.game.core.track;

import android.view.MotionEvent;

import java.util.HashMap;
import java.util.Map;

import app.stats.BaseReport;

/**
 * Counts the taps made in each game and reports the count when the game is left.
 */
public class TouchTracker {
    public static final TouchTracker INSTANCE = new TouchTracker();
    public final Map<String, Integer> taps = new HashMap<>();
    public String currentGame;

    public static TouchTracker getInstance() {
        return INSTANCE;
    }

    public synchronized void onGameCreate(String gameId) {
        currentGame = gameId;
        taps.put(gameId, 0);
    }

    public synchronized void onTouch(MotionEvent event, String gameId) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && gameId != null) {
            Integer n = taps.get(gameId);
            taps.put(gameId, n == null ? 1 : n + 1);
        }
    }

    public synchronized int getTaps(String gameId) {
        Integer n = taps.get(gameId);
        return n == null ? 0 : n;
    }

    public synchronized void onGamePause() {
        if (currentGame == null) {
            return;
        }
        BaseReport report = new BaseReport("gamemoneysdk_game_touch");
        report.putString("gameid", currentGame);
        report.putInt("taps", getTaps(currentGame));
        report.send();
    }
}
