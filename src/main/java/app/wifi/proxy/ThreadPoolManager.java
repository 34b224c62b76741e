/*
 * Exposes one ThreadPoolProvider through three threading interfaces by forwarding every call to
 * it. Every task submission goes to addTaskWithPriority with priority 0, so urgent and prioritized
 * tasks queue the same as ordinary ones. Handler threads come from the provider at priority 5
 * unless the caller gives a priority.
 */
package app.wifi.proxy;

import android.os.HandlerThread;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.tencent.qqpimsecure.wificore.api.proxy.service.IThreadPoolService;

import app.wifi.core.sdk.api.contract.TaskExecutor;
import wifi.sdk.threading.ThreadPoolProvider;
import app.wifi.task.scheduler.TaskScheduler;

/**
 * Adapts a ThreadPoolProvider to the syrovan and task-scheduling interfaces. Every call is
 * forwarded to the provider.
 */
public class ThreadPoolManager implements IThreadPoolService, TaskScheduler,
    TaskExecutor {

  /**
   * Holds the provider as a TaskExecutor, which the constructor's assignment requires
   * ThreadPoolProvider to be.
   */
  public TaskExecutor delegate;

  public ThreadPoolManager(@NonNull ThreadPoolProvider provider) {
    this.delegate = provider;
  }

  @Override
  public Looper getLooper() {
    return this.delegate.getLooper();
  }

  @Override
  public void addTask(Runnable r, String taskName) {
    // Priority 0 is passed here and in the other task methods, whatever priority the caller asks
    // for.
    this.delegate.addTaskWithPriority(r, taskName, 0);
  }

  @Override
  public void addUrgentTask(Runnable r, String taskName) {
    this.delegate.addTaskWithPriority(r, taskName, 0);
  }

  @Override
  public Looper getHandlerThreadLooper(String name) {
    // Starts the thread before asking for its looper. HandlerThread.getLooper waits until the
    // thread has prepared the looper, and it would return null for an unstarted thread.
    HandlerThread handlerThread = this.delegate.newFreeHandlerThread(name, 5);
    handlerThread.start();
    return handlerThread.getLooper();
  }

  @Override
  public HandlerThread newFreeHandlerThread(String name) {
    // Unlike getHandlerThreadLooper, this returns the thread unstarted, so the caller must start
    // it before using its looper.
    HandlerThread handlerThread = this.delegate.newFreeHandlerThread(name, 5);
    return handlerThread;
  }

  @Override
  public HandlerThread newFreeHandlerThread(String name, int priority) {
    return this.delegate.newFreeHandlerThread(name, priority);
  }

  @Override
  public Thread newFreeThread(Runnable r, String name) {
    return this.delegate.newFreeThread(r, name);
  }

  @Override
  public void addTaskWithPriority(Runnable r, String taskName, int priority) {
    this.delegate.addTaskWithPriority(r, taskName, 0);
  }

  @Override
  public void addTask(int priority, Runnable r, String taskName) {
    this.delegate.addTaskWithPriority(r, taskName, 0);
  }
}
