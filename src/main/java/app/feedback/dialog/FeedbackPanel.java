/*
 * Contract for showing a reason-picking feedback dialog and for asking for fewer similar
 * recommendations.
 */
package app.feedback.dialog;

import android.content.Context;

public interface FeedbackPanel {

    void showFeedbackDialog(Context context, FeedbackListener cb);

    void reduceRecommend(Context context);

    interface FeedbackListener {
        void onReasonSelected(int reasonId);
    }
}
