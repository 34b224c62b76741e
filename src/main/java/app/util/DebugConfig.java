package app.util;

/**
 * Whether the game SDK runs in debug mode (the app config's debug flag).
 */
public class DebugConfig {
    public static boolean isDebug() {
        return ContextUtils.appConfig.isDebugMode();
    }
}
