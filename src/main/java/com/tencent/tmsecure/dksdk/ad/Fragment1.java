/*
 * Shows trial-play tasks stored in the TaskLists table. When a task is tapped, it launches the
 * installed app, installs an APK downloaded earlier, or queues a download that a background thread
 * polls until it can install the file. Each package's play record is kept through AdHelper as a
 * timestamp followed by "num=" and a count; a click reads that record to decide whether the task
 * may run, and the callback registered on IntCallbackHub adds one play afterwards. Once a record
 * reaches four or more plays, saveGameSuccess copies the task into GameSuccess.db and deletes it
 * from TaskLists. The static launchPkgName must be set before launchGame runs, because both the
 * launch intent and the bound MyAppService read it.
 */
package com.tencent.tmsecure.dksdk.ad;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tencent.tmsecure.dksdk.R;
import com.tencent.tmsecure.dksdk.util.MyAppService;
import com.tmsdk.module.ad.StyleAdEntity;

import reward.task.TaskAdapter;
import app.model.TaskDetail;
import app.ad.support.AdCommonUtils;
import app.ad.support.AdEventRelay;
import app.reward.home.ad.util.AdHelper;
import app.ad.support.AppUsageUtils;
import app.ad.support.DateUtils;
import app.ad.support.DownloadListenerHolder;
import app.ad.support.DownloadUtils;
import app.ad.support.GameDbHelper;
import app.ad.support.IntCallbackHub;
import app.ad.support.TaskListDbHelper;
import app.module.core.service.api.ServiceLocator;
import app.service.data.report.AdTracker;

import java.util.ArrayList;
import java.util.List;

public class Fragment1 extends Fragment {
    public ListView listView;
    public TaskListDbHelper dbHelper;
    public GameDbHelper successDbHelper;
    /**
     * Read from the "time" argument; it is sent to MyAppService as the activityTime extra and to
     * showMyInfo, and is handed to each TaskAdapter.
     */
    public int time;
    public AdTracker adService;
    public List<TaskDetail> taskList;
    public boolean downloading;
    public EndBindReceiver endReceiver;
    /**
     * Set true in onCreateView just before the receiver is registered; onDestroy unregisters only
     * while it is true and then clears it.
     */
    public boolean receiverRegistered;
    /**
     * Play count parsed from the last record checked in onTaskClick; it is one field for the whole
     * fragment, so the reward callbacks add one to whatever value the last click left here.
     */
    public int playCount;
    public TaskDetail currentTask;
    public MyAppService service;
    /**
     * Static so that the ServiceConnection and launchGame both see the package chosen by the last
     * click; onTaskClick writes it before it calls launchGame.
     */
    public static String launchPkgName;

    /**
     * Once MyAppService binds, it receives the time, the package just launched and this connection
     * object itself.
     */
    public ServiceConnection sc = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder iBinder) {
            MyAppService.LocalBinder binder = (MyAppService.LocalBinder) iBinder;
            service = binder.getService();
            service.showMyInfo(time, launchPkgName, sc);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clearing service lets EndBindReceiver and onDestroy skip unbinding after the
            // connection has dropped.
            service = null;
        }
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment1_view, container, false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments, time stays 0.
            time = bundle.getInt("time");
        }
        IntentFilter intentFilter = new IntentFilter(
                "com.tencent.tmsecure.dksdk.ad.TaskListActivity.EndReceiver");
        endReceiver = new EndBindReceiver();
        adService = ServiceLocator.get(AdTracker.class);
        receiverRegistered = true;
        dbHelper = new TaskListDbHelper(getActivity(), "TaskLists.db", null, 1);
        if (receiverRegistered) {
            // The receiver is registered on the activity, so onDestroy has to unregister it
            // through getActivity() as well; its broadcast unbinds MyAppService.
            getActivity().registerReceiver(endReceiver, intentFilter);
        }
        AdCommonUtils.getImei(getActivity());
        listView = (ListView) view.findViewById(R.id.li);
        // Needs listView and dbHelper to be set above, since loadTasks reads the database and
        // attaches adapters to the list.
        loadTasks();
        return view;
    }
    /**
     * On Lollipop and later, usage access is required: when it is missing and the settings screen
     * exists, this opens that screen and returns without launching, so the user has to tap the
     * task again after granting it. Otherwise it binds MyAppService with the activityTime extra
     * and starts the launcher intent of launchPkgName.
     */
    public final void launchGame() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && !AppUsageUtils.hasUsageAccess(getActivity())
                && AppUsageUtils.isUsageAccessSettingAvailable(getActivity())) {
            Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
            Toast.makeText(getActivity(), "需要取的查看手机app运行时间的权限", Toast.LENGTH_SHORT).show();
            startActivityForResult(intent, 1232);
            return;
        }

        Intent intent = new Intent(getActivity(), MyAppService.class);
        intent.putExtra("activityTime", time);
        getActivity().bindService(intent, sc, Context.BIND_AUTO_CREATE);
        // onTaskClick calls launchGame only after isPackageInstalled has passed for launchPkgName.
        Intent ianInfo = getActivity().getPackageManager().getLaunchIntentForPackage(launchPkgName);
        getActivity().startActivity(ianInfo);
    }
    /**
     * Handles only request code 1234 on Marshmallow and later: if overlay drawing is allowed it
     * launches the game, otherwise it shows a toast and stops.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1234 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(getActivity())) {
                Toast.makeText(getActivity(),"未获取到悬浮窗权限", Toast.LENGTH_SHORT).show();
            } else {
                launchGame();
            }
        }
    }

    /**
     * Runnable started on its own Thread from onTaskClick, because downloadAd blocks in
     * pollDownloadStatus until the download ends; the task is turned into a StyleAdEntity up front
     * so the polling code can report and install it.
     */
    public class DownloadTask implements Runnable {
        public Context context;
        public StyleAdEntity entity;

        public DownloadTask(Context context, TaskDetail item) {
            this.context = context;
            this.entity = toAdEntity(item);
        }

        @Override
        public void run() {
            downloadAd();
        }

        /**
         * Enqueues a request for the trimmed value of the entity's k field, which toAdEntity fills
         * from downloadUrl. It then blocks while polling until the download succeeds, fails or
         * throws, so the id is returned only after that.
         */
        public final long downloadAd() {
            DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            downloading = true;
            long downloadId = dm.enqueue(buildRequest(entity.k.trim()));
            pollDownloadStatus(downloadId, dm, entity);
            return downloadId;
        }

        /**
         * Allows both Wi-Fi and mobile data and saves to the public Downloads directory as md5 of
         * the URL plus ".apk". onTaskClick and pollDownloadStatus rebuild the same name under
         * external storage's Download folder, which is how an earlier download is found and
         * installed instead of being fetched again.
         */
        public final DownloadManager.Request buildRequest(String url){
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
            String fileName=AdCommonUtils.md5(entity.k) + ".apk";
            request.setDestinationInExternalPublicDir(
                    Environment.DIRECTORY_DOWNLOADS,
                    fileName);
            return request;
        }
    }

    /**
     * Click handler handed to each TaskAdapter built in loadTasks; it keeps the fragment and
     * adapter so it can launch, install or download the tapped task and then register a reward
     * callback for it.
     */
    public class ItemClickListener implements TaskAdapter.OnTaskClickListener {
        public String numString;
        public AdHelper adHelper;
        private final Fragment1 fragment;
        private final TaskAdapter adapter;

        public ItemClickListener(Fragment1 fragment, TaskAdapter adapter) {
            this.fragment = fragment;
            this.adapter = adapter;
        }

        /**
         * Looks up the AdHelper record for the task's package, written by the reward callbacks as
         * a timestamp + "num=" + count. If the record's date is not yesterday, the count decides:
         * "…num=2" sets playCount to 2, which is under 4, so the click only shows the
         * already-played toast, while "…num=4" saves the task as a success. A record from
         * yesterday, or no record at all, runs the task and registers a callback that adds one
         * play.
         */
        @Override
        public void onTaskClick(int index, int action) {

            adHelper = AdHelper.getInstance(fragment.getActivity());

            String getData = adHelper.get(taskList.get(index).packageName);
            try {
                if (getData != null && getData.length() > 0) {
                    // If "num=" is absent, indexOf returns -1 and substring throws, and the catch
                    // at the end absorbs it; the text before "num=" is the saved timestamp.
                    String nowString = getData.substring(0, getData.indexOf("num="));
                    Log.e("DKTMSDK", "nowString -->" + nowString);

                    Log.e("DKTMSDK", "IsYesterday -->" + DateUtils.isYesterday(nowString));
                    if (!DateUtils.isYesterday(nowString)) {
                        String mStringNumber = getData.substring(getData.indexOf("num="));
                        // substring(4) drops the four characters of "num=", leaving the count.
                        playCount = Integer.valueOf(mStringNumber.substring(4));
                        Log.e("DKTMSDK", "mStringNumber -->" + mStringNumber + "  --  numstr -->" + numString);
                        if (playCount < 4) {
                            Toast.makeText(fragment.getActivity(),"今日已试玩，请明日继续", Toast.LENGTH_SHORT).show();
                            adapter.refreshItem(index);
                            return;
                        }
                        // Reached only when playCount is 4 or more; saveGameSuccess checks the
                        // same limit again before writing.
                        if (playCount > 3) {

                            saveGameSuccess(taskList.get(index).packageName,
                                    taskList.get(index).iconUrl,
                                    taskList.get(index).subTitle
                                    );
                            Toast.makeText(fragment.getActivity(),"已试玩3次", Toast.LENGTH_SHORT).show();
                        }
                        // Both cases return here, so a record that is not from yesterday never
                        // leads to a launch or a download.
                        return;
                    }

                    // Record from yesterday: this takes the same run path as the no-record branch,
                    // but the callback registered afterwards notifies AdEventRelay only when the
                    // package name is not empty.
                    launchPkgName = adapter.getItem(index).getPkgName();
                    if (AdCommonUtils.isPackageInstalled(fragment.getActivity(), launchPkgName)) {
                        fragment.launchGame();
                    } else {
                        // This is the same file name that buildRequest gives the download, so an
                        // APK fetched earlier is installed from disk instead of being queued
                        // again.
                        String md5Name = AdCommonUtils.md5(adapter.getItem(index).getDownloadUrl());
                        String local = md5Name + ".apk";
                        String localPath = Environment.getExternalStorageDirectory() + "/Download/" + local;
                        if (AdCommonUtils.fileExists(localPath)) {
                            DownloadUtils.installApkFromUri(Uri.parse(localPath), fragment.getActivity());
                        } else {
                            Toast.makeText(fragment.getActivity(), "已加入下载队列", Toast.LENGTH_SHORT).show();
                            // Listeners are told about the package before DownloadManager is
                            // checked, so they hear of it even when the manager is disabled.
                            DownloadListenerHolder
                                    .getInstance()
                                    .dispatchProgress(launchPkgName, "app");
                            if (AdCommonUtils.isDownloadManagerEnabled(fragment.getActivity())) {
                                // Runs on a new thread because DownloadTask blocks while it polls.
                                new Thread(fragment.new DownloadTask(fragment.getActivity(), adapter.getItem(index))).start();
                            } else {
                                Toast.makeText(fragment.getActivity(), "下载管理器被关闭，请打开", Toast.LENGTH_SHORT).show();

                                // 引导用户使设置界面开启
                                Intent intent = new Intent(
                                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                // Opens the app-details screen of the system downloads provider so
                                // the user can enable DownloadManager; nothing is queued in this
                                // case.
                                intent.setData(Uri.fromParts(
                                        "package",
                                        "com.android.providers.downloads",
                                        null));
                                fragment.getActivity().startActivity(intent);
                            }
                        }
                    }
                    // Registered after whichever of launch, install or download ran; the int the
                    // hub passes back is used only in a log line.
                    IntCallbackHub.getInstance().setCallback(new ValidPkgRewardCallback(this, index));
                } else {
                    // No stored record yet, so the task runs as a first play.
                    launchPkgName = adapter.getItem(index).getPkgName();
                    if (AdCommonUtils.isPackageInstalled(fragment.getActivity(), launchPkgName)) {
                        fragment.launchGame();
                    } else {
                        String md5Name = AdCommonUtils.md5(adapter.getItem(index).getDownloadUrl());
                        String local = md5Name + ".apk";
                        String localPath = Environment.getExternalStorageDirectory() + "/Download/" + local;
                        if (AdCommonUtils.fileExists(localPath)) {
                            DownloadUtils.installApkFromUri(Uri.parse(localPath), fragment.getActivity());
                        } else {
                            Toast.makeText(fragment.getActivity(), "已加入下载队列", Toast.LENGTH_SHORT).show();
                            DownloadListenerHolder
                                    .getInstance()
                                    .dispatchProgress(launchPkgName, "app");
                            if (AdCommonUtils.isDownloadManagerEnabled(fragment.getActivity())) {
                                new Thread(fragment.new DownloadTask(fragment.getActivity(), adapter.getItem(index))).start();
                            } else {
                                Toast.makeText(fragment.getActivity(), "下载管理器被关闭，请打开", Toast.LENGTH_SHORT).show();

                                // 引导用户使设置界面开启
                                Intent intent = new Intent(
                                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.setData(Uri.fromParts(
                                        "package",
                                        "com.android.providers.downloads",
                                        null));
                                fragment.getActivity().startActivity(intent);
                            }
                        }
                    }
                    // RewardCallback differs from ValidPkgRewardCallback only in notifying
                    // AdEventRelay without checking the package name.
                    IntCallbackHub.getInstance().setCallback(new RewardCallback(this, index));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }



        /**
         * Counts one finished play for the task at index. It adds one to playCount and saves it in
         * AdHelper under the entity's q field, which toAdEntity fills from packageName, together
         * with the current timestamp. It then passes the entity and count to AdEventRelay when
         * that name is not empty. For example, playCount 2 is saved as timestamp + "num=3".
         */
        public class ValidPkgRewardCallback implements IntCallbackHub.IntCallback {
            private final ItemClickListener listener;
            private final int index;

            public ValidPkgRewardCallback(ItemClickListener listener, int index) {
                this.listener = listener;
                this.index = index;
            }

            @Override
            public void onResult(int arg) {
                final Fragment1 fragment = listener.fragment;
                // taskList is read when the callback fires, so index must still point at the same
                // task by then.
                StyleAdEntity entity = fragment.toAdEntity(fragment.taskList.get(index));
                Log.e("DKTMSDK",
                        "DataUtils.getDateToString(System.currentTimeMillis()) -->" + DateUtils.formatTimestamp(System.currentTimeMillis()));
                Log.e("DKTMSDK", "AdEntity.mPkgName -->" + entity.q);
                listener.fragment.playCount++;
                listener.adHelper.save(entity.q,
                        DateUtils.formatTimestamp(System.currentTimeMillis()) +
                                "num=" + fragment.playCount);
                if (!TextUtils.isEmpty(entity.q)) {
                    AdEventRelay.getInstance().notifyStyleAdLoaded(entity, entity.q, fragment.playCount);

                }
                Log.e("DKTMSDK", "mNumber -->" + fragment.playCount + "--  time" + arg);
            }
        }

        public class RewardCallback implements IntCallbackHub.IntCallback {
            private final ItemClickListener listener;
            private final int index;

            public RewardCallback(ItemClickListener listener, int index) {
                this.listener = listener;
                this.index = index;
            }

            @Override
            public void onResult(int arg) {
                final Fragment1 fragment = listener.fragment;
                StyleAdEntity entity = fragment.toAdEntity(fragment.taskList.get(index));
                Log.e("DKTMSDK",
                        "DataUtils.getDateToString(System.currentTimeMillis()) -->" + DateUtils.formatTimestamp(System.currentTimeMillis()));
                Log.e("DKTMSDK", "AdEntity.mPkgName -->" + entity.q);
                listener.fragment.playCount++;
                listener.adHelper.save(entity.q,
                        DateUtils.formatTimestamp(System.currentTimeMillis()) +
                                "num=" + fragment.playCount);
                AdEventRelay.getInstance().notifyStyleAdLoaded(entity, entity.q, fragment.playCount);

                Log.e("DKTMSDK", "mNumber -->" + fragment.playCount + "--  time" + arg);
            }
        }

    }



    /**
     * Unbinds only while the service is connected and reports isRestricted(), unregisters the
     * receiver while receiverRegistered is true, and closes dbHelper last.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (endReceiver.isOrderedBroadcast()) {
            getActivity().unregisterReceiver(endReceiver);
        }
        if (service != null && service.isRestricted()) {
            getActivity().unbindService(sc);
        }
        if (receiverRegistered) {
            getActivity().unregisterReceiver(endReceiver);
        }
        receiverRegistered = false;

        dbHelper.close();
    }

    /**
     * Reads every row of TaskLists on the calling thread, turns each into a TaskDetail and shows
     * the list; with an empty table, taskList stays empty and no adapter is set. A new TaskAdapter
     * and click listener are attached for every row, so the one that remains is the last, built
     * after all rows were added.
     */
    public final void loadTasks() {
        taskList = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        Cursor cursor = db.query("TaskLists", null, null, null, null, null, null);
        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                do {
                    String mId = cursor.getString(cursor.getColumnIndex("id"));
                    int mStyleId = cursor.getInt(cursor.getColumnIndex("mStyleId"));
                    String mIconUrl = cursor.getString(cursor.getColumnIndex("mIconUrl"));
                    String mDownloadUrl = cursor.getString(cursor.getColumnIndex("mDownloadUrl"));
                    String mVideoUrl = cursor.getString(cursor.getColumnIndex("mVideoUrl"));
                    String mBigPicUrl = cursor.getString(cursor.getColumnIndex("mBigPicUrl"));
                    String mPkgName = cursor.getString(cursor.getColumnIndex("mPkgName"));
                    String mTaskType = cursor.getString(cursor.getColumnIndex("mTaskType"));
                    String mUniqueKey= cursor.getString(cursor.getColumnIndex("mUniqueKey"));
                    String mSubTitle = cursor.getString(cursor.getColumnIndex("mSubTitle"));
                    String mainTitle = cursor.getString(cursor.getColumnIndex("mMainTitle"));

                    currentTask = new TaskDetail();
                    currentTask.setStyleId(mStyleId);
                    currentTask.setPkgName(mPkgName);
                    currentTask.setIconUrl(mIconUrl);

                    currentTask.setSubTitle(mSubTitle);
                    currentTask.setMainTitle(mainTitle);
                    currentTask.setDownloadUrl(mDownloadUrl);
                    // These three are assigned directly; packageName is the key that onTaskClick
                    // uses for play records and the value toAdEntity copies into q.
                    currentTask.packageName = mPkgName; currentTask.videoUrl = mVideoUrl; currentTask.uniqueKey = mUniqueKey;

                    taskList.add(currentTask);

                    final TaskAdapter adapter = new TaskAdapter(
                            getActivity(),
                            R.layout.list_task_layout,
                            taskList, time);
                    listView.setAdapter(adapter);
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                        }
                    });
                    // Clicks arrive through the adapter's task callback, carrying an index into
                    // taskList.
                    adapter.setClickListener(new ItemClickListener(this, adapter));

                    } while (cursor.moveToNext());
            }

        }
        cursor.close();
    }

    /**
     * Handles the broadcast registered in onCreateView by unbinding MyAppService if it is still
     * connected.
     */
    public class EndBindReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (service != null) {
                getActivity().unbindService(sc);
            }
        }
    }
    /**
     * Loops on DownloadManager for downloadId without sleeping, so it must run off the main
     * thread, as it does from DownloadTask. It ends on success, failure or any exception. On
     * success it reports the entity with the local APK path to AdTracker and starts the install,
     * rebuilding the path from the same md5 name that buildRequest used.
     */
    public final void pollDownloadStatus(long downloadId, DownloadManager dm, StyleAdEntity entity){
        boolean exist = TxRewardVideoActivity.SQLIsData(dbHelper.getReadableDatabase(), "TaskLists");
        if (!exist) {
            SQLiteDatabase database = dbHelper.getWritableDatabase();
        }
        boolean aa = true;
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        while(aa){
            try {
                // A fresh cursor is taken on each pass and closed below, so each iteration sees
                // the current status.
                Cursor cursor = dm.query(query);
                if (cursor != null && cursor.moveToFirst()) {
                    switch (cursor.getInt(cursor.getColumnIndex(
                            DownloadManager.COLUMN_STATUS))) {
                        // Paused, pending and running leave aa true, so the loop queries again.
                        case DownloadManager.STATUS_PAUSED:
                            break;
                        case DownloadManager.STATUS_PENDING:
                            break;
                        case DownloadManager.STATUS_RUNNING:
                            int total = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                            int soFar = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                            break;
                        case DownloadManager.STATUS_SUCCESSFUL:
                            String local = AdCommonUtils.md5(entity.k) + ".apk";
                            String localPath = Environment.getExternalStorageDirectory() + "/Download/" + local;
                            aa = false;
                            if (entity != null) {
                                adService.reportDownload(entity, localPath);
                            }
                            DownloadUtils.installApkFromUri(Uri.parse(localPath), getActivity());
                            break;
                        case DownloadManager.STATUS_FAILED:
                            // A failed download stops polling and closes the task database helper.
                            dbHelper.close();
                            aa = false;

                            break;
                    }
                }

                if (cursor != null) {
                    cursor.close();
                }
            } catch(Exception e){
                e.printStackTrace();
                aa = false;
            }
        }
    }

    /**
     * Copies TaskDetail fields into a new StyleAdEntity; the code here relies on k holding
     * downloadUrl, for the request and the file name, and on q holding packageName, as the
     * play-record key.
     */
    public StyleAdEntity toAdEntity(TaskDetail info) {
        StyleAdEntity entity = new StyleAdEntity();
        entity.e = info.iconUrl;
        entity.a = info.styleId;
        entity.f = info.mainTitle;
        entity.g_3 = info.pkgName;
        entity.h = info.subTitle;
        entity.i = info.videoUrl;
        entity.j = info.bigPicUrl;
        entity.k = info.downloadUrl;
        entity.l = info.taskType;
        entity.q = info.packageName;
        entity.p = info.uniqueKey;
        return entity;
    }

    /**
     * Writes a finished task into the GameSuccess table and deletes its rows from TaskLists, but
     * only while playCount is above 3. The third argument is stored in the mSubTitle column;
     * onTaskClick passes the task's subTitle there, and Fragment2 reads it back as the subtitle.
     */
    public void saveGameSuccess(String mPackageName, String mIconUrl,
                         String mPkgName){

        successDbHelper = new GameDbHelper(getActivity(), "GameSuccess.db", null, 1);
        SQLiteDatabase gameSuccessDb = successDbHelper.getWritableDatabase();
        dbHelper.getWritableDatabase();
        SQLiteDatabase taskListDb =dbHelper.getWritableDatabase();
        Cursor taskListCursor = taskListDb.query("TaskLists", null, null, null, null, null, null);
        if (playCount > 3) {
            SQLiteDatabase db = successDbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
             // mPackageName is dereferenced directly and must not be null; empty icon or subtitle
             // values are left out of the row.
             if (!mPackageName.isEmpty()) values.put("mPkgName", mPackageName);
            if (!TextUtils.isEmpty(mIconUrl)) values.put("mIconUrl", mIconUrl);
            if (!TextUtils.isEmpty(mPkgName)) values.put("mSubTitle", mPkgName);

            db.insert("GameSuccess", null, values);

            // Deletes by package, so every TaskLists row with this mPkgName goes; the list on
            // screen changes only when loadTasks runs again.
            if (taskListCursor.getCount() > 0) {//删除试玩成功任务
                String sql = "delete from TaskLists where mPkgName=?";
                Object[] bindArgs = {mPackageName};
                taskListDb.execSQL(sql, bindArgs);
            }

            taskListCursor.close();

        }
    }
}
