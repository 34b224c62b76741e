/*
 * Lazily created shared hub holding at most one string event callback. setCallback replaces it,
 * clearCallback removes it, and dispatchEvent forwards to it or does nothing when none is set.
 */
package app.ad.support;

public class InstallCallbackHub {
    public static InstallCallbackHub instance;

    public static InstallCallbackHub getInstance() {
        if (instance == null) {
            synchronized (InstallCallbackHub.class) {
                if (instance == null) {
                    instance = new InstallCallbackHub();
                }
            }
        }
        return instance;
    }

    public interface EventCallback {
        void onEvent(String  event);
    }

    public EventCallback callback;

    public void dispatchEvent(String event) {
        if (callback != null) callback.onEvent(event);
    }

    public void setCallback(EventCallback cb) {
        this.callback = cb;
    }

    public void clearCallback() {
        // Clearing when already empty has no effect.
        if (this.callback != null){
            this.callback = null;
        }
    }
}
