package app.util2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import base.common.AppContextProvider;

/**
 * Short toasts from any thread, shown with the application context on the main thread.
 */
public class ToastUtils {
    public static void show(final CharSequence text) {
        final Context context = AppContextProvider.getContext();
        if (context == null || text == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
