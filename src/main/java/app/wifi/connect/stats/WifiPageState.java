package app.wifi.connect.stats;

import java.util.concurrent.atomic.AtomicBoolean;

/** Whether a Wi-Fi list page is in the foreground. */
public class WifiPageState {
    public static final AtomicBoolean active = new AtomicBoolean(false);
}
