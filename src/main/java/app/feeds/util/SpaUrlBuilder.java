/*
 * Appends two query parameters to the given key: qqse_extStr, a Base64 form of a JSON object built
 * from five of the arguments, and qqse_categoryId.
 */
package app.feeds.util;

import android.text.TextUtils;

import app.zenderen.AppLog;
import android.util.Base64;

import org.json.JSONObject;

public class SpaUrlBuilder {

    public static String buildSpaUrl(String key, String pushKey, String pkg, int categoryId, String feedContextMd5, String feedTabId, String feedPosId) {
        StringBuilder sbUrl = new StringBuilder(key);

        JSONObject jsonObject = new JSONObject();
        try {
            // org.json drops a key whose value is null, so null arguments are left out of the
            // JSON.
            jsonObject.put("H5_KEY", pushKey);
            jsonObject.put("H5_PKG", pkg);
            jsonObject.put("H5_FEED_CONTEXT_MD5", feedContextMd5);
            jsonObject.put("H5_FEED_TAB_ID", feedTabId);
            jsonObject.put("H5_FEED_POSID", feedPosId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String str = jsonObject.toString();

        String str2 = null;
        try {
            // Flag 0 is Base64.DEFAULT, which pads the output and ends lines with newlines. If
            // encoding fails, the plain JSON text is used instead.
            str2 = Base64.encodeToString(str.getBytes(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(str2)) {
            str = str2;
        }
        if (key.indexOf("?") < 0) {
            // A key without "?" ends up with "?&" before the first parameter, so "page" becomes
            // "page?&qqse_extStr=...&qqse_categoryId=7".
            sbUrl.append("?");
        }
        sbUrl.append("&");
        sbUrl.append("qqse_extStr");
        sbUrl.append("=");
        sbUrl.append(str);

        sbUrl.append("&");
        sbUrl.append("qqse_categoryId");
        sbUrl.append("=");
        sbUrl.append(categoryId);

        AppLog.d("FeedsSpaUtils", "getSpaUrl::" + sbUrl.toString());
        return sbUrl.toString();
    }
}
