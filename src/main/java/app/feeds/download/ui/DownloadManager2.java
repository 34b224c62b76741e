/*
 * Keeps one shared bridge between the host downloader and the feed UI. It receives the
 * downloader's state changes and stores the latest task per package in tasks. It throttles
 * in-progress updates and passes them to the registered DownloadCallbacks. Package installs and
 * removals arrive from PkgChangeMonitor and go out to PkgChangeCallbacks as type 1 and type 2.
 * Feed ads are tied to tasks through feedAdInfos and adTasks. The constructor registers with the
 * downloader, seeds tasks from the downloader's task list on a background task, and subscribes
 * FeedDownloadReporter to all three listener lists.
 */
package app.feeds.download.ui;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.ep.feeds.feed.transfer.activity.BaseFeedsActivity;

import feeds.download.callback.DownloadCallback;
import feeds.download.callback.DownloadReportMarker;
import feeds.download.callback.PkgChangeCallback;
import feeds.download.pkgchange.PkgChangeMonitor;
import feed.model.FeedAdInfo;

import app.module.core.service.api.ServiceLocator;
import app.api.sdk.service.ExposureThreadType;
import g.r.a.g.context.ServiceContext;
import feeds.sdk.core.feed.api.download.DownloadTask;
import app.zenderen.AppInstallChecker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadManager2 implements feeds.sdk.core.feed.api.download.DownloadManager2.DownloadListener2 {

    /**
     * The holder class is loaded on the first getInstance call, so construction and its
     * registrations happen then, once per process.
     */
    public static class SingletonHolder {
        public static DownloadManager2 instance = new DownloadManager2();
    }

    /**
     * Latest known task per package name, filled by the startup seed and by saveTask.
     */
    public Map<String, DownloadTask> tasks = new ConcurrentHashMap<>();
    /**
     * Tasks built from an ad by getOrCreateTask, kept per package so repeated lookups return the
     * same object.
     */
    public Map<String, DownloadTask> adTasks = new ConcurrentHashMap<>();
    /**
     * Ads seen for each package, in the order attachFeedAd recorded them; findMatchingFeed falls
     * back to the last one.
     */
    public Map<String, ArrayList<FeedAdInfo>> feedAdInfos = new ConcurrentHashMap<>();

    /**
     * These listener lists are plain ArrayLists; every add, remove and iteration shown runs under
     * the instance lock.
     */
    public List<DownloadCallback> downloadCallbacks = new ArrayList<>();
    public List<PkgChangeCallback> progressListeners = new ArrayList<>();

    public List<DownloadReportMarker> completeListeners = new ArrayList<>();

    /**
     * Per package, the System.currentTimeMillis value of the last state-2 update that was passed
     * on.
     */
    public HashMap<String, Long> lastNotifyTimes = new HashMap<>();

    public static DownloadManager2 getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Returns null for a null task, an empty package name or a package without recorded ads;
     * otherwise the first ad whose downloadUrl equals task.url.
     */
    public FeedAdInfo findMatchingFeed(DownloadTask task) {
        FeedAdInfo adInfo = null;
        if (task != null && !TextUtils.isEmpty(task.packageName)) {
            String packageName = task.packageName;
            List<FeedAdInfo> adInfoList = feedAdInfos.get(packageName);
            if (adInfoList == null || adInfoList.isEmpty())
                return null;

            for (FeedAdInfo info : adInfoList) {
                if (TextUtils.equals(info.downloadUrl, task.url)) {
                    adInfo = info;
                    break;
                }
            }

            // no feed with the same download url: use the latest one
            if (adInfo == null) {
                adInfo = adInfoList.get(adInfoList.size() - 1);
            }
        }
        return adInfo;
    }

    public DownloadManager2() {
        feeds.sdk.core.feed.api.download.DownloadManager2 downloader = getDownloader();
        downloader.addListener(this);

        ServiceLocator.get(ExposureThreadType.class).addUrgentTask(new Runnable() {
            @Override
            public void run() {
                // Adds the collected tasks to the shared map, keeping any task saved meanwhile.
                HashMap<String, DownloadTask> collected = collectTasks();
                // saveTask is synchronized on this same object, so a task saved while the seed was
                // loading is never replaced by the older seeded one.
                synchronized (DownloadManager2.this) {
                    for (Map.Entry<String, DownloadTask> entry : collected.entrySet()) {
                        if (!tasks.containsKey(entry.getKey())) {
                            tasks.put(entry.getKey(), entry.getValue());
                        }
                    }
                }
            }

        }, "DownloadManager_feeds_work");


        PkgChangeMonitor.getInstance().addListener(new PkgChangeMonitor.PkgChangeListener() {
            @Override
            public void onInstalled(String packageName) {
                notifyProgressListeners(1, packageName);
            }

            @Override
            public void onRemoved(String packageName) {
                notifyProgressListeners(2, packageName);
            }
        });

        downloader.addObserver(new feeds.sdk.core.feed.api.download.DownloadManager2.DownloadObserver() {

        });

        // The same reporter object is registered in all three roles, so it hears about downloads,
        // package changes and completions.
        addDownloadCallback((DownloadCallback) FeedDownloadReporter.getInstance());
        addProgressListener((PkgChangeCallback) FeedDownloadReporter.getInstance());
        addCompleteListener((DownloadReportMarker) FeedDownloadReporter.getInstance());
    }

    /**
     * Builds a package-to-task map from the downloader's list, skipping null tasks and empty
     * package names; with a repeated package the later entry wins, and a null list gives an empty
     * map.
     */
    public final HashMap<String, DownloadTask> collectTasks() {
        List<DownloadTask> taskList = ServiceContext.getInstance().getReportManager().getTasks();
        if (taskList == null) {
            return new HashMap<>();
        }
        HashMap<String, DownloadTask> tasks = new HashMap<>();
        for (DownloadTask task : taskList) {
            if (task == null)
                continue;

            String packageName = task.packageName;
            if (TextUtils.isEmpty(packageName)) {
                continue;
            }
            tasks.put(packageName, task);
        }
        return tasks;
    }

    /**
     * Stores the task under its package and returns whether listeners should see it as a change.
     * The result is false only when the stored task for that package had a non-zero state, so old
     * 2 then new 3 gives false. An empty package name is not stored and returns true.
     */
    public final synchronized boolean saveTask(DownloadTask task) {
        String packageName = task.packageName;
        if (TextUtils.isEmpty(packageName)) {

            return true;
        }
        boolean notify = true;
        // A null map counts as no previous task, so the result stays true.
        if (tasks == null) {
            tasks = new HashMap<>();
        } else {

            DownloadTask oldTask = tasks.get(packageName);
            if (oldTask != null && oldTask.state != 0) {

                notify = false;
            }
        }
        // State 8 is stored as 0, the same state ButtonStateBinder shows as the download button.
        if (task.state == 8) {
            task.state = 0;
        }

        tasks.put(packageName, task);
        return notify;
    }

    /**
     * Prefers the downloader's task for the package, otherwise the ad-built one, and records the
     * ad for later matching with duplicates skipped by equals. Returns null for a null ad or an
     * empty package name.
     */
    public DownloadTask attachFeedAd(FeedAdInfo adInfo) {
        DownloadTask task = null;
        if (adInfo != null && !TextUtils.isEmpty(adInfo.packageName)) {
            String packageName = adInfo.packageName;
            if (tasks.containsKey(packageName)) {
                task = tasks.get(packageName);
            }
            if (task == null) {
                task = getOrCreateTask(adInfo);

            }
            ArrayList<FeedAdInfo> adInfoList = feedAdInfos.get(packageName);
            if (adInfoList == null) {
                adInfoList = new ArrayList<>();
            }
            if (!adInfoList.contains(adInfo)) {
                adInfoList.add(adInfo);
            }
            // Written back every time so a newly created list is stored in the map.
            feedAdInfos.put(packageName, adInfoList);
        }
        return task;
    }

    public feeds.sdk.core.feed.api.download.DownloadManager2 getDownloader() {
        return ServiceContext.getInstance().getReportManager();
    }


    /**
     * Creates a task only on the first call for a package; later calls return the stored task even
     * if the ad differs.
     */
    public final DownloadTask getOrCreateTask(FeedAdInfo adInfo) {

        String packageName = adInfo.packageName;
        DownloadTask downloadTask = adTasks.get(packageName);
        if (downloadTask == null) {
            downloadTask = adTasks.get(packageName);
        }
        if (downloadTask == null) {

            downloadTask = new DownloadTask();

            downloadTask.packageName = adInfo.packageName;
            // the host's downloader keys its tasks by id and the market knows an app by name: both are the package
            downloadTask.id = adInfo.packageName;
            downloadTask.name = adInfo.packageName;

            downloadTask.logoName = adInfo.logoName;
            downloadTask.url = adInfo.downloadUrl;

            String logoUrl = adInfo.logoUrl;

            downloadTask.adInfo = adInfo;

            adTasks.put(packageName, downloadTask);
        }

        return downloadTask;
    }

    /**
     * Acts on the stored state: 0 starts, 1 and 2 pause, 3 and 4 start again, 5 finishes, 7 opens
     * the app; any other state does nothing.
     */
    public void handleClick(Context context, DownloadTask task) {
        switch (task.state) {
            case 0:

                // State 0 requires the context to be a BaseFeedsActivity; any other context makes
                // this cast throw ClassCastException.
                BaseFeedsActivity feedsActivity = (BaseFeedsActivity) context;
                // When checkWaitWiFi returns true the start is skipped.
                if (feedsActivity.checkWaitWiFi(feedsActivity, task)) {
                    return;
                }
                getDownloader().startTask(task);
                break;
            case 1:
            case 2:
                getDownloader().pauseTask(task);
                break;
            case 3:
            case 4:
                getDownloader().startTask(task);
                break;
            case 5:
                getDownloader().finishTask(task);
                break;
            case 7:
                AppInstallChecker.launchApp(context, task.packageName);
                break;
        }
    }


    /**
     * Null is ignored and only the first equal entry is removed; the other remove methods follow
     * the same rule.
     */
    public synchronized void removeDownloadCallback(DownloadCallback callback) {
        if (callback == null) {
            return;
        }
        final int index = downloadCallbacks.indexOf(callback);
        if (index >= 0) {
            downloadCallbacks.remove(index);
        }
    }

    /**
     * Null and a callback that is already registered are both ignored, so each callback is called
     * at most once per event; the other add methods work the same way.
     */
    public synchronized void addDownloadCallback(DownloadCallback callback) {
        if (callback == null) {
            return;
        }
        if (!downloadCallbacks.contains(callback)) {
            downloadCallbacks.add(callback);
        }
    }

    public synchronized void removeProgressListener(PkgChangeCallback callback) {
        if (callback == null) {
            return;
        }
        final int index = progressListeners.indexOf(callback);
        if (index >= 0) {
            progressListeners.remove(index);
        }
    }

    public synchronized void addProgressListener(PkgChangeCallback callback) {
        if (callback == null) {
            return;
        }
        if (!progressListeners.contains(callback)) {
            progressListeners.add(callback);
        }
    }

    /**
     * Type 1 comes from onInstalled and type 2 from onRemoved. A listener must not add or remove
     * progress listeners from inside onPkgChange, because the list is being iterated.
     */
    public final synchronized void notifyProgressListeners(int type, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        for (PkgChangeCallback listener : progressListeners) {
            listener.onPkgChange(type, packageName);
        }
    }

    public synchronized void removeCompleteListener(DownloadReportMarker callback) {
        if (callback == null) {
            return;
        }
        final int index = completeListeners.indexOf(callback);
        if (index >= 0) {
            completeListeners.remove(index);
        }
    }

    public synchronized void addCompleteListener(DownloadReportMarker callback) {
        if (callback == null) {
            return;
        }
        if (!completeListeners.contains(callback)) {
            completeListeners.add(callback);
        }
    }

    @Override
    public void onStateChanged(DownloadTask task) {
        if (task == null) {
            return;
        }
        boolean needNotify = true;
        int state = task.state;
        String packageName = task.packageName;
        // progress updates are passed on at most once a second per package
        if (state == 2) {
            Long lastTime = lastNotifyTimes.get(packageName);
            long lastNotifyTime = 0;
            if (lastTime != null) {
                lastNotifyTime = lastTime.longValue();
            }

            if (lastNotifyTime + 1000 < System.currentTimeMillis()) {
                lastNotifyTimes.put(packageName, System.currentTimeMillis());
            } else {
                needNotify = false;
            }
        }
        // A dropped update is not saved either, so tasks keeps the last update that went through.
        if (needNotify) {
            notifyListeners(task, saveTask(task));
        }
    }

    /**
     * notifyChange is the result of saveTask, passed unchanged to every callback.
     */
    public final synchronized void notifyListeners(DownloadTask task, boolean notifyChange) {
        if (task == null) {
            return;
        }
        for (DownloadCallback listener : downloadCallbacks) {
            listener.onDownloadCallback(task, notifyChange);
        }
    }
}
