package app.reader.core.task;

/**
 * Names a piece of work handed to a Task or a TaskExecutor.
 */
public class TaskConfig {
    public final String name;

    private TaskConfig(String name) {
        this.name = name;
    }

    public static TaskConfig named(String name) {
        return new TaskConfig(name);
    }

    public static TaskConfig create(String name) {
        return new TaskConfig(name);
    }

    public static TaskConfig newExecutor(String name) {
        return new TaskConfig(name);
    }
}
