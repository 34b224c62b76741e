package app.api.sdk.service;

import android.os.HandlerThread;
import android.os.Looper;

/**
 * The thread service handed out by the ServiceLocator: named tasks on the shared pool and free
 * handler threads.
 */
public interface ExposureThreadType {

    void execute(Runnable runnable, String taskName);

    void execute(Runnable runnable, String taskName, Object extra);

    void executeDelayed(Runnable runnable, String taskName, Object extra);

    Looper getHandlerThreadLooper(String threadName);

    HandlerThread newFreeHandlerThread(String threadName);

    HandlerThread newFreeHandlerThread(String threadName, int priority);

    void addTask(Runnable runnable, String taskName);

    void addUrgentTask(Runnable runnable, String taskName);
}
