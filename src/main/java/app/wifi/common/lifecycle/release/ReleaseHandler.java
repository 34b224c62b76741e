package app.wifi.common.lifecycle.release;

import wifi.conch.WifiUpdateManager;

/** The last screen of the SDK went away: stop the foreground list updates it asked for. */
public class ReleaseHandler {
    public static void release() {
        WifiUpdateManager.getInstance().requestStopUpdate(true);
    }
}
