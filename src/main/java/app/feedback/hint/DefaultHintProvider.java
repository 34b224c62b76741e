/*
 * Provides no hint content: both listeners are called back as soon as they are set, prefetch does
 * nothing, and every hint text is empty.
 */
package app.feedback.hint;

import android.content.Context;

public class DefaultHintProvider implements HintProvider {
    @Override
    public void setOnFinishListener(FinishListener listener) {
        // The listener fires during registration, on the caller's thread, and is not stored.
        if (listener != null) {
            listener.onFinish();
        }
    }

    @Override
    public void prefetch(Context context) {
        // No-op
    }

    @Override
    public void setOnDoneListener(DoneListener listener) {
        if (listener != null) {
            listener.onDone();
        }
    }

    @Override
    public String getHintText(int authCode) {
        return "";
    }
}
