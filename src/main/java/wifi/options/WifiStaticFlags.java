package wifi.options;


/**
 * Process-wide copies of WifiOptions, written by RaltaRaLauncher.start.
 */
public class WifiStaticFlags {

    public static boolean secureMode = false;
    public static boolean autoConnect = false;
    public static boolean showToast = false;
    public static boolean debugMode = false;

}
