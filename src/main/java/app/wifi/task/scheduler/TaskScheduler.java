package app.wifi.task.scheduler;

/** Named tasks queued on the SDK's pool. */
public interface TaskScheduler {
    void addTask(Runnable task, String name);

    void addTask(int priority, Runnable task, String name);

    void addUrgentTask(Runnable task, String name);
}
