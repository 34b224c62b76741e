/*
 * Shows a toast on the context's main thread, restyled with the tmps_bg_round_black background and
 * tmps_text_white_m text style whenever the toast still has a view. Both show overloads lead into
 * showWithGravity, which posts the work to a Handler on the main looper, so any thread may call
 * it. A resId of -1 selects the given text instead of a string resource. Each posted run takes the
 * class lock, and an exception is printed, not thrown.
 */
package app.menu;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.uilib.R;

import app.page.UiUtils;
import app.util3.DensityUtils;

public abstract class ToastHelper {

    /**
     * Places the toast at the bottom, centred horizontally, 72 dp above the edge.
     */
    public static void show(final Context context, int resId, final CharSequence text, final int duration, boolean top) {
        showWithGravity(context, resId, text, duration, top, Gravity.BOTTOM, 0, DensityUtils.dpToPx(context, 72f));
    }

    public static void showWithGravity(final Context context, final int resId, final CharSequence text, final int duration,
            boolean top, final int gravity, final int xOffset, final int yOffset) {
        // A new Handler on the context's main looper runs the toast work on the UI thread.
        Handler handler = new Handler(context.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (ToastHelper.class) {
                    try {
                        // The view returned by makeText is restyled in place when there is one;
                        // its first child is assumed to be the TextView. From Android 11 a text
                        // toast has no view and shows unstyled.
                        Toast toast = Toast.makeText(context, null, duration);
                        if (toast != null) {
                            // -1 means show the given text; any other value is looked up as a
                            // string resource.
                            if (resId == -1) {
                                toast.setText(text);
                            } else {
                                toast.setText(UiUtils.getStringRes(context, resId));
                            }

                            View view = toast.getView();
                            if (view != null) {
                                UiUtils.setBackgroundRes(view, R.drawable.tmps_bg_round_black);
                                // Adds 10 dp of padding on all four sides.
                                int verticalPadding = DensityUtils.dpToPx(context, 10f);
                                int horizontalPadding = DensityUtils.dpToPx(context, 10f);
                                view.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);

                                ViewGroup viewGroup = (ViewGroup) view;
                                TextView textView = (TextView) viewGroup.getChildAt(0);
                                // The two-argument setTextAppearance is the form available below
                                // API 23.
                                if (Build.VERSION.SDK_INT >= 23) {
                                    textView.setTextAppearance(R.style.tmps_text_white_m);
                                } else {
                                    textView.setTextAppearance(context, R.style.tmps_text_white_m);
                                }
                                toast.setView(view);
                            }
                            toast.setGravity(gravity, xOffset, yOffset);
                            toast.show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Literal text, long duration and the default bottom placement.
     */
    public static void show(Context context, String text) {
        show(context, -1, text, Toast.LENGTH_LONG, false);
    }

}
