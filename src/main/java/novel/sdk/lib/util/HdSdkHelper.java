package novel.sdk.lib.util;

import android.util.Log;

/**
 * Hands the page's interactive-ad (HD SDK) click data on; no such SDK is joined, so it is logged.
 */
public class HdSdkHelper {

    public static void handleClick(String params) {
        Log.i("HdSdkHelper", "click: " + params);
    }
}
