package app.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.tencent.ep.market.server.MarketServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import feeds.sdk.core.feed.api.download.DownloadManager2;
import feeds.sdk.core.feed.api.download.DownloadTask;
import g.r.a.g.context.ServiceContext;

/**
 * An app downloaded through the download module the start gave the feeds (DownloadServiceWrapper
 * over the host downloader), from the market's file host on loopback.
 */
@RunWith(RobolectricTestRunner.class)
public class AppDownloadTest {

    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // the phone's clock goes on as the test waits (the downloader's progress events are timed by it)
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** A feed app task as the feeds hand it over: id and name are the package. */
    public static DownloadTask task(String pkg) {
        DownloadTask task = new DownloadTask();
        task.id = pkg;
        task.name = pkg;
        task.packageName = pkg;
        task.url = MarketServer.get().apkUrl(pkg);
        return task;
    }

    /**
     * The phone's free space where the downloads go (Robolectric's file system reports none); each
     * test has its own storage dirs: forget the file provider's paths of an earlier test.
     */
    @Before
    public void setUp() throws Exception {
        java.lang.reflect.Field paths = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((java.util.Map<?, ?>) paths.get(null)).clear();
        ShadowStatFs.registerStats(DownloadDirUtil.getTempDownloadDir(RuntimeEnvironment.getApplication()), 1 << 20, 1 << 20, 1 << 20);
    }

    @After
    public void tearDown() {
        MarketServer.get().throttle(false);
    }

    @Test
    public void downloadPauseResumeAndInstall() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DownloadManager2 downloads = ServiceContext.getInstance().getReportManager();
        final List<Integer> states = new CopyOnWriteArrayList<>();
        downloads.addListener(t -> states.add(t.state));
        final DownloadTask task = task("com.example.notes");
        File apk = new File(DownloadDirUtil.getTempDownloadDir(app), "com.example.notes_com.example.notes.apk");

        MarketServer.get().throttle(true);
        downloads.download(task);
        waitFor(() -> task.state == 2 && task.downloadedSize > 0);
        downloads.pauseTask(task);
        waitFor(() -> task.state == 3);
        assertFalse(apk.exists());
        assertTrue(task.downloadedSize < MarketServer.get().apkSize("com.example.notes"));

        MarketServer.get().throttle(false);
        downloads.startTask(task);
        waitFor(() -> task.state == 6);
        int paused = states.indexOf(3);
        assertTrue(states.indexOf(2) < paused && states.indexOf(5) > paused);
        assertEquals(5, (int) states.get(states.size() - 2));
        assertEquals(MarketServer.get().apkSize("com.example.notes"), apk.length());
        assertEquals(apk.getPath(), task.filePath);

        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().getPath().endsWith(apk.getName()));
    }

    @Test
    public void aMissingFileFailsAndNothingIsInstalled() throws Exception {
        DownloadManager2 downloads = ServiceContext.getInstance().getReportManager();
        final DownloadTask task = task("com.example.gone");
        downloads.download(task);
        waitFor(() -> task.state == 4);
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
