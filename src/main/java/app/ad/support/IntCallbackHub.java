/*
 * Single-slot pattern for int results: a lazily created instance, one replaceable callback,
 * clearCallback to drop it, and dispatch doing nothing when the slot is empty.
 */
package app.ad.support;

public class IntCallbackHub {

    public static IntCallbackHub instance;

    public static IntCallbackHub getInstance() {
        // Rechecked inside the class lock so only one caller creates the instance.
        if (instance == null) {
            synchronized (IntCallbackHub.class) {
                if (instance == null) {
                    instance = new IntCallbackHub();
                }
            }
        }
        return instance;
    }

    public interface IntCallback {
        void onResult(int b);
    }

    public IntCallback callback;

    public void dispatch(int b) {
        if (callback != null) callback.onResult(b);
    }

    public void setCallback(IntCallback cb) {
        this.callback = cb;
    }

    public void clearCallback() {
        if (this.callback != null){
            this.callback = null;
        }
    }
}
