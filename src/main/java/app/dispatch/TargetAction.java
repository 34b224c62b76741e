package app.dispatch;

import android.graphics.Bitmap;

import java.util.List;

/**
 * Action with no typed result that reports only success or failure to an optional callback.
 */
public class TargetAction extends Action<Void> {

    public String tag;

    public Callback2 callback;

    @Override
    public void onBitmap(Bitmap bitmap) {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    @Override
    public void onBitmaps(List<Bitmap> bitmaps) {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    @Override
    public void onError(int resId) {
        if (callback != null) {
            callback.onError();
        }
    }

    @Override
    public void cancel() {
        super.cancel();
        // Clearing the callback keeps later results for this action from reaching it.
        callback = null;
    }

    protected TargetAction () {
        super(null, null, false, null,
                false, 0L, false, null,
                null, false, false, 0, false, 0.0);
    }
}
