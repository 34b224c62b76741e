package app.bootstrap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.os.HandlerThread;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.api.sdk.service.ExposureThreadType;
import app.api.sdk.service.push.ArticleService;
import app.api.sdk.service.storage.PrefsEditor;
import app.api.sdk.service.storage.PrefsProvider;
import app.core.MainServiceImpl;
import app.module.core.service.api.ServiceLocator;
import app.module.core.service.api.image.loader.ExposableItem;

/** The app's start registers the shared services, and callers get working ones through the locator. */
@RunWith(RobolectricTestRunner.class)
public class CoreStarterTest {

    @Test
    public void startRegistersTheServicesTheLocatorHandsOut() throws Exception {
        ArticleService network = ServiceLocator.get(ArticleService.class);
        assertTrue(network instanceof MainServiceImpl);
        assertTrue(network.getVersion().length() > 0);

        PrefsEditor prefs = ServiceLocator.getService(PrefsProvider.class).getPrefs("core_test");
        assertTrue(prefs.putInt("k", 7));
        assertEquals(7, prefs.getInt("k", 0));

        ExposureThreadType threads = ServiceLocator.get(ExposureThreadType.class);
        final CountDownLatch ran = new CountDownLatch(2);
        Runnable task = new Runnable() {
            @Override
            public void run() {
                ran.countDown();
            }
        };
        threads.addTask(task, "t1");
        threads.addUrgentTask(task, "t2");
        assertTrue(ran.await(5, TimeUnit.SECONDS));
        HandlerThread ht = threads.newFreeHandlerThread("core_test");
        assertNotNull(ht);
        assertTrue(ServiceLocator.get(ExposableItem.class).load(Uri.parse("file:///x.png")) instanceof ExposableItem);
    }
}
