/*
 * Forwards every ExposureThreadType call to the TaskManager singleton, fetched on each call with
 * getInstance(0, null). Results such as loopers and handler threads come straight from
 * TaskManager.
 */
package app.core;

import android.os.HandlerThread;
import android.os.Looper;

import app.api.sdk.service.ExposureThreadType;
import app.task.impl.TaskManager;

public class TaskExecutorImpl implements ExposureThreadType {
    @Override
    public void execute(Runnable runnable, String taskName) {
        TaskManager.getInstance(0, null).execute(runnable, taskName);
    }

    @Override
    public void execute(Runnable runnable, String taskName, Object extra) {
        // The extra argument is dropped and null is passed in its place.
        TaskManager.getInstance(0,null).execute(runnable, taskName, null);
    }

    @Override
    public void executeDelayed(Runnable runnable, String taskName, Object extra) {
        // As with execute, the caller's extra is replaced by null.
        TaskManager.getInstance(0,null).executeDelayed(runnable, taskName, null);
    }

    @Override
    public Looper getHandlerThreadLooper(String threadName) {
        return TaskManager.getInstance(0,null).getHandlerThreadLooper(threadName);
    }

    @Override
    public HandlerThread newFreeHandlerThread(String threadName) {
        return TaskManager.getInstance(0, null).newFreeHandlerThread(threadName);
    }

    @Override
    public HandlerThread newFreeHandlerThread(String threadName, int priority) {
        return TaskManager.getInstance(0, null).newFreeHandlerThread(threadName, priority);
    }

    @Override
    public void addTask(Runnable runnable, String taskName) {
        TaskManager.getInstance(0,null).addTask(runnable, taskName);
    }

    @Override
    public void addUrgentTask(Runnable runnable, String taskName) {
        TaskManager.getInstance(0, null).addUrgentTask(runnable, taskName);
    }
}
