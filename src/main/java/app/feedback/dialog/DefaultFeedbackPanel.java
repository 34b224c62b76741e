/*
 * Shows a feedback dialog and reports reduced-recommendation requests. showFeedbackDialog wraps a
 * FeedbackDialogView in a title-less dialog with a transparent background and forwards the chosen
 * reason. reduceRecommend sends a fixed phrase to the DislikeService and does not use the context.
 */
package app.feedback.dialog;

import android.app.Dialog;
import android.content.Context;

import com.tencent.ep.feeds.delegate.feedback.view.FeedbackDialogView;

import app.module.core.service.api.ServiceLocator;
import com.feeds.sdk.core.service.api.DislikeService;

public class DefaultFeedbackPanel implements FeedbackPanel {
    /**
     * The pid argument is ignored.
     */
    public DefaultFeedbackPanel(int pid) {
    }

    @Override
    public void showFeedbackDialog(Context context, FeedbackListener cb) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(0));
        FeedbackDialogView view = new FeedbackDialogView(context);
        view.setCallback(new FeedbackDialogView.FeedbackCallback() {
            @Override
            public void onReasonSelected(int reasonId) {
                // The dialog closes before the listener runs; with a null listener it just closes.
                dialog.dismiss();
                if (cb != null) {
                    cb.onReasonSelected(reasonId);
                }
            }

            @Override
            public void onCancel() {
                // Cancelling only closes the dialog; the listener is not told.
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    @Override
    public void reduceRecommend(Context context) {
        ServiceLocator.get(DislikeService.class).dislike("今后减少此类内容推荐");
    }
}
