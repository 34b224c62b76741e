package app.concurrent;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutors {
    private static final ExecutorService DEFAULT = Executors.newCachedThreadPool();

    /** The shared pool for short lookups (package info, icons). */
    public static Executor getDefault() {
        return DEFAULT;
    }
}
