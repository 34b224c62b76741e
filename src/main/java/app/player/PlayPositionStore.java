/*
 * Stores a playback position per URL as a long in a private SharedPreferences file, written
 * asynchronously with apply and read back as 0 when nothing is stored.
 */
package app.player;

import android.content.Context;
import android.content.SharedPreferences;

public class PlayPositionStore {

    public static void savePosition(Context context, String url, long position) {
        SharedPreferences preferences = context.getSharedPreferences(
                "NICE_VIDEO_PALYER_PLAY_POSITION", Context.MODE_PRIVATE);
        // The URL itself is the key, so each distinct URL string has its own saved position.
        preferences.edit().putLong(url, position).apply();
    }

    public static long getPosition(Context context, String url) {
        SharedPreferences preferences = context.getSharedPreferences(
                "NICE_VIDEO_PALYER_PLAY_POSITION", Context.MODE_PRIVATE);
        return preferences.getLong(url, 0);
    }

}
