package com.elrodex.freewifi.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.elrodex.freewifi.R;

import java.time.Duration;

import adstub.PlaceholderAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The launcher: agreement, permissions, the guide on the first start, then the home screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    static SplashActivity start(Application app) {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    @Test
    public void firstStartAsksAgreementAndPermissionsShowsTheGuideThenOpensHome() {
        Application app = RuntimeEnvironment.getApplication();
        SplashActivity splash = start(app);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.splash_agreement).getVisibility());
        splash.findViewById(R.id.splash_agree).performClick();

        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        assertEquals(SplashActivity.REQ_PERMISSIONS, asked.requestCode);
        assertEquals(SplashActivity.PERMISSIONS.length, asked.requestedPermissions.length);
        // the user refuses: the app goes on all the same
        int[] denied = new int[asked.requestedPermissions.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        shadowOf(Looper.getMainLooper()).idle();

        Fragment guide = splash.getSupportFragmentManager().findFragmentById(R.id.splash_container);
        assertTrue(guide instanceof SplashGuideFragment);
        SplashGuideFragment g = (SplashGuideFragment) guide;
        assertEquals(3, g.vpGuide.getAdapter().getCount());
        assertEquals(View.GONE, g.guideStart.getVisibility());
        g.vpGuide.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, g.guideStart.getVisibility());
        g.guideStart.performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // the next start, with the permissions granted, shows the splash ad, which ends by itself after 5 s
        shadowOf(app).grantPermissions(SplashActivity.PERMISSIONS);
        SplashActivity again = start(app);
        assertEquals(View.GONE, again.findViewById(R.id.splash_agreement).getVisibility());
        assertNotNull(again.findViewById(R.id.splash_container).findViewWithTag(PlaceholderAd.BODY));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(again.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(HomeActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    static SplashActivity startAgain(Application app) {
        app.getSharedPreferences(SplashActivity.PREFS, 0).edit()
                .putBoolean(SplashActivity.KEY_AGREED, true).putBoolean(SplashActivity.KEY_GUIDED, true).commit();
        shadowOf(app).grantPermissions(SplashActivity.PERMISSIONS);
        return start(app);
    }

    @Test
    public void skippingTheSplashAdOpensHomeAtOnce() {
        SplashActivity splash = startAgain(RuntimeEnvironment.getApplication());
        View skip = splash.findViewById(R.id.splash_skip);
        // GDT shows the app's own skip view, TT its ad view's close
        (skip.getVisibility() == View.VISIBLE ? skip : splash.findViewById(R.id.splash_container).findViewWithTag(PlaceholderAd.CLOSE)).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSplashAdThatFailsToLoadOpensHome() {
        PlaceholderAd.setLoadError(40001, "no fill");
        try {
            SplashActivity splash = startAgain(RuntimeEnvironment.getApplication());
            assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        } finally {
            PlaceholderAd.setLoadError(0, null);
        }
    }
}
