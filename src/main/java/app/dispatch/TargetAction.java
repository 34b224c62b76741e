/*
 * A single bitmap and a list of bitmaps both lead to onSuccess, and neither bitmap is passed on to
 * the callback.
 */
package app.dispatch;

import android.graphics.Bitmap;

import java.util.List;
import app.imageloader.RequestAction;

/**
 * RequestAction with no typed result that reports only success or failure to an optional callback.
 */
public class TargetAction extends RequestAction<Void> {

    public String tag;

    public Callback2 callback;

    @Override
    public void complete(Bitmap bitmap) {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void onBitmaps(List<Bitmap> bitmaps) {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    @Override
    public void error() {
        if (callback != null) {
            callback.onError();
        }
    }

    @Override
    public void cancel() {
        super.cancel();
        // Clearing the callback after the base cancel means any later complete, onBitmaps or error
        // call does nothing.
        callback = null;
    }

    protected TargetAction () {
        super(null, null, false, null,
                false, 0L, false, null,
                null);
    }
}
