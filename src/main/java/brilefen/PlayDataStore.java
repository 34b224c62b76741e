package brilefen;

import app.util.PreferenceHelper;

/**
 * Keeps the seconds played per game and tells the host app's play-time hook the new total.
 */
public class PlayDataStore {
    public static void save(String game, int seconds) {
        String key = "key_play_time_" + game;
        int total = PreferenceHelper.getInt(key, 0) + seconds;
        PreferenceHelper.setInt(key, total);
        if (CmGameSdk.playTimeCallback != null) {
            CmGameSdk.playTimeCallback.gamePlayTimeCallback(game, total);
        }
    }

    public static int getTotal(String game) {
        return PreferenceHelper.getInt("key_play_time_" + game, 0);
    }
}
