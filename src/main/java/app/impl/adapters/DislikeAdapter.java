package app.impl.adapters;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.feeds.sdk.core.service.api.DislikeService;

/**
 * The host's DislikeService: a dislike and a notice both show their text as a short toast, on the
 * main thread.
 */
public class DislikeAdapter implements DislikeService {
    private final Context context;

    public DislikeAdapter(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void dislike(String reason) {
        showToast(reason);
    }

    @Override
    public void showToast(final String text) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
