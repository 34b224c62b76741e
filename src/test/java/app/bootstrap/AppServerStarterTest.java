package app.bootstrap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.feeds.sdk.core.service.api.DislikeService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.download.DownloadServiceWrapper;
import app.download.VideoViewFactory;
import app.module.core.service.api.ServiceLocator;
import feeds.market.service.AladdinAppServer;
import g.r.a.g.context.ServiceContext;
import sdk.core.feeds.service.registry.api.ReportService;
import sdk.core.feeds.service.registry.api.push.PushManager;

/** The app's start runs the feeds' start: AladdinAppServer, the services, and FeedsApi with the host's modules. */
@RunWith(RobolectricTestRunner.class)
public class AppServerStarterTest {

    @Test
    public void theStartRegistersTheServicesAndGivesTheFeedsTheDownloadModule() {
        Application app = RuntimeEnvironment.getApplication();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(AladdinAppServer.class.getName(), service.getComponent().getClassName());
        assertTrue(service.getBooleanExtra("IS_START_FOREGROUND", false));

        assertTrue(ServiceLocator.get(PushManager.class) != null);
        assertTrue(ServiceLocator.get(ReportService.class) != null);
        assertTrue(ServiceLocator.get(DislikeService.class) != null);
        assertTrue(ServiceContext.getInstance().getReportManager() instanceof DownloadServiceWrapper);
        assertTrue(ServiceContext.getInstance().trackerManager instanceof VideoViewFactory);
    }
}
