package app.reader.core.task;

/**
 * A step run after a task completes; it receives the completed task.
 */
public interface Continuation<TTaskResult, TContinuationResult> {
    TContinuationResult then(Task<TTaskResult> task) throws Exception;
}
