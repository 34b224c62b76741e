/*
 * Static getters and setters for three boolean flags kept in the "feeds_ep_sp" preference store,
 * which is looked up from ServiceLocator again on every call. FeedsConchAdapter writes these flags
 * from push messages.
 */
package app.feeds.conch;

import app.api.sdk.service.storage.PrefsEditor;
import app.api.sdk.service.storage.PrefsProvider;
import app.module.core.service.api.ServiceLocator;

public class FeedsPrefs {

    private static final String SPA_GUIDE_SHOWN = "f_a_s_g_s_p_s";

    public static boolean getSpaGuideShown() {
        return getPrefs().getBoolean(SPA_GUIDE_SHOWN, false);
    }

    private static final String  WIFI_AUTO_DOWNLOAD = "f_a_w_a_d_s";

    public static boolean isWifiAutoDownload() {
        // Reads true until a value is stored; the download-count flag does the same, while the
        // guide flag defaults to false.
        return getPrefs().getBoolean(WIFI_AUTO_DOWNLOAD, true);
    }

    public static PrefsEditor getPrefs() {
        return ServiceLocator.get(PrefsProvider.class).getPrefs("feeds_ep_sp");
    }

    private static final String FEED_DOWNLOAD_COUNT_ENABLE = "feeds_d_c_enable";
    public static boolean isDownloadCountEnabled() {
        return getPrefs().getBoolean(FEED_DOWNLOAD_COUNT_ENABLE, true);
    }

    public static void setSpaGuideShown(boolean z) {
        getPrefs().putBoolean(SPA_GUIDE_SHOWN, z);
    }

    public static void setWifiAutoDownload(boolean z) {
        getPrefs().putBoolean(WIFI_AUTO_DOWNLOAD, z);
    }

    public static void setDownloadCountEnabled(boolean z) {
        getPrefs().putBoolean(FEED_DOWNLOAD_COUNT_ENABLE, z);
    }
}
