/*
 * Bridges the feeds SDK's DownloadManager2 to the sdk downloader. startTask turns a DownloadTask
 * into a DownloadJob that saves "name_id.apk" under the temp download directory and records both
 * by task id. Main-loop callbacks from the downloader go through notifyStatus, which refreshes the
 * stored DownloadTask with toTaskInfo and pushes it to every listener. On completion, finishTask
 * marks the task and opens the system installer. A package broadcast listener, registered in the
 * constructor, marks a task installed when its id matches the package name.
 */
package app.download;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import app.broadcast.Broadcaster;

import feeds.installbroadcast.InstallBroadcastReceiver;
import feeds.market.WiFiSoftwareDetailActivity;

import sdk.core.downloader.DownloaderConfig;
import sdk.core.downloader.DownloaderFactory;
import sdk.core.downloader.error.DownloadException;
import sdk.core.downloader.task.DownloadJob;
import sdk.core.downloader.task.DownloadJobListener;
import sdk.core.downloader.task.DownloadState;
import sdk.core.downloader.task.Downloader;
import base.common.AppContextProvider;
import feeds.sdk.core.feed.api.download.DownloadManager2;
import feeds.sdk.core.feed.api.download.DownloadTask;
import ads.jump.AdJumper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class DownloadServiceWrapper implements DownloadManager2{

    public Downloader downloader;
    /**
     * Fixed at construction; every apk path and the containment check in startTask derive from it.
     */
    public String cacheDir;
    public Context context;

    /**
     * Entries are added only in startTask and never removed here. A later startTask for the same
     * id therefore resumes the existing job instead of creating one.
     */
    public Map<String, DownloadJob> taskById = new ConcurrentHashMap<>();
    /**
     * Copy-on-write lets the notify loops iterate while addListener or removeListener run, without
     * ConcurrentModificationException.
     */
    public List<DownloadListener2> listeners = new CopyOnWriteArrayList<>();
    /**
     * Keyed by task id and holds the latest snapshot per id. The install receiver also looks it up
     * by package name.
     */
    public Map<String, DownloadTask> packageTasks = new ConcurrentHashMap<>();

    public DownloadServiceWrapper(Context context, String articleKey) {
        this.context = context;
        this.cacheDir = DownloadDirUtil.getTempDownloadDir(context);
        registerInstallReceiver(context);

        // DownloaderFactory.init must run with this config before create builds the downloader
        // from it.
        DownloaderConfig config = new DownloaderConfig(context, 3223, articleKey, "200781");
        DownloaderFactory.init(config);
        downloader = DownloaderFactory.create(config);
        downloader.setInterval(1000);
    }

    @Override
    public void addObserver(DownloadObserver observer) {
        //no use
    }

    @Override
    public void removeListener(DownloadListener2 listener) {
        listeners.remove(listener);
    }

    @Override
    public void download(DownloadTask taskInfo) {
        startTask(taskInfo);
    }

    @Override
    public boolean isDownloaded(DownloadTask task) {
        // If AdJumper handles the task, nothing else happens. Otherwise a copy of the task opens
        // WiFiSoftwareDetailActivity. Both paths return true.
        if (AdJumper.jump(context, task)) {
            return true;
        }
        app.download.DownloadTask taskInfo = new app.download.DownloadTask();
        taskInfo.setId(task.id);
        taskInfo.setUrl(task.url);
        taskInfo.setName(task.name);
        taskInfo.setExtra(task.extra);
        Intent intent = new Intent();
        intent.setClass(AppContextProvider.getContext(), WiFiSoftwareDetailActivity.class);
        // The activity is started from the application context, which needs
        // FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("EB3ILA", taskInfo);
        int status = 0;
        intent.putExtra("l2zeJw", status);
        intent.putExtra("Ct422g", true);
        DownloadTask taskInfo2 = packageTasks.get(task.id);
        // This extra is true only when no task with this id has been started or recorded here.
        if (taskInfo2 == null) {
            intent.putExtra("5BsJGA", true);
        } else {
            intent.putExtra("5BsJGA", false);
        }
        AppContextProvider.getContext().startActivity(intent);
        return true;
    }

    @Override
    public void startTask(DownloadTask task) {
        // Tasks without a url or id are ignored silently, with no listener callback.
        if (TextUtils.isEmpty(task.url) || TextUtils.isEmpty(task.id)) {
            return;
        }
        String id = task.id;
        // For example, name "game" and id "42" give "game_42.apk". A null name gives
        // "null_42.apk".
        String apkName = task.name + "_" + id + ".apk";
        String filePath = cacheDir + File.separator + apkName;
        File file = new File(filePath);
        // If the name contains path parts, e.g. "../a" with id "7", the file resolves beside
        // cacheDir rather than inside it, and the task is dropped.
        if (!isInsideDir(new File(cacheDir), file)) {
            return;
        }
        // An existing file is reported as state 5, the same code toStatusCode gives COMPLETE. It
        // is not added to either map, so getTasks will not list it.
        if (file.exists()) {
            // the apk is already on disk, report it as downloaded
            task.filePath = filePath;
            task.downloadedSize = file.length();
            task.totalSize = file.length();
            task.state = 5;
            for (DownloadListener2 listener : listeners) {
                listener.onStateChanged(task);
            }
            return;
        }
        DownloadJob downloadTask = taskById.get(id);
        // Both maps are filled before enqueue, so callbacks fired by the queued job can find the
        // task by id.
        if (downloadTask == null) {
            try {
                downloadTask = downloader.createTask(task.url, cacheDir, apkName, taskListener);
                downloadTask.setId(id);
                taskById.put(id, downloadTask);
                packageTasks.put(id, task);
                downloader.enqueue(downloadTask);
            } catch (DownloadException ex) {
                // If createTask throws, nothing is stored. If enqueue throws, the id stays in both
                // maps, so the next startTask for it calls resume.
                ex.printStackTrace();
            }
        } else {
            try {
                downloadTask.resume();
            } catch (DownloadException ex) {
                ex.printStackTrace();
            }
        }
    }

    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            String target = file.getCanonicalPath();
            // Canonical paths resolve ".." and links. The trailing separator makes the prefix
            // match whole names, so base /c/TmpsDownload does not accept /c/TmpsDownloadX/a.apk.
            // An IOException counts as outside.
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public void finishTask(DownloadTask task) {
        // Null arrives when a completed job's id has no entry in packageTasks.
        if (task == null) {
            return;
        }
        String id = task.id;
        // State 6 replaces the completed state that notifyStatus has just sent, so listeners see
        // two updates on completion.
        task.state = 6;
        packageTasks.put(id, task);
        for (DownloadListener2 listener : listeners) {
            listener.onStateChanged(task);
        }
        // filePath was refreshed from the job by toTaskInfo during the preceding notifyStatus.
        installFromPath(task.filePath);
    }

    @Override
    public void pauseTask(DownloadTask task) {
        // The task must not be null. Unknown ids are ignored.
        String id = task.id;
        DownloadJob downloadTask = taskById.get(id);
        if (downloadTask != null) {
            downloadTask.pause();
        }
    }

    @Override
    public void addListener(DownloadListener2 listener) {
        listeners.add(listener);
    }

    @Override
    public ArrayList<DownloadTask> getTasks() {
        // Each call rebuilds the list through toTaskInfo, which also refreshes or creates the
        // packageTasks entry for every job.
        ArrayList<DownloadTask> tasks = new ArrayList<>();
        Set<String> ids = taskById.keySet();
        for (String id : ids) {
            DownloadJob task = taskById.get(id);
            // Skips an id whose job is missing by the time it is read.
            if (task == null) {
                continue;
            }
            DownloadTask taskInfo = toTaskInfo(task);
            tasks.add(taskInfo);
        }
        return tasks;
    }

    /**
     * Only the Mainloop callbacks notify listeners; the Subloop ones only log.
     */
    public DownloadJobListener taskListener = new DownloadJobListener() {

        @Override
        public void onTaskCompletedMainloop(DownloadJob task) {
            Log.i("DownloadServiceWrapper", "onTaskCompletedMainloop");
            // Runs before finishTask so that packageTasks holds the job's final path when
            // finishTask reads it.
            notifyStatus(task);
            String id = task.getId();
            DownloadTask taskInfo = packageTasks.get(id);
            finishTask(taskInfo);
        }

        @Override
        public void onTaskStartedMainloop(DownloadJob task) {
            Log.i("DownloadServiceWrapper", "onTaskStartedMainloop");
            notifyStatus(task);
        }

        @Override
        public void onTaskPendingMainloop(DownloadJob task) {
            Log.i("DownloadServiceWrapper", "onTaskPendingMainloop");
            notifyStatus(task);
        }

        @Override
        public void onTaskDetectedSubloop(DownloadJob task) {
            Log.i("DownloadServiceWrapper", "onTaskDetectedSubloop");
        }

        @Override
        public void onTaskStartedSubloop(DownloadJob task) {
            Log.i("DownloadServiceWrapper", "onTaskStartedSubloop");
        }

        @Override
        public void onTaskReceivedMainloop(DownloadJob task) {
            Log.i("DownloadServiceWrapper", "onTaskReceivedMainloop");
            notifyStatus(task);
        }

        @Override
        public void onTaskPausedSubloop(DownloadJob task) {
            Log.i("DownloadServiceWrapper", "onTaskPausedSubloop");
        }

        @Override
        public void onTaskDetectedMainloop(DownloadJob task) {
            Log.i("DownloadServiceWrapper", "onTaskDetectedMainloop");
            notifyStatus(task);
        }

        @Override
        public void onTaskReceivedSubloop(DownloadJob task) {
            Log.i("DownloadServiceWrapper", "onTaskReceivedSubloop");
        }

        @Override
        public void onTaskFailedMainloop(DownloadJob task) {
            Log.i("DownloadServiceWrapper", "onTaskFailedMainloop");
            notifyStatus(task);
        }

        @Override
        public void onTaskCompletedSubloop(DownloadJob task) {
            Log.i("DownloadServiceWrapper", "onTaskCompletedSubloop");
        }

        @Override
        public void onTaskPausedMainloop(DownloadJob task) {
            Log.i("DownloadServiceWrapper", "onTaskPausedMainloop");
            notifyStatus(task);
        }

        @Override
        public void onTaskFailedSubloop(DownloadJob task) {
            Log.i("DownloadServiceWrapper", "onTaskFailedSubloop");
        }
    };

    public final DownloadTask toTaskInfo(DownloadJob downloadTask) {
        String id = downloadTask.getId();
        // An existing entry is updated in place. An object that listeners received earlier
        // therefore changes too.
        DownloadTask taskInfo = packageTasks.get(id);
        if (taskInfo == null) {
            taskInfo = createTaskInfo(downloadTask);
        } else {
            taskInfo.state = toStatusCode(downloadTask.getStatus());
            taskInfo.downloadedSize = downloadTask.getDownloadedBytes();
            taskInfo.totalSize = downloadTask.getTotalBytes();
            taskInfo.filePath = downloadTask.getPath();
            packageTasks.put(id, taskInfo);
        }
        return taskInfo;
    }

    /**
     * Used for jobs with no stored task. The job's own name, url and progress fill a new task,
     * which is stored under the job's id.
     */
    public final DownloadTask createTaskInfo(DownloadJob downloadTask) {
        DownloadTask taskInfo = new DownloadTask();
        taskInfo.name = downloadTask.getName();
        taskInfo.id = downloadTask.getId();
        taskInfo.url = downloadTask.getUrl();
        taskInfo.downloadedSize = downloadTask.getDownloadedBytes();
        taskInfo.totalSize = downloadTask.getTotalBytes();
        taskInfo.filePath = downloadTask.getPath();
        taskInfo.state = toStatusCode(downloadTask.getStatus());
        packageTasks.put(downloadTask.getId(), taskInfo);
        return taskInfo;
    }

    public final void registerInstallReceiver(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        intentFilter.addAction(Intent.ACTION_MY_PACKAGE_REPLACED);
        intentFilter.addDataScheme("package");
        InstallBroadcastReceiver receiver = new InstallBroadcastReceiver();
        // The system receiver listens for added or replaced packages. Task updates come through
        // the Broadcaster listener below, which receives package names.
        context.registerReceiver(receiver, intentFilter);
        Broadcaster.getInstance().addListener(
            new Broadcaster.Listener() {
                @Override
                public void onMessage(String packageName) {
                    Log.i("DownloadServiceWrapper", "onReceive packageName：" + packageName);
                    // The lookup uses the package name as a key, so it only finds a task whose id
                    // equals that name.
                    DownloadTask taskInfo = packageTasks.get(packageName);
                    if (taskInfo == null) {
                        return;
                    }
                    // the package has been installed
                    taskInfo.state = 7;
                    packageTasks.put(packageName, taskInfo);
                    for (DownloadListener2 listener : listeners) {
                        listener.onStateChanged(taskInfo);
                    }
                }
            }
        );
    }

    public final void notifyStatus(DownloadJob downloadTask) {
        // Every listener gets the same refreshed object, in registration order.
        DownloadTask taskInfo = toTaskInfo(downloadTask);
        for (DownloadListener2 listener : listeners) {
            listener.onStateChanged(taskInfo);
        }
    }

    // maps the downloader state to the feed's download state code
    public final int toStatusCode(DownloadState status) {
        // STARTED and DOWNLOADING both map to 2. Any state not listed here, or null, maps to 0.
        if (status == DownloadState.STARTED
            || status == DownloadState.DOWNLOADING) {
            return 2;
        }
        if (status == DownloadState.PENDING) {
            return 1;
        } else if (status == DownloadState.PAUSED) {
            return 3;
        } else if (status == DownloadState.COMPLETE) {
            return 5;
        } else if (status == DownloadState.FAILED) {
            return 4;
        } else if (status == DownloadState.DELETED) {
            return 8;
        } else {
            return 0;
        }
    }

    public final void installFromPath(String path) {
        // Null or empty paths are ignored, so a task without a filePath is never installed.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        installFile(file);
    }

    public final void installFile(File file) {
        ApkInstaller.launchInstaller(context, file);
    }

    public static class ApkInstaller {
        public static void launchInstaller(Context context, File file) {
            // A missing file or null context does nothing. A failed activity start is only
            // printed.
            if (file == null || !file.exists() || context == null) {
                return;
            }
            Intent installApkIntent = new Intent(Intent.ACTION_VIEW);
            installApkIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Both branches get the same Uri from FileUriHelper. Only API 24 and up adds the read
            // grant that a content Uri needs for the installer to open it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri uri = FileUriHelper.getUri(context, file);
                installApkIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                installApkIntent.setDataAndType(uri, "application/vnd.android.package-archive");
            } else {
                installApkIntent.setDataAndType(FileUriHelper.getUri(context, file), "application/vnd.android.package-archive");
            }
            try {
                context.startActivity(installApkIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
