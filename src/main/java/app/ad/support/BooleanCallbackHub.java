/*
 * Lazily created shared hub holding at most one boolean callback; setCallback replaces it, and
 * dispatch forwards a value to it or does nothing when none is set.
 */
package app.ad.support;

public class BooleanCallbackHub {

    public static BooleanCallbackHub instance;

    public static BooleanCallbackHub getInstance() {
        // Rechecked inside the class lock so only one caller creates the instance.
        if (instance == null) {
            synchronized (BooleanCallbackHub.class) {
                if (instance == null) {
                    instance = new BooleanCallbackHub();
                }
            }
        }
        return instance;
    }

    public interface BooleanCallback {
        void onResult(boolean b);
    }

    public BooleanCallback callback;

    public void dispatch(boolean b) {
        if (callback != null) callback.onResult(b);
    }

    public void setCallback(BooleanCallback cb) {
        this.callback = cb;
    }
}
