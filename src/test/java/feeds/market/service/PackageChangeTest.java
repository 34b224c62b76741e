package feeds.market.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.info.AppInfoManager;
import app.info.PackageChangeListener;

/**
 * A package broadcast reaches AppInfoManager: through the receiver AladdinAppServer keeps while it runs
 * (manifest receivers get no implicit package broadcasts since API 26), AppActionReceiver on older systems.
 */
@RunWith(RobolectricTestRunner.class)
public class PackageChangeTest {

    final List<String> events = new CopyOnWriteArrayList<>();
    CountDownLatch latch;

    final PackageChangeListener listener = new PackageChangeListener() {
        public void onPackageAdded(String p) { events.add("added " + p); latch.countDown(); }
        public void onPackageRemoved(String p) { events.add("removed " + p); latch.countDown(); }
        public void onPackageReinstalled(String p) { events.add("reinstalled " + p); latch.countDown(); }
    };

    void send(Application app, String action, String pkg, Boolean replacing) throws Exception {
        latch = new CountDownLatch(1);
        Intent intent = new Intent(action, Uri.parse("package:" + pkg));
        if (replacing != null) {
            intent.putExtra(Intent.EXTRA_REPLACING, replacing.booleanValue());
        }
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void installAndRemoveReachAppInfoManager() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = "org.example.game";
        shadowOf(app.getPackageManager()).installPackage(info);
        Intent start = new Intent(app, AladdinAppServer.class).putExtra("IS_START_FOREGROUND", true);
        Robolectric.buildService(AladdinAppServer.class, start).create().startCommand(0, 1);
        List<ResolveInfo> declared = app.getPackageManager().queryBroadcastReceivers(
                new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:x")), 0);
        boolean found = false;
        for (ResolveInfo r : declared) {
            found |= "feeds.phoneinfo.AppActionReceiver".equals(r.activityInfo.name);
        }
        assertTrue(found);
        AppInfoManager manager = AppInfoManager.getInstance();
        manager.addListener(listener);

        send(app, Intent.ACTION_PACKAGE_ADDED, "org.example.game", null);
        assertTrue(latch.await(10, TimeUnit.SECONDS));
        assertTrue(manager.hasAppInfo("org.example.game"));

        // the add half of an update is left to PACKAGE_REPLACED
        send(app, Intent.ACTION_PACKAGE_ADDED, "org.example.game", true);
        send(app, Intent.ACTION_PACKAGE_REPLACED, "org.example.game", true);
        assertTrue(latch.await(10, TimeUnit.SECONDS));

        shadowOf(app.getPackageManager()).removePackage("org.example.game");
        send(app, Intent.ACTION_PACKAGE_REMOVED, "org.example.game", false);
        assertTrue(latch.await(10, TimeUnit.SECONDS));
        assertFalse(manager.hasAppInfo("org.example.game"));
        assertEquals("[added org.example.game, reinstalled org.example.game, removed org.example.game]",
                events.toString());
        manager.removeListener(listener);
    }
}
