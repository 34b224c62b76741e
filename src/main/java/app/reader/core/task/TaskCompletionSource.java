package app.reader.core.task;

/**
 * A Task completed by the caller, for turning callbacks into tasks.
 */
public class TaskCompletionSource<T> {
    private final bolts.TaskCompletionSource<T> source = new bolts.TaskCompletionSource<>();

    public Task<T> getTask() {
        return new Task<>(source.getTask());
    }

    public boolean setResult(T result) {
        return source.trySetResult(result);
    }

    public boolean setError(Exception error) {
        return source.trySetError(error);
    }

    public boolean setCancelled() {
        return source.trySetCancelled();
    }
}
