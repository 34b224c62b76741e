/*
 * Shows an AdFeedbackView in a focusable PopupWindow placed near a given view. show builds the
 * popup through initPopup on its first call and reuses it afterwards. It wraps the caller's
 * callback so that cancel or confirm also dismisses the popup. The context kept from construction
 * is used for that first build, while the background drawable comes from the application context.
 */
package feeds.ui.adfeedback;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.tencent.ep.feeds.R;
import com.tencent.ep.feeds.ui.view.widget.ad.AdFeedbackView;

import g.r.a.g.context.ServiceContext;

public class AdFeedbackPopup {

    public PopupWindow popupWindow;
    public AdFeedbackView feedbackView;
    public Context context;

    public AdFeedbackPopup(Context context) {
        this.context = context;
    }

    /**
     * Each call replaces the feedback view's callback, so only the latest caller's callback is
     * notified.
     */
    public void show(View v, final AdFeedbackView.FeedbackCallback callback) {
        initPopup(context);
        feedbackView.setCallback(new AdFeedbackView.FeedbackCallback() {
            @Override
            public void onCancel() {
                // The caller's callback runs before the popup is dismissed.
                callback.onCancel();
                popupWindow.dismiss();
            }

            @Override
            public void onConfirm() {
                callback.onConfirm();
                popupWindow.dismiss();
            }
        });
        try {
            int[] tmp = new int[2];
            v.getLocationOnScreen(tmp);
            // NO_GRAVITY makes x and y absolute screen coordinates, placing the popup 5 px left of
            // and 10 px below the anchor's top left: an anchor at (200, 300) gives (195, 310).
            // Errors while showing are printed rather than thrown.
            popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, tmp[0] - 5, tmp[1] + 10);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void initPopup(Context context) {
        // Built only once; later calls keep the existing window and view.
        if (popupWindow == null) {
            feedbackView = new AdFeedbackView(context);
            // The final true makes the window focusable, so it takes focus while shown.
            popupWindow = new PopupWindow(feedbackView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    true);
            popupWindow.setTouchable(true);
            // With outside touch enabled and a background drawable set, a touch outside the window
            // dismisses it.
            popupWindow.setOutsideTouchable(true);
            Resources resources = ServiceContext.getInstance().getAppContext().getResources();
            popupWindow.setBackgroundDrawable(resources.getDrawable(R.drawable.tmps_feed_ic_feeds_ad_feedback_bg));
        }
    }
}
