/*
 * Decides once whether the native video cache path can be used, and keeps the answer in a static
 * flag so later calls skip the ID and class checks.
 */
package app.util;

import android.text.TextUtils;

import cmgame.sdk.config.AdIds;

public class AdAvailability {

    public static Boolean useNativeVideoCache;

    public static boolean isNativeVideoCache() {

        // Null means not yet resolved. The first call sets the value to true only when at least
        // one ID is set and both classes load.
        if (useNativeVideoCache == null) {
            if (!(TextUtils.isEmpty(AdIds.getGdtRewardVideoId()) && TextUtils.isEmpty(AdIds.getGdtBannerId()) && TextUtils.isEmpty(AdIds.getGdtInterId()))) {

                Class cls = null;
                Class clsCache = null;
                try {
                    cls = Class.forName("com.qq.e.ads.banner.BannerView");

                    clsCache = Class.forName("app.ads.gdt.GdtGameAd");

                } catch (Exception e) {
                    e.printStackTrace();
                }


                useNativeVideoCache = !(cls == null || clsCache == null);
            } else {
                useNativeVideoCache = false;
            }
        }

        return useNativeVideoCache;
    }
}
