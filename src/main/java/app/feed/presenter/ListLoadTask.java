/*
 * Continuation on a Boolean task that ignores the task's outcome and always returns null.
 */
package app.feed.presenter;

import app.reader.core.task.Continuation;
import app.reader.core.task.Task;

public class ListLoadTask implements Continuation<Boolean,Void> {
    @Override
    public Void then(Task<Boolean> task) throws Exception {
        return null;
    }
}
