package app.reader.core.task;

/**
 * Runs a task's work; the config names the task.
 */
public interface TaskExecutor {
    void execute(Runnable runnable, TaskConfig config);
}
