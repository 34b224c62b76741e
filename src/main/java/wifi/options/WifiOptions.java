package wifi.options;


/**
 * Caller-facing settings; RaltaRaLauncher.start copies them into WifiStaticFlags, and later
 * changes here have no effect.
 */
public class WifiOptions {
    public boolean secureMode = false;
    public boolean autoConnect = false;
    public boolean showToast = false;
    public boolean debugMode = false;

    public void setSecureMode(boolean secureMode) {
        this.secureMode = secureMode;
    }

    public boolean isAutoConnect() {
        return autoConnect;
    }

    public boolean isShowToast() {
        return showToast;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public boolean isSecureMode() {
        return secureMode;
    }

    public void setAutoConnect(boolean autoConnect) {
        this.autoConnect = autoConnect;
    }

    public void setShowToast(boolean showToast) {
        this.showToast = showToast;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }
}
