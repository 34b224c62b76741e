/*
 * Supplies the context, background task posting and duration reporting that UiUtils forwards calls
 * to.
 */
package app.page;

import android.content.Context;

public interface AppHost {
    Context getContext();

    void postTask(Runnable task, String threadName);

    void reportDuration(String tag, long cost);
}
