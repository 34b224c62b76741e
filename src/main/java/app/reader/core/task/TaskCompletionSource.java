package app.reader.core.task;

/**
 * The producer side of a Task: whoever holds it completes the task once.
 */
public class TaskCompletionSource<TResult> {
    private final bolts.TaskCompletionSource<TResult> source = new bolts.TaskCompletionSource<>();
    private final Task<TResult> task = new Task<>(source.getTask());

    public Task<TResult> getTask() {
        return task;
    }

    public boolean trySetResult(TResult result) {
        return source.trySetResult(result);
    }

    public boolean trySetError(Exception error) {
        return source.trySetError(error);
    }

    public boolean trySetCancelled() {
        return source.trySetCancelled();
    }

    public void setResult(TResult result) {
        source.setResult(result);
    }

    public void setError(Exception error) {
        source.setError(error);
    }

    public void setCancelled() {
        source.setCancelled();
    }
}
