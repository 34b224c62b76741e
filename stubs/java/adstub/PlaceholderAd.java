/* Stand-in helper of the ad SDK stand-ins (TT, GDT, TuiA/Fox), which no registry serves: their plain placeholder ad. */
package adstub;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in helper shared by the ad SDK stand-ins (TT, GDT, Fox/TuiA): the plain placeholder ad they all show
 * (a view with the word "Ad", or a placeholder screen for full-screen and reward video), the main-thread post
 * their callbacks arrive through, and the load error a test's own call may ask for.
 */
public final class PlaceholderAd {
    /** Tag of the close button of a placeholder ad view or screen. */
    public static final String CLOSE = "ad_close";
    /** Tag of the "Ad" text that takes the click of a placeholder ad. */
    public static final String BODY = "ad_body";

    private static int errorCode;
    private static String errorMsg;

    private PlaceholderAd() {
    }

    /** A test's own call: every ad load fails with this code and message until cleared with a null message. */
    public static void setLoadError(int code, String msg) {
        errorCode = code;
        errorMsg = msg;
    }

    public static boolean failing() {
        return errorMsg != null;
    }

    public static int errorCode() {
        return errorCode;
    }

    public static String errorMsg() {
        return errorMsg;
    }

    /** The activity a context stands for (the SDKs take a Context where they show a screen). */
    public static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** A small grey box with the word "Ad" and a close button ("X"). */
    public static FrameLayout view(Context ctx, View.OnClickListener onClick, View.OnClickListener onClose) {
        FrameLayout box = new FrameLayout(ctx);
        box.setBackgroundColor(Color.LTGRAY);
        TextView body = new TextView(ctx);
        body.setText("Ad");
        body.setTag(BODY);
        body.setTextColor(Color.BLACK);
        body.setGravity(Gravity.CENTER);
        body.setMinHeight((int) (60 * ctx.getResources().getDisplayMetrics().density));
        body.setOnClickListener(onClick);
        box.addView(body, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Button close = new Button(ctx);
        close.setText("X");
        close.setTag(CLOSE);
        close.setOnClickListener(onClose);
        box.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.END | Gravity.TOP));
        return box;
    }

    /** A full-screen placeholder screen: the word "Ad" (or the given view) and a "Close" button; onClose runs once it is gone. */
    public static Dialog screen(Activity activity, View content, View.OnClickListener onClick, final Runnable onClose) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout page = new LinearLayout(activity);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setBackgroundColor(Color.DKGRAY);
        if (content == null) {
            TextView body = new TextView(activity);
            body.setText("Ad");
            body.setTag(BODY);
            body.setTextColor(Color.WHITE);
            body.setTextSize(32);
            body.setGravity(Gravity.CENTER);
            body.setOnClickListener(onClick);
            content = body;
        }
        page.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        Button close = new Button(activity);
        close.setText("Close");
        close.setTag(CLOSE);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        page.addView(close, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setContentView(page);
        dialog.setOnDismissListener(d -> {
            if (onClose != null) {
                onClose.run();
            }
        });
        dialog.show();
        return dialog;
    }

    /** Runs r once v is on screen (attached to a window). */
    public static void whenShown(View v, final Runnable r) {
        if (v.isAttachedToWindow()) {
            r.run();
            return;
        }
        v.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                view.removeOnAttachStateChangeListener(this);
                r.run();
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
            }
        });
    }
}
