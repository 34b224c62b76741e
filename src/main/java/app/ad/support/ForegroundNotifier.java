/*
 * Lazily created singleton that forwards foreground/background changes to at most one
 * ForegroundListener. setListener replaces any earlier listener, and null removes it.
 * notifyForeground calls the listener synchronously on the caller's thread, or does nothing when
 * none is set.
 */
package app.ad.support;

public class ForegroundNotifier {

    public static ForegroundNotifier sInstance;
    public ForegroundListener mListener;

    public static ForegroundNotifier getInstance() {

        if (sInstance == null) {
            synchronized (ForegroundNotifier.class) {
                if (sInstance == null) {
                    sInstance = new ForegroundNotifier();
                }
            }
        }

        return sInstance;
    }
    public void notifyForeground(boolean isForeground){

        if(mListener != null){
            mListener.onForegroundChanged(isForeground);
        }
    }

    public void setListener(ForegroundListener listener){

        mListener = listener;
    }

    public interface ForegroundListener{

        void onForegroundChanged(boolean isForeground);
    }

}
