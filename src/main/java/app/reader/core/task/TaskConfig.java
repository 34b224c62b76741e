package app.reader.core.task;

import java.util.concurrent.Executor;

/**
 * Names a task and says where it runs: on the shared background pool, or on a thread of its own
 * (newExecutor) named after the task.
 */
public class TaskConfig {
    public final String name;
    public final boolean ownThread;

    private TaskConfig(String name, boolean ownThread) {
        this.name = name;
        this.ownThread = ownThread;
    }

    public static TaskConfig named(String name) {
        return new TaskConfig(name, false);
    }

    public static TaskConfig create(String name) {
        return named(name);
    }

    public static TaskConfig newExecutor(String name) {
        return new TaskConfig(name, true);
    }

    Executor executor() {
        if (!ownThread) {
            return Task.BACKGROUND_EXECUTOR;
        }
        return new Executor() {
            @Override
            public void execute(Runnable command) {
                new Thread(command, name).start();
            }
        };
    }
}
