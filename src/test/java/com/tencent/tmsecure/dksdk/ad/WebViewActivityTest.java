package com.tencent.tmsecure.dksdk.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tencent.tmsecure.dksdk.R;
import com.tencent.tmsecure.dksdk.server.TrialServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.ad.support.InstallCallbackHub;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    private TrialServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // each test has its own storage dirs: forget the file provider's paths of an earlier test
        java.lang.reflect.Field paths = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((java.util.Map<?, ?>) paths.get(null)).clear();
        server = new TrialServer();
        WebViewActivity.REPORT_URL = server.url("/extfe/reportGdt");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        // the phone's download manager is on
        PackageInfo downloads = new PackageInfo();
        downloads.packageName = "com.android.providers.downloads";
        downloads.applicationInfo = new ApplicationInfo();
        downloads.applicationInfo.packageName = downloads.packageName;
        downloads.applicationInfo.enabled = true;
        shadowOf(app.getPackageManager()).installPackage(downloads);
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    private static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("timed out", done.call());
    }

    private List<String> phases() {
        List<String> phases = new ArrayList<>();
        for (Map<String, String> r : server.reports()) phases.add(r.get("phase"));
        return phases;
    }

    @Test
    public void installCallDownloadsInstallsAndReportsThePhases() throws Exception {
        server.putFile("/apk/game.apk", "PK-apk-bytes".getBytes("UTF-8"));
        String landing = server.url("/landing.html");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, new Intent(app, WebViewActivity.class)
                .putExtra("Title", "Game").putExtra("Url", landing)).setup().get();
        WebView webView = activity.findViewById(R.id.dk_discover_wv);
        assertEquals(landing, shadowOf(webView).getLastLoadedUrl());

        // the page's install button
        WebViewActivity.window js = (WebViewActivity.window) shadowOf(webView).getJavascriptInterface("android");
        js.InstallAPP(server.url("/apk/game.apk"), "ad-1", "pos-9", new int[]{3});

        // the system download manager fetches the file
        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        final ShadowDownloadManager sdm = shadowOf(dm);
        DownloadManager.Request request = null;
        long until = System.currentTimeMillis() + 10000;
        while (request == null && System.currentTimeMillis() < until) {
            Thread.sleep(50);
            for (long id = 0; id < 100; id++) {
                DownloadManager.Request r = sdm.getRequest(id);
                if (r != null && shadowOf(r).getUri().toString().equals(server.url("/apk/game.apk"))) request = r;
            }
        }
        ShadowDownloadManager.ShadowRequest sr = shadowOf(request);
        File target = new File(new File(android.os.Environment.getExternalStorageDirectory(), "Download"),
                sr.getDestination().getLastPathSegment());
        target.getParentFile().mkdirs();
        try (InputStream in = new URL(sr.getUri().toString()).openStream(); OutputStream out = new FileOutputStream(target)) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        }
        sr.setStatus(DownloadManager.STATUS_SUCCESSFUL);

        // the installer is opened on the downloaded APK, and the download is reported (phase 6)
        waitFor(() -> phases().contains("6") && InstallCallbackHub.getInstance().callback != null);
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertNotNull(install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("pos-9", server.reports().get(0).get("positionId"));

        // the package is installed: install (7) and activation (8) are reported
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game")));
        waitFor(() -> phases().contains("8"));
        assertEquals("[6, 7, 8]", phases().toString());
    }

    @Test
    public void aLinkOffTheTaskPagesSiteOpensInTheBrowser() {
        String landing = server.url("/landing.html");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, new Intent(app, WebViewActivity.class)
                .putExtra("Title", "Game").putExtra("Url", landing)).setup().get();
        WebView webView = activity.findViewById(R.id.dk_discover_wv);
        WebViewClient client = shadowOf(webView).getWebViewClient();

        // a page of the task's own site loads here, where the bridges are
        assertFalse(client.shouldOverrideUrlLoading(webView, server.url("/rules.html")));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // another site's page goes to the browser
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://news.example/today.html"));
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://news.example/today.html", browser.getDataString());
    }
}
