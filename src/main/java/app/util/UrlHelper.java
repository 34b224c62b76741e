/*
 * Builds query strings carrying device and user parameters and offers small app-level checks.
 * appendCommonParams chains appendParam, which encodes key and value and adds the pair only if
 * that exact text is not already in the url.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

public class UrlHelper {

  public static boolean isLegacyAndroid() {
    return Build.VERSION.SDK_INT <= 22;
  }

  static boolean isInGodsVision() {
    return PreferenceHelper.getBoolean("in_gods_vision", ContextUtils.isGodsVisionDefault());
  }

  public static void restartApp(Context context) {
    Intent intent = context.getPackageManager().
        getLaunchIntentForPackage(context.getPackageName());
    context.startActivity(intent);
  }

  public static String appendCommonParams(String url) {
    Context context = ContextUtils.getContext();
    if (PreferenceHelper.isConsoleEnabled()) {
      url = appendParam(url, "vconsole", "true");
    }
    // Pairs are appended in a fixed order: cn, uid, xaid, brand, model, api_level, after the
    // optional vconsole flag.
    return appendParam(
        appendParam(
            appendParam(
                appendParam(
                    appendParam(
                        appendParam(url, "cn", ContextUtils.getChannel()),
                        "uid", Long.toString(ContextUtils.getUid())),
                    "xaid", DeviceInfo.getAndroidId(context)),
                "brand", DeviceInfo.getBrand()),
            "model", DeviceInfo.getModel()),
        "api_level", Integer.toString(DeviceInfo.getSdkInt()));
  }

  public static boolean isValidUrl(String url) {
    return !TextUtils.isEmpty(url) && url.length() >= 5;
  }

  public static String appendParam(String url, String key, String value) {
    return appendQuery(url, Uri.encode(key) + '=' + Uri.encode(value));
  }

  private static String appendQuery(String url, String query) {
    // The separator depends on an existing '?': "/p" plus cn=x gives "/p?cn=x", then uid=5 gives
    // "/p?cn=x&uid=5"; repeating the same pair leaves the url unchanged.
    if (!url.contains(query)) {
      url = url + (url.contains("?") ? '&' : '?') + query;
    }
    return url;
  }
}
