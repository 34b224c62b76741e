package wifi.sdk.threading;

import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;

import app.wifi.core.sdk.api.contract.TaskExecutor;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The WiFi SDK's threads: a small pool running tasks by priority (higher first, then in order),
 * one shared looper thread, and free threads on demand.
 */
public class ThreadPoolProvider implements TaskExecutor {
    private static ThreadPoolProvider instance;
    private final AtomicLong sequence = new AtomicLong();
    private final ThreadPoolExecutor pool = new ThreadPoolExecutor(4, 4, 30, TimeUnit.SECONDS,
            new PriorityBlockingQueue<Runnable>());
    private HandlerThread looperThread;

    public static synchronized ThreadPoolProvider getInstance() {
        if (instance == null) {
            instance = new ThreadPoolProvider();
        }
        return instance;
    }

    private ThreadPoolProvider() {
        pool.allowCoreThreadTimeOut(true);
    }

    @Override
    public synchronized Looper getLooper() {
        if (looperThread == null) {
            looperThread = new HandlerThread("wifi_sdk_looper");
            looperThread.start();
        }
        return looperThread.getLooper();
    }

    @Override
    public void addTaskWithPriority(Runnable task, String name, int priority) {
        pool.execute(new Task(task, name, priority, sequence.getAndIncrement()));
    }

    @Override
    public HandlerThread newFreeHandlerThread(String name, int priority) {
        return new HandlerThread(name, priority < -20 || priority > 19 ? Process.THREAD_PRIORITY_DEFAULT : priority);
    }

    @Override
    public Thread newFreeThread(Runnable task, String name) {
        return new Thread(task, name);
    }

    private static class Task implements Runnable, Comparable<Task> {
        final Runnable runnable;
        final String name;
        final int priority;
        final long seq;

        Task(Runnable runnable, String name, int priority, long seq) {
            this.runnable = runnable;
            this.name = name;
            this.priority = priority;
            this.seq = seq;
        }

        @Override
        public void run() {
            runnable.run();
        }

        @Override
        public int compareTo(Task other) {
            return priority != other.priority ? Integer.compare(other.priority, priority) : Long.compare(seq, other.seq);
        }
    }
}
