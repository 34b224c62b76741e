/*
 * A process-wide registry that gives out one instance per ManagedModule class. getManager goes
 * through the lazily created singleton to findOrCreate. Under lock, it checks the strong map, then
 * the weak map. Only if both miss does it instantiate the class with its no-arg constructor and
 * call init with the app context. Where a new instance is kept depends on its getDepth.
 */
package app.module;

import base.common.AppContextProvider;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * <p>任务的管理中心</p>
 */
public final class ModuleManager {
    /**
     * Guards both HashMaps. Those maps are not thread-safe and are read and written together in
     * findOrCreate.
     */
    public final Object lock;
    //一级管理
    public HashMap<Class<? extends BaseModule>, BaseModule> managers;
    //二级管理
    public HashMap<Class<? extends BaseModule>, WeakReference<? extends BaseModule>> weakManagers;
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    public volatile static ModuleManager instance = null;

    public static ModuleManager getInstance() {
        if (instance == null) {
            synchronized (ModuleManager.class) {
                if (instance == null) {
                    instance = new ModuleManager();
                }
            }
        }
        return instance;
    }

    public ModuleManager() {
        managers = new HashMap<>();
        weakManagers = new HashMap<>();
        lock = new Object();
    }

    public static <T extends ManagedModule> T getManager(Class<T> manager) {
        return getInstance().findOrCreate(manager);
    }

    public final <T extends ManagedModule> T findOrCreate(Class<T> clazz) {
        if (clazz == null) {
            throw new NullPointerException("the param of getManager can't be null.");
        }
        synchronized (lock) {
            T result = clazz.cast(managers.get(clazz));
            if (result == null) {
                WeakReference<T> reference = (WeakReference<T>) weakManagers.get(clazz);
                if (reference != null) {
                    result = clazz.cast(reference.get());
                }
            }
            if (result == null) {
                try {
                    // The class needs an accessible no-arg constructor. Any failure, including one
                    // thrown by init, is rethrown as a RuntimeException.
                    result = clazz.newInstance();
                    result.init(AppContextProvider.getContext());
                    // Depth 1 is held strongly. Depth 0 is held weakly and may be collected and
                    // rebuilt. Other depths are never cached, so each call creates and inits a
                    // fresh instance.
                    if (result.getDepth() == 1) {
                        managers.put(clazz, result);
                    } else if (result.getDepth() == 0) {
                        weakManagers.put(clazz, new WeakReference<>(result));
                    }
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
            return result;
        }
    }
}
