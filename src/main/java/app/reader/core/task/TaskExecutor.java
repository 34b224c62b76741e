package app.reader.core.task;

/**
 * Runs the steps of a Task where its owner wants them (a thread of its own...).
 */
public interface TaskExecutor {
    void execute(Runnable runnable, TaskConfig config);
}
