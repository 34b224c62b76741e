/*
 * Contract for a hint source that can be prefetched, signals completion through two listener
 * types, and returns hint text for an auth code.
 */
package app.feedback.hint;

import android.content.Context;

public interface HintProvider {
    void setOnFinishListener(FinishListener listener);

    void prefetch(Context context);

    void setOnDoneListener(DoneListener listener);

    interface FinishListener {
        void onFinish();
    }

    interface DoneListener {
        void onDone();
    }

    String getHintText(int authCode);
}
