package com.tencent.tmsecure.dksdk.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.os.Environment;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.tmsecure.dksdk.R;
import com.tencent.tmsecure.dksdk.util.MyAppService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowDownloadManager;

import com.tencent.tmsecure.dksdk.server.TrialServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import app.ad.support.DateUtils;
import app.ad.support.GameDbHelper;
import app.ad.support.TaskListDbHelper;
import app.reward.home.ad.util.AdHelper;

@RunWith(RobolectricTestRunner.class)
public class TaskListActivityTest {
    private static final String PKG = "com.example.trialgame";
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // each test has its own storage dirs: forget the file provider's paths of an earlier test
        java.lang.reflect.Field paths = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((java.util.Map<?, ?>) paths.get(null)).clear();
        SQLiteDatabase db = new TaskListDbHelper(app, "TaskLists.db", null, 1).getWritableDatabase();
        db.insert("TaskLists", null, task(PKG, "Trial Game"));
        db.insert("TaskLists", null, task("com.example.other", "Other Game"));
        db.close();
        AdHelper.getInstance(app).save(PKG, ""); // no play recorded yet
    }

    private static ContentValues task(String pkg, String title) {
        ContentValues v = new ContentValues();
        v.put("mPkgName", pkg);
        v.put("mMainTitle", title);
        v.put("mSubTitle", "sub " + title);
        v.put("mIconUrl", "http://127.0.0.1/icon.png");
        v.put("mVideoUrl", "http://127.0.0.1/video.mp4");
        v.put("mDownloadUrl", "http://127.0.0.1/" + pkg + ".apk");
        v.put("mStyleId", 1);
        return v;
    }

    private void installTriedApp() {
        ShadowPackageManager spm = shadowOf(app.getPackageManager());
        ComponentName main = new ComponentName(PKG, PKG + ".Main");
        spm.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        spm.addIntentFilterForActivity(main, filter);
    }

    private ActivityController<TaskListActivity> open(int seconds) {
        ActivityController<TaskListActivity> c = Robolectric.buildActivity(TaskListActivity.class,
                new Intent(app, TaskListActivity.class).putExtra("time", seconds)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return c;
    }

    private static void tapTask(ListView list, int row) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(row).findViewById(R.id.btn).performClick();
    }

    @Test
    public void taskListShowsTheTasksOfItsDatabase() {
        TaskListActivity activity = open(30).get();
        ListView list = activity.findViewById(R.id.li);
        assertEquals(2, list.getAdapter().getCount());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("Trial Game", ((TextView) list.getChildAt(0).findViewById(R.id.task_list_tx1)).getText().toString());
        assertTrue(((TextView) list.getChildAt(1).findViewById(R.id.task_list_tx2)).getText().toString().contains("30秒"));
    }

    @Test
    public void tappingAnInstalledTaskOpensItAndTheCountRewardsAtTheTarget() throws Exception {
        installTriedApp();
        MyAppService service = Robolectric.setupService(MyAppService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MyAppService.class), service.binder);
        TaskListActivity activity = open(1).get();

        tapTask((ListView) activity.findViewById(R.id.li), 0);
        shadowOf(Looper.getMainLooper()).idle();

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(PKG, opened.getComponent().getPackageName());
        Intent bound = shadowOf(app).getNextStartedService();
        // the app's start runs its own services before this one
        while (bound != null && !MyAppService.class.getName().equals(bound.getComponent().getClassName())) {
            bound = shadowOf(app).getNextStartedService();
        }
        assertNotNull(bound);
        service.onBind(bound);
        assertEquals(1, service.targetTime);

        // the tried app now covers ours: the count runs from the UI-hidden signal (Android Q and later)
        service.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        String played = "";
        long end = System.currentTimeMillis() + 30000;
        while (played.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idle();
            played = AdHelper.getInstance(app).get(PKG);
        }
        assertTrue(played, played.startsWith(DateUtils.formatNow()) && played.endsWith("num=1"));
        assertEquals("试玩成功，请返回APP领取奖励", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTaskPlayedTodayIsNotStartedAgain() {
        installTriedApp();
        AdHelper.getInstance(app).save(PKG, DateUtils.formatTimestamp(System.currentTimeMillis()) + "num=1");
        TaskListActivity activity = open(30).get();

        tapTask((ListView) activity.findViewById(R.id.li), 0);

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("今日已试玩，请明日继续", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTaskPlayedOutMovesToTheFinishedList() {
        installTriedApp();
        AdHelper.getInstance(app).save(PKG, DateUtils.formatTimestamp(System.currentTimeMillis()) + "num=4");
        ActivityController<TaskListActivity> first = open(30);

        tapTask((ListView) first.get().findViewById(R.id.li), 0);
        first.pause().stop().destroy();

        SQLiteDatabase tasks = new TaskListDbHelper(app, "TaskLists.db", null, 1).getReadableDatabase();
        Cursor left = tasks.query("TaskLists", null, "mPkgName=?", new String[]{PKG}, null, null, null);
        assertEquals(0, left.getCount());
        left.close();

        TaskListActivity again = open(30).get();
        ListView open = again.findViewById(R.id.li);
        assertEquals(1, open.getAdapter().getCount());
        ListView done = again.findViewById(R.id.game_li);
        long end = System.currentTimeMillis() + 5000;
        while (done.getAdapter() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(done.getAdapter());
        assertEquals(1, done.getAdapter().getCount());
    }

    @Test
    public void tappingATaskNotInstalledDownloadsAndInstallsIt() throws Exception {
        TrialServer server = new TrialServer();
        server.putFile("/apk/other.apk", "PK-other".getBytes("UTF-8"));
        SQLiteDatabase db = new TaskListDbHelper(app, "TaskLists.db", null, 1).getWritableDatabase();
        ContentValues url = new ContentValues();
        url.put("mDownloadUrl", server.url("/apk/other.apk"));
        db.update("TaskLists", url, "mPkgName=?", new String[]{"com.example.other"});
        db.close();
        PackageInfo downloads = new PackageInfo();
        downloads.packageName = "com.android.providers.downloads";
        downloads.applicationInfo = new ApplicationInfo();
        downloads.applicationInfo.packageName = downloads.packageName;
        downloads.applicationInfo.enabled = true;
        shadowOf(app.getPackageManager()).installPackage(downloads);
        TaskListActivity activity = open(30).get();

        tapTask((ListView) activity.findViewById(R.id.li), 1);
        assertEquals("已加入下载队列", ShadowToast.getTextOfLatestToast());

        // the system download manager fetches the APK from the server
        ShadowDownloadManager sdm = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        DownloadManager.Request request = null;
        long until = System.currentTimeMillis() + 10000;
        while (request == null && System.currentTimeMillis() < until) {
            Thread.sleep(50);
            for (long id = 0; id < 100; id++) {
                DownloadManager.Request r = sdm.getRequest(id);
                if (r != null && shadowOf(r).getUri().toString().equals(server.url("/apk/other.apk"))) request = r;
            }
        }
        ShadowDownloadManager.ShadowRequest sr = shadowOf(request);
        assertEquals(server.url("/apk/other.apk"), sr.getUri().toString());
        File apk = new File(new File(Environment.getExternalStorageDirectory(), "Download"), sr.getDestination().getLastPathSegment());
        apk.getParentFile().mkdirs();
        try (InputStream in = new URL(sr.getUri().toString()).openStream(); OutputStream out = new FileOutputStream(apk)) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        }
        sr.setStatus(DownloadManager.STATUS_SUCCESSFUL);

        Intent install = null;
        long end = System.currentTimeMillis() + 10000;
        while (install == null && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            install = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        server.close();
    }

    @Test
    public void leavingTheListUnbindsTheCountingService() {
        installTriedApp();
        MyAppService service = Robolectric.setupService(MyAppService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MyAppService.class), service.binder);
        TaskListActivity activity = open(30).get();
        tapTask((ListView) activity.findViewById(R.id.li), 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(app).getBoundServiceConnections().size());

        activity.finish();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
    }
}
