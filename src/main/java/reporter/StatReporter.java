package reporter;

import android.content.ContentValues;
import android.text.TextUtils;

import org.json.JSONObject;

import app.util.ContextUtils;
import app.util.HttpUtil;
import log.LogHelper;
import okhttp3.RequestBody;

/**
 * The game SDK's stat channel: each named event goes as JSON to the game server's report path
 * ({baseUrl}/xyx_sdk/report/NAME), or, for reportData, as a GET of the given url. Nothing is sent
 * while reporting is off.
 */
public class StatReporter {
    public static volatile boolean enabled;

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    public static void report(String name, ContentValues values, boolean immediate) {
        if (!enabled || TextUtils.isEmpty(name) || TextUtils.isEmpty(ContextUtils.getBaseUrl())) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            for (String key : values.keySet()) {
                json.put(key, values.getAsString(key));
            }
        } catch (Exception e) {
            LogHelper.warn("gamesdk_StatReporter", "report " + name, e);
            return;
        }
        HttpUtil.postAsync(ContextUtils.getBaseUrl() + "/xyx_sdk/report/" + name,
                RequestBody.create(HttpUtil.JSON_MEDIA_TYPE, json.toString()), null);
    }

    public static void reportData(String name, String url, boolean immediate) {
        if (!enabled || TextUtils.isEmpty(url)) {
            return;
        }
        HttpUtil.getAsync(url, null, null);
    }
}
