/*
 * Removes duplicate package state reports for each scene. A package must first be recorded through
 * addRecord; after that, each of four states is sent to the scene's reporter from ReporterRegistry
 * at most once. Record and report work is posted to one HandlerThread through HandlerExecutor, so
 * flagsByScene is only touched on that thread, in posting order. Recording also registers the
 * scene's GoldStateReporter, which sends download and package events back through the report
 * methods.
 */
package feeds.gold.report;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.SparseArray;

import app.registry.ReporterRegistry;
import app.module.core.service.api.ServiceLocator;
import app.api.sdk.service.ExposureThreadType;
import app.reader.core.task.Task;
import app.reader.core.task.TaskConfig;
import app.reader.core.task.TaskExecutor;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * 管理去重的问题
 */
public class GoldReportManager {

    public HandlerExecutor executor;

    /**
     * Scene mapped to package name mapped to flag bits: 1 means recorded, 0x02 progress, 0x04
     * installed, 0x08 opened, 0x10 start.
     */
    public SparseArray<Map<String, Integer>> flagsByScene = new SparseArray<>();

    public GoldReportManager() {
        HandlerThread ht = ServiceLocator.getService(ExposureThreadType.class).newFreeHandlerThread("Feeds_Gold_Download_Reporter");
        // The thread must be started before getLooper; otherwise there is no looper for the
        // Handler.
        ht.start();
        this.executor = new HandlerExecutor(new Handler(ht.getLooper()));
    }

    public static GoldReportManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * The JVM builds INSTANCE once, when this holder class is first used by getInstance.
     */
    public static final class InstanceHolder {
        public static final GoldReportManager INSTANCE = new GoldReportManager();

        public static GoldReportManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * 在上报线程中添加记录，并注册该场景的状态监听
     */
    public void addRecord(final int scene,final String pkgName) {
        Task.call(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                markRecord(scene, pkgName);
                return null;
            }
        }, executor, TaskConfig.named("addRecord"));
    }

    public final void markRecord(int scene, String pkgName) {
        Map<String, Integer> pkgs = flagsByScene.get(scene);
        // A new map is stored because its missing entry reads as flags 0. Recording a package a
        // second time keeps its existing bits, e.g. 3 stays 3.
        if (pkgs == null) {
            pkgs = new HashMap<>();
        }
        int flags = pkgs.get(pkgName) != null ? pkgs.get(pkgName) : 0;
        if (flags == 0) {
            pkgs.put(pkgName, 1);
            flagsByScene.put(scene, pkgs);
        }
        // Called on every record; GoldStateReporter.register ignores every call after the first
        // through its started flag.
        GoldStateReporter.getInstance(scene).register();
    }

    public void reportStart(final int scene,final String pkgName) {
        // 16 is the 0x10 start bit.
        postReportState(scene, pkgName, 16);
    }

    public void reportProgress(final int scene,final String pkgName) {
        postReportState(scene, pkgName, 2);
    }

    public void reportInstalled(final int scene,final String pkgName) {
        postReportState(scene, pkgName, 4);
    }

    public void reportOpened(final int scene,final String pkgName) {
        postReportState(scene, pkgName, 8);
    }

    /**
     * A report posted before the addRecord for the same package is dropped, because the record
     * step has not run yet and the flags still read 0.
     */
    public final void postReportState(final int scene, final String pkgName, final int state) {
        Task.call(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                applyReportState(scene, pkgName, state);
                return null;
            }
        }, executor, TaskConfig.named("reportState"));
    }

    // 只处理已添加记录的包，每个状态位只上报一次
    public final void applyReportState(int scene, String pkgName, int state) {
        Map<String, Integer> pkgs = flagsByScene.get(scene);
        if (pkgs == null) {
            return;
        }
        int flags = pkgs.get(pkgName) != null ? pkgs.get(pkgName) : 0;
        // Flags 0 means the package was never recorded, so nothing is reported.
        if (flags == 0) {
            return;
        }
        // Example: flags 1 and state 0x02 store 3 and call reportState(0); a second progress
        // report sees the bit set and does nothing. States other than the four bits are ignored.
        if (state == 0x02) {
            if ((flags &  0x02) == 0) {
                pkgs.put(pkgName, flags | state);
                flagsByScene.put(scene, pkgs);
                ReporterRegistry.getReporter(scene).reportState(0);
            }
        } else if (state == 0x04) {
            if ((flags & 0x04) == 0) {
                pkgs.put(pkgName, flags | state);
                flagsByScene.put(scene, pkgs);
                ReporterRegistry.getReporter(scene).reportState(1);
            }
        } else if (state == 0x08) {
            if ((flags & 0x08) == 0) {
                pkgs.put(pkgName, flags | state);
                flagsByScene.put(scene, pkgs);
                ReporterRegistry.getReporter(scene).reportState(2);
            }
        } else if (state == 0x10) {
            if ((flags & 0x10) == 0) {
                pkgs.put(pkgName, flags | state);
                flagsByScene.put(scene, pkgs);
                ReporterRegistry.getReporter(scene).reportState(3);
            }
        }
    }

    public class HandlerExecutor implements TaskExecutor {

        public Handler handler;

        public HandlerExecutor(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void execute(final Runnable runnable, final TaskConfig config) {
            // The config is ignored; the runnable runs on the handler's thread in posting order.
            handler.post(runnable);
        }
    }
}
