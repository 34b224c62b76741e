package novel.sdk.lib.track;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import java.util.HashMap;
import java.util.Map;

import vallavel.com.novel.manager.NovelSdk;

/**
 * The device and app parameters that the novel page's ads and their reports carry.
 */
public class AdParamsProvider {

    public static Map<String, Object> getParams(Activity activity) {
        Map<String, Object> params = new HashMap<>();
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        params.put("deviceId", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
        params.put("os", "android");
        params.put("osVersion", Build.VERSION.RELEASE);
        params.put("model", Build.MODEL);
        params.put("screenWidth", dm.widthPixels);
        params.put("screenHeight", dm.heightPixels);
        params.put("packageName", activity.getPackageName());
        return params;
    }

    public static Map<String, Object> buildParams(String mixId, String requestId, int pos, int adFrom, String advertId) {
        Map<String, Object> params = new HashMap<>();
        params.put("mixId", mixId);
        params.put("requestId", requestId);
        params.put("position", pos);
        params.put("adFrom", adFrom);
        params.put("advertId", advertId);
        params.put("timestamp", System.currentTimeMillis());
        params.put("packageName", NovelSdk.getContext().getPackageName());
        return params;
    }
}
