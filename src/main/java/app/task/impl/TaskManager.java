package app.task.impl;

import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app's thread pool: named tasks on a shared pool, urgent tasks on threads of their own, delayed
 * tasks one after another on a low-priority thread, and handler threads by name.
 */
public class TaskManager {
    private static volatile TaskManager instance;

    private final ExecutorService pool = Executors.newFixedThreadPool(4, namedThreads("task"));
    private final ExecutorService urgent = Executors.newCachedThreadPool(namedThreads("urgent"));
    private final ExecutorService delayed = Executors.newSingleThreadExecutor(namedThreads("delayed"));
    private final HashMap<String, HandlerThread> looperThreads = new HashMap<>();

    /** The arguments select nothing yet: there is one manager. */
    public static TaskManager getInstance(int type, Object config) {
        if (instance == null) {
            synchronized (TaskManager.class) {
                if (instance == null) {
                    instance = new TaskManager();
                }
            }
        }
        return instance;
    }

    private static ThreadFactory namedThreads(final String prefix) {
        final AtomicInteger count = new AtomicInteger();
        return new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, prefix + "-" + count.incrementAndGet());
                t.setDaemon(true);
                return t;
            }
        };
    }

    private static Runnable named(final Runnable runnable, final String taskName) {
        return new Runnable() {
            @Override
            public void run() {
                Thread t = Thread.currentThread();
                String old = t.getName();
                t.setName(old + ":" + taskName);
                try {
                    runnable.run();
                } finally {
                    t.setName(old);
                }
            }
        };
    }

    public void execute(Runnable runnable, String taskName) {
        pool.execute(named(runnable, taskName));
    }

    public void execute(Runnable runnable, String taskName, Object extra) {
        execute(runnable, taskName);
    }

    public void executeDelayed(Runnable runnable, String taskName, Object extra) {
        delayed.execute(named(runnable, taskName));
    }

    public void addTask(Runnable runnable, String taskName) {
        execute(runnable, taskName);
    }

    public void addUrgentTask(Runnable runnable, String taskName) {
        urgent.execute(named(runnable, taskName));
    }

    public HandlerThread newFreeHandlerThread(String threadName) {
        return new HandlerThread(threadName);
    }

    public HandlerThread newFreeHandlerThread(String threadName, int priority) {
        return new HandlerThread(threadName, priority);
    }

    /** One started handler thread per name, made on first use. */
    public synchronized Looper getHandlerThreadLooper(String threadName) {
        HandlerThread thread = looperThreads.get(threadName);
        if (thread == null) {
            thread = new HandlerThread(threadName, Process.THREAD_PRIORITY_BACKGROUND);
            thread.start();
            looperThreads.put(threadName, thread);
        }
        return thread.getLooper();
    }
}
