/*
 * Turns download, install and open events for feed ad packages into stats reports and ad records,
 * with each state bit reported once per feed and package along these paths. Download callbacks,
 * package-change callbacks and reportOpen all go through enqueueReport, which runs the work on one
 * handler thread. There, dispatchDownloadState maps the event type to a state bit. handleByState
 * then either records a start, finish or fail for one feed, or, for install and open, reports
 * every feed of the package that already finished or failed. pendingStates keeps the bits already
 * reported, and FeedCacheManager is updated after a successful report.
 */
package app.feeds.download.ui;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import feed.model.FeedAdInfo;
import feeds.download.cache.FeedCacheManager;
import feeds.download.callback.DownloadCallback;
import feeds.download.callback.DownloadReportMarker;
import feeds.download.callback.PkgChangeCallback;
import app.feed.report.FeedReportManager;
import app.registry.ReporterRegistry;
import app.registry.stats.StatsReport;
import app.reader.core.task.Task;
import app.reader.core.task.TaskConfig;
import app.reader.core.task.TaskExecutor;
import app.module.core.service.api.ServiceLocator;
import app.api.sdk.service.ExposureThreadType;
import feeds.sdk.core.feed.api.download.DownloadTask;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

public class FeedDownloadReporter implements DownloadCallback, PkgChangeCallback, DownloadReportMarker {

    /**
     * Event types passed to enqueueReport; dispatchDownloadState turns 1 to 5 into the state bits
     * 1, 2, 4, 8 and 16, and typeNone is dropped before any work is queued.
     */
    public static int typeNone = 0;
    public static int typeStart = 1;
    public static int typeFinished = 2;
    public static int typeFailed = 3;
    public static int typeInstall = 4;
    public static int typeOpen = 5;

    /**
     * Passed unchanged as the second argument of every reportFlag call.
     */
    public boolean autoRetry=false;
    // package name -> (feedPid -> (reported state bits, ad info))
    public Map<String, Map<Integer, Pair<Integer, FeedAdInfo>>> pendingStates;


    /**
     * Used by enqueueReport to choose which FeedCacheManager call follows a successful report.
     */
    public static int getTypeFinished() {
        return typeFinished;
    }

    public static int getTypeFailed() {
        return typeFailed;
    }

    public static int getTypeInstall() {
        return typeInstall;
    }

    /**
     * The JVM creates the instance, and with it the reporter thread, when this holder class is
     * first initialized by getInstance.
     */
    public static final class ReporterInstanceHolder {
        public static final FeedDownloadReporter instance = new FeedDownloadReporter();

        public static FeedDownloadReporter getInstance() {
            return instance;
        }
    }

    public static FeedDownloadReporter getInstance() {
        return ReporterInstanceHolder.getInstance();
    }

    public HandlerExecutor executor;

    /**
     * Starts a dedicated handler thread and wraps its looper, so work queued through enqueueReport
     * runs in order on that single thread and pendingStates is updated serially there.
     */
    public FeedDownloadReporter() {
        this.pendingStates = new HashMap<>();
        HandlerThread thread = ServiceLocator.getService(ExposureThreadType.class).newFreeHandlerThread("Feeds_Download_Reporter");
        thread.start();
        this.executor = new HandlerExecutor(new Handler(thread.getLooper()));
        warmUp();
    }

    @Override
    public void onDownloadCallback(DownloadTask task, boolean apkDownload) {
        if (task == null) {
            Log.i("FeedDownloadReporter", "onDownloadCallback task is null");
            return;
        }
        // A non-APK callback is acted on only when the task state is 5 or 6, which this code
        // treats as success and failure.
        boolean success = task.state == 5;
        boolean failed = task.state == 6;
        if (!apkDownload && !success && !failed) {
            return;
        }
        // apkDownload takes priority: it yields typeStart even when the state is 5 or 6, so such a
        // callback never reports a finish.
        int type = typeNone;
        if (apkDownload) {
            type = typeStart;
        } else if (success) {
            type = typeFinished;
        } else if (failed) {
            type = typeFailed;
        }

        // Events for tasks that match no feed ad are dropped; the matched ad supplies the feedPid
        // and the data for the report records.
        FeedAdInfo adInfo = DownloadManager2.getInstance().findMatchingFeed(task);
        if (adInfo == null) {
            return;
        }

        enqueueReport(adInfo.feedPid, type, task.packageName, adInfo, task.filePath, task.fileSize);
    }

    /**
     * Marks the state bit for this feed and package, then reports. It returns false without
     * reporting when feedPid is not positive or the bit is already set. Example: stored status 1
     * and type 2 give 1 & 2 = 0, so 3 is stored and the finish is reported; a second finish finds
     * 3 & 2 = 2 and stops.
     */
    public final boolean recordAndReport(int feedPid, String pkg, int type, FeedAdInfo adInfo) {
        if (feedPid <= 0) {
            return false;
        }
        Map<Integer, Pair<Integer, FeedAdInfo>> map = pendingStates.get(pkg);
        if (map == null) {
            map = new HashMap<>();
        }
        Pair<Integer, FeedAdInfo> pair = map.get(feedPid);
        if (pair == null) {
            pair = new Pair<>(0, adInfo);
        }
        int status = pair.first;
        if ((status & type) != 0) {
            return false;
        }
        // The bit and the latest adInfo are stored before reporting, so a report that fails in
        // reportByState is not tried again for the same bit.
        map.put(feedPid, new Pair<>(status | type, adInfo));
        pendingStates.put(pkg, map);
        return reportByState(feedPid, pkg, type, adInfo);
    }

    // State bits: 1 start, 2 finished, 4 failed, 8 installed, 16 opened
    public final boolean reportByState(int feedPid, String pkg, int type, FeedAdInfo ad) {
        // Maps the bit to the code for reportFlag (1 to 0, 2 to 1, 4 to 2, 8 to 3, 16 to 4). For
        // every bit except 4 it first adds the matching FeedReportManager record, which reads ad,
        // so ad must be non-null for those bits.
        Log.i("FeedDownloadReporter", "reportByState feedPid:" + feedPid + ", state:" + type + ", pkgName:" + pkg);
        int retType;
        if (type == 1) {
            retType = 0;
            FeedReportManager.getInstance(feedPid).addADDownLoadBeginRecord(ad.extraBytes, ad.tabId, ad.logoName);
        } else if (type == 2) {
            retType = 1;
            FeedReportManager.getInstance(feedPid).addADDownLoadEndRecord(ad.extraBytes, ad.tabId, ad.logoName);
        } else if (type == 4) {
            retType = 2;
        } else if (type == 8) {
            retType = 3;
            FeedReportManager.getInstance(feedPid).addADInstalledRecord(ad.extraBytes, ad.tabId, ad.logoName);
        } else if (type == 16) {
            retType = 4;
            FeedReportManager.getInstance(feedPid).addADActiveRecord(ad.extraBytes, ad.tabId, ad.logoName);
        } else {
            retType = -1;
        }
        if (retType == -1) {
            Log.i("FeedDownloadReporter", "reportByState invalid type");
            return false;
        }
        // Without a registered reporter the call returns false, but the FeedReportManager record
        // above has already been added.
        StatsReport statsReport = ReporterRegistry.getReporter(feedPid);
        if (statsReport == null) {
            Log.i("FeedDownloadReporter", "reportByState invalid feedPid:" + feedPid);
            return false;
        }


        statsReport.reportFlag(retType,autoRetry);

        return true;
    }

    @Override
    public void onPkgChange(int type, String pkgName) {
        // Only type 1 is handled, as an install; feedPid 0 and the null ad go unused because the
        // install path looks up the package's feeds in pendingStates.
        if (type == 1) {
            Log.i("FeedDownloadReporter", "onPkgChangeCallback app install success ======>" + pkgName);
            enqueueReport(0, typeInstall, pkgName, null, "", 0);
        }
    }


    public void reportOpen(String pkg) {
        enqueueReport(0, typeOpen, pkg, null, "", 0);
    }

    /**
     * Drops events with an empty package or typeNone, then runs the rest on the reporter thread.
     * Cache work follows only when dispatchDownloadState returns true: a finish records the
     * download entry, a fail calls recordInstall with the same file, and an install makes
     * FeedCacheManager report the package's entries.
     */
    public void enqueueReport(int feedPid, int type, String pkg, FeedAdInfo ad, String path, long size) {
        if (TextUtils.isEmpty(pkg) || type == typeNone) {
            return;
        }
        Task.submit(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                if (!dispatchDownloadState(feedPid, type, pkg, ad)) {
                    return null;
                }
                if (type == getTypeFinished()) {
                    FeedCacheManager.getInstance().recordDownload(feedPid, pkg, path, size);
                } else if (type == getTypeFailed()) {
                    FeedCacheManager.getInstance().recordInstall(feedPid, pkg, path, size);
                } else if (type == getTypeInstall()) {
                    FeedCacheManager.getInstance().clearPackage(pkg);
                }
                return null;
            }
        }, executor, TaskConfig.create(""));
    }

    /**
     * Translates an event type into its state bit, e.g. typeInstall 4 becomes bit 8; types outside
     * 1 to 5 are logged and return false.
     */
    public final boolean dispatchDownloadState(int feedPid, int type, String pkg, FeedAdInfo ad) {
        boolean ret;
        if (type == typeStart) {
            ret = handleByState(feedPid, pkg, 1, ad);
        } else if (type == typeFinished) {
            ret = handleByState(feedPid, pkg, 2, ad);
        } else if (type == typeFailed) {
            ret = handleByState(feedPid, pkg, 4, ad);
        } else if (type == typeInstall) {
            ret = handleByState(feedPid, pkg, 8, ad);
        } else if (type == typeOpen) {
            ret = handleByState(feedPid, pkg, 16, ad);
        } else {
            Log.i("FeedDownloadReporter", "handleDownloadStateReport invalid downloadType:" + type);
            ret = false;
        }
        return ret;
    }

    public final boolean handleByState(int feedPid, String pkg, int state, FeedAdInfo ad) {
        boolean ret;
        // Install and open apply to every feed of the package, so they ignore feedPid and ad;
        // start, finish and fail belong to one feed.
        if (state == 8
                || state == 16) {
            ret = reportPendingByState(pkg, state);
        } else if (state == 1
                || state == 2
                || state == 4) {
            ret = recordAndReport(feedPid, pkg, state, ad);
        } else {
            Log.i("FeedDownloadReporter", "handleByState invalid state:" + state);
            ret = false;
        }
        return ret;
    }

    // Reports the state for every feed of the package that has already finished or failed downloading
    public final boolean reportPendingByState(String pkg, int state) {
        // An unknown package yields an empty map, so nothing is reported and false is returned.
        Map<Integer, Pair<Integer, FeedAdInfo>> map = pendingStates.get(pkg);
        boolean ret = false;
        if (map == null) {
            map = new HashMap<>();
        }
        for (Integer feedPid : map.keySet()) {
            // Iteration stops at the first non-positive feedPid met in HashMap order, so the keys
            // after it are skipped.
            if (feedPid <= 0) {
                break;
            }
            Pair<Integer, FeedAdInfo> pair = map.get(feedPid);
            if (pair == null) {
                continue;
            }
            int status = pair.first;
            // Example: status 2 with state 8 passes, since 2 & 2 != 0 and 2 & 8 = 0. The status
            // becomes 10, and a later install for the package finds 10 & 8 != 0 and skips it. A
            // feed with only bit 1 is never reported here.
            if (((status & 2) != 0
                    || (status & 4) != 0) && ((status & state) == 0)) {
                FeedAdInfo adInfo = pair.second;
                // Replacing the value of an existing key is not a structural change to the
                // HashMap, so the keySet iteration goes on normally.
                map.put(feedPid, new Pair<>(status | state, adInfo));
                pendingStates.put(pkg, map);
                if (reportByState(feedPid, pkg, state, adInfo)) {
                    ret = true;
                }
            }
        }
        return ret;
    }


    /**
     * Posts an empty task through the reporter executor; it does no work itself.
     */
    public final void warmUp() {
        Task.submit(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                return null;
            }
        }, executor, TaskConfig.create(""));
    }

    /**
     * Adapts the Handler to TaskExecutor; the TaskConfig is ignored and tasks run in post order on
     * the handler's looper thread.
     */
    public class HandlerExecutor implements TaskExecutor {

        public Handler handler;

        public HandlerExecutor(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void execute(Runnable runnable, TaskConfig taskConfig) {
            handler.post(runnable);
        }
    }

}
