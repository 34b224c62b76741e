/*
 * Runs a callback once a ViewGroup has a size: straight away if it is already measured, otherwise
 * from the first pre-draw pass where both dimensions are non-zero.
 */
package g.r.a.g.s.refresh;

import android.content.Context;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

public class LayoutWaiter {
    public interface OnLayoutReadyListener {
        void onLayoutReady(Context context, ViewGroup view);
    }

    public static void runWhenLaidOut(final Context context, final ViewGroup view, final OnLayoutReadyListener listener) {
        final int width = view.getMeasuredWidth();
        final int height = view.getMeasuredHeight();
        // Only 0x0 waits; a view measured as 300x0 calls back at once.
        if (!(width == 0 && height == 0)) {
            listener.onLayoutReady(context, view);
            return;
        }
        // Not measured yet: wait for a pre-draw pass with a real size
        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                int width = view.getMeasuredWidth();
                int height = view.getMeasuredHeight();
                // Needs both sides non-zero. The listener removes itself before calling back so it
                // fires only once, and returning true never cancels the draw.
                if (width != 0 && height != 0) {
                    view.getViewTreeObserver().removeOnPreDrawListener(this);
                    listener.onLayoutReady(context, view);
                }
                return true;
            }
        });
    }
}
