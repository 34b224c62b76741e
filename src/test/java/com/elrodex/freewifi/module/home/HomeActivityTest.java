package com.elrodex.freewifi.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.elrodex.freewifi.R;
import com.elrodex.freewifi.module.setting.MessageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.plugins.RxJavaPlugins;

import novel.site.NovelSiteServer;
import speedtest.SpeedTestServer;
import wuli.api.WuliFeedsServer;

/** The app as a user starts it: the launcher, then the home screen and its four tabs. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    Application app;
    WuliFeedsServer feeds;
    NovelSiteServer novel;
    SpeedTestServer speed;
    ActivityController<HomeActivity> homeController;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        feeds = new WuliFeedsServer(app.getString(R.string.feeds_api_url));
        novel = new NovelSiteServer(app.getString(R.string.novel_site_url));
        speed = new SpeedTestServer(app.getString(R.string.speed_test_url));
        shadowOf(app).grantPermissions(SplashActivity.PERMISSIONS);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 20, 1 << 20);
        ShadowStatFs.registerStats(new File(Environment.getExternalStorageDirectory(), "wifiboost"), 1 << 20, 1 << 20, 1 << 20);
        joinWifi("HomeNet");
    }

    /** The phone is on the WiFi network of that name. */
    void joinWifi(String ssid) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setRssi(-55);
        shadowOf(info).setSupplicantState(SupplicantState.COMPLETED);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                        NetworkInfo.State.CONNECTED));
    }

    @After
    public void tearDown() {
        feeds.stop();
        novel.stop();
        speed.stop();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.nanoTime() + 30_000_000_000L;
        while (!done.call()) {
            assertTrue("timed out", System.nanoTime() < end);
            Thread.sleep(30);
            idle();
        }
    }

    /** Starts the app from its launcher icon; on the first start goes through the agreement and the guide. */
    HomeActivity launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        idle();
        if (splash.findViewById(R.id.splash_agreement).getVisibility() == View.VISIBLE) {
            splash.findViewById(R.id.splash_agree).performClick();
            idle();
        }
        Fragment guide = splash.getSupportFragmentManager().findFragmentById(R.id.splash_container);
        if (guide instanceof SplashGuideFragment) {
            SplashGuideFragment g = (SplashGuideFragment) guide;
            assertEquals(3, g.vpGuide.getAdapter().getCount());
            assertEquals(View.GONE, g.guideStart.getVisibility());
            g.vpGuide.setCurrentItem(2);
            idle();
            g.guideStart.performClick();
            idle();
        }
        if (!splash.isFinishing()) {
            // a later start shows the splash ad, which ends by itself after 5 s
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        }
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        homeController = Robolectric.buildActivity(HomeActivity.class, next).setup();
        HomeActivity home = homeController.get();
        idle();
        return home;
    }

    static String selectedTag(HomeActivity home) {
        return (String) home.mHomeTab.getTabAt(home.mHomeTab.getSelectedTabPosition()).getTag();
    }

    static void assertShown(HomeActivity home, Fragment shown) {
        for (Fragment f : new Fragment[]{home.freeWifiFragment, home.feedsFragment, home.novelFragment, home.profileFragment}) {
            assertEquals(f.getClass().getSimpleName(), f == shown, f.isVisible());
        }
    }

    @Test
    public void appStartsOnTheHomeWithFourTabsOnFreeWifiAndEachTabShowsItsPage() throws Exception {
        HomeActivity home = launch();
        assertEquals(4, home.mHomeTab.getTabCount());
        assertEquals("tag_tab_freewifi", selectedTag(home));
        assertShown(home, home.freeWifiFragment);
        String[] texts = {"Free WiFi", "Feeds", "Novel", "Me"};
        for (int i = 0; i < 4; i++) {
            assertEquals(texts[i], ((TextView) home.mHomeTab.getTabAt(i).getCustomView().findViewById(R.id.tab_text)).getText().toString());
        }
        home.mHomeTab.getTabAt(1).select();
        idle();
        assertShown(home, home.feedsFragment);
        home.mHomeTab.getTabAt(2).select();
        idle();
        assertShown(home, home.novelFragment);
        home.mHomeTab.getTabAt(3).select();
        idle();
        assertShown(home, home.profileFragment);
        home.findViewById(R.id.freeWifi).performClick();
        idle();
        assertShown(home, home.freeWifiFragment);
    }

    @Test
    public void backOnceShowsTheToastAndTwiceWithinTwoSecondsExits() throws Exception {
        HomeActivity home = launch();
        home.onBackPressed();
        idle();
        assertEquals(home.getString(R.string.app_exit_toast), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        // a second press after more than 2 s only shows the toast again
        Thread.sleep(2100);
        ShadowToast.reset();
        home.onBackPressed();
        idle();
        assertEquals(home.getString(R.string.app_exit_toast), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void theFreeWifiTabOpenedAgainAfterExitFollowsTheNextWifiEvent() throws Exception {
        List<Throwable> errors = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            HomeActivity first = launch();
            first.onBackPressed();
            first.onBackPressed();
            assertTrue(first.isFinishing());
            homeController.pause().stop().destroy();

            HomeActivity home = launch();
            joinWifi("CafeNet");
            app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION));
            idle();
            assertEquals("CafeNet", ((TextView) home.freeWifiFragment.getView().findViewById(R.id.wifi_conn_name_status)).getText().toString());
            assertEquals(new ArrayList<Throwable>(), errors);
        } finally {
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void theMessageScreensAnswerSwitchesTheTab() throws Exception {
        HomeActivity home = launch();
        home.freeWifiFragment.getView().findViewById(R.id.wifi_message).performClick();
        idle();
        ShadowActivity.IntentForResult asked = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(MessageActivity.class.getName(), asked.intent.getComponent().getClassName());
        assertEquals(226, asked.requestCode);

        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class, asked.intent).setup().get();
        messages.findViewById(R.id.message_novel).performClick();
        assertTrue(messages.isFinishing());
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(messages).getResultCode());
        shadowOf(home).receiveResult(asked.intent, shadowOf(messages).getResultCode(), shadowOf(messages).getResultIntent());
        idle();
        assertEquals("tag_tab_speed", selectedTag(home));
        assertShown(home, home.novelFragment);

        MessageActivity again = Robolectric.buildActivity(MessageActivity.class, asked.intent).setup().get();
        again.findViewById(R.id.message_feeds).performClick();
        shadowOf(home).receiveResult(asked.intent, shadowOf(again).getResultCode(), shadowOf(again).getResultIntent());
        idle();
        assertEquals("tag_tab_feeds", selectedTag(home));
        assertShown(home, home.feedsFragment);
    }

    @Test
    public void theNovelPageLoadsItsFirstChapterAndBackGoesBackInsideItFirst() throws Exception {
        HomeActivity home = launch();
        home.mHomeTab.getTabAt(2).select();
        idle();
        vallavel.com.novel.NovelAllFragment page = home.novelFragment;
        String start = shadowOf(page.webView).getLastLoadedUrl();
        assertTrue(start, start.startsWith(novel.baseUrl + "?deviceId="));
        shadowOf(page.webView).pushEntryToHistory(start);
        assertTrue(novel.page(1).contains("Chapter 1"));
        // app.support.AdPolicy keeps its last time for the process: past what earlier test classes set
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(3));
        page.new NovelJsBridge().postMessage("startNextPage", "{\"url\":\"" + novel.chapterUrl(2) + "\"}", "");
        idle();
        assertEquals(novel.chapterUrl(2), shadowOf(page.webView).getLastLoadedUrl());
        shadowOf(page.webView).pushEntryToHistory(novel.chapterUrl(2));

        ShadowToast.reset();
        home.onBackPressed();
        idle();
        assertEquals(start, page.webView.getUrl());
        assertFalse(home.isFinishing());
        assertFalse(home.getString(R.string.app_exit_toast).equals(ShadowToast.getTextOfLatestToast()));
        home.onBackPressed();
        idle();
        assertEquals(home.getString(R.string.app_exit_toast), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theFreeWifiTabShowsTheConnectedNetworkAndItsFigures() throws Exception {
        HomeActivity home = launch();
        final View page = home.freeWifiFragment.getView();
        assertEquals("HomeNet", ((TextView) page.findViewById(R.id.wifi_conn_name_status)).getText().toString());
        assertEquals(home.getString(R.string.wifi_conn_succ), ((TextView) page.findViewById(R.id.wifi_conn_delay_status)).getText().toString());
        assertEquals(WifiManager.calculateSignalLevel(-55, 100) + "%",
                ((TextView) page.findViewById(R.id.wifi_conn_quality_status)).getText().toString());
        final TextView delay = page.findViewById(R.id.wifi_network_delay);
        final TextView avg = page.findViewById(R.id.wifi_network_speed_avg);
        waitFor(() -> delay.getVisibility() == View.VISIBLE && avg.getVisibility() == View.VISIBLE);
        assertTrue(delay.getText().toString(), delay.getText().toString().matches("\\d+ms"));
        assertTrue(avg.getText().toString(), avg.getText().toString().matches("[\\d.]+ [kMG]?B/s"));
    }
}
