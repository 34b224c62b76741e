package app.util;

import com.cmcm.cmgame.config.ConfigJsonCache;

import java.util.Calendar;

import org.json.JSONObject;

/**
 * The game SDK's cloud settings read with a typed default (section "" holds the global ones, a game
 * id the per-game ones), plus the per-day counters of the game ads.
 */
public class PrefUtil {
    /** The cloud config function type that carries the game SDK's settings. */
    public static final int FUNC_TYPE = 1;

    public static <T> T get(String section, String key, T defValue, Class<T> type) {
        return getValue(section, key, defValue, type);
    }

    /**
     * The setting converted to the type asked for; the default when the section or key is missing
     * or the value does not convert.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getValue(String section, String key, T defValue, Class<T> type) {
        JSONObject json = ConfigJsonCache.getJson(FUNC_TYPE, section);
        if (json == null || key == null || !json.has(key)) {
            return defValue;
        }
        Object value = json.opt(key);
        try {
            if (type == Integer.class || type == int.class) {
                return (T) Integer.valueOf(value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(value.toString().trim()));
            }
            if (type == Long.class || type == long.class) {
                return (T) Long.valueOf(value instanceof Number ? ((Number) value).longValue() : Long.parseLong(value.toString().trim()));
            }
            if (type == Double.class || type == double.class) {
                return (T) Double.valueOf(value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(value.toString().trim()));
            }
            if (type == Float.class || type == float.class) {
                return (T) Float.valueOf(value instanceof Number ? ((Number) value).floatValue() : Float.parseFloat(value.toString().trim()));
            }
            if (type == Boolean.class || type == boolean.class) {
                if (value instanceof Boolean) {
                    return (T) value;
                }
                if (value instanceof Number) {
                    return (T) Boolean.valueOf(((Number) value).intValue() != 0);
                }
                String s = value.toString().trim();
                if ("true".equalsIgnoreCase(s) || "false".equalsIgnoreCase(s)) {
                    return (T) Boolean.valueOf(s);
                }
                return defValue;
            }
            if (type == String.class) {
                return (T) value.toString();
            }
            return type.isInstance(value) ? type.cast(value) : defValue;
        } catch (RuntimeException e) {
            return defValue;
        }
    }

    /** Whether the time falls on today's calendar day in this device's time zone. */
    public static boolean isToday(long timeMillis) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(timeMillis);
        return now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR);
    }

    /** Counts an ad action (shown, clicked, closed...) of an ad slot and type for today. */
    public static void recordAdAction(String adTag, int adType, int action) {
        String key = "ad_action_" + adTag + "_" + adType + "_" + action;
        PreferenceHelper.setInt(key, todayCount(key) + 1);
        PreferenceHelper.setLong(key + "_day", System.currentTimeMillis());
    }

    /**
     * Counts this chance to show a game's interstitial and says whether it may show: only from the
     * firstDelay-th chance of the game on, and each day from the dailyDelay-th chance of that day.
     */
    public static boolean shouldShowInteractionAd(String gameId, int firstDelay, int dailyDelay) {
        String totalKey = "inter_ad_total_" + gameId;
        String dayKey = "inter_ad_day_" + gameId;
        int total = PreferenceHelper.getInt(totalKey, 0) + 1;
        int today = todayCount(dayKey) + 1;
        PreferenceHelper.setInt(totalKey, total);
        PreferenceHelper.setInt(dayKey, today);
        PreferenceHelper.setLong(dayKey + "_day", System.currentTimeMillis());
        return total >= firstDelay && today >= dailyDelay;
    }

    private static int todayCount(String key) {
        return isToday(PreferenceHelper.getLong(key + "_day", 0)) ? PreferenceHelper.getInt(key, 0) : 0;
    }
}
