package app.wifi.core.sdk.api.contract;

import android.os.HandlerThread;
import android.os.Looper;

/** The WiFi SDK's thread pool: prioritised tasks, a shared looper and threads of their own. */
public interface TaskExecutor {
    Looper getLooper();

    void addTaskWithPriority(Runnable task, String name, int priority);

    /** A new, not yet started handler thread. */
    HandlerThread newFreeHandlerThread(String name, int priority);

    Thread newFreeThread(Runnable task, String name);
}
