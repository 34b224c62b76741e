package com.tencent.qqpimsecure.wificore.api.proxy.service;

import android.os.HandlerThread;
import android.os.Looper;

public interface IThreadPoolService {
    Looper getLooper();

    void addTask(Runnable task, String name);

    void addTask(int priority, Runnable task, String name);

    void addUrgentTask(Runnable task, String name);

    void addTaskWithPriority(Runnable task, String name, int priority);

    /** A looper of a started thread of its own, by name. */
    Looper getHandlerThreadLooper(String name);

    HandlerThread newFreeHandlerThread(String name);

    HandlerThread newFreeHandlerThread(String name, int priority);

    Thread newFreeThread(Runnable task, String name);
}
