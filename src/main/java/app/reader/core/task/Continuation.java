package app.reader.core.task;

/**
 * A step run after a Task completes.
 */
public interface Continuation<T, R> {
    R then(Task<T> task) throws Exception;
}
