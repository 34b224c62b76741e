package app.bootstrap;

import android.content.Context;

import app.api.sdk.service.ExposureThreadType;
import app.api.sdk.service.push.ArticleService;
import app.adapters.ConchPushAdapter;
import app.adapters.ImageRequestAdapter;
import app.adapters.StatsAdapter;
import app.api.sdk.service.storage.PrefsProvider;
import app.core.MainServiceImpl;
import app.conch.push.ConchPushSender;
import app.core.TaskExecutorImpl;
import app.core.storage.DbManagerImpl;
import app.impl.adapters.DislikeAdapter;
import app.module.core.service.api.ServiceLocator;
import app.module.core.service.api.image.loader.ExposableItem;
import app.storage.impl.DbInitConfig;
import com.feeds.sdk.core.service.api.DislikeService;
import sdk.core.feeds.service.registry.api.ReportService;
import sdk.core.feeds.service.registry.api.push.PushManager;

/**
 * Registers the shared services every part looks up through the ServiceLocator: storage, threads,
 * the network, image requests, cloud config pushes, reports and notices. Run once from the application's start, before the parts that use them.
 */
public class CoreStarter {

    private static boolean started;

    /** Once per process; a second call finds the services registered. */
    public static synchronized void start(Context context) {
        if (started) {
            return;
        }
        started = true;
        DbManagerImpl storage = DbManagerImpl.getInstance();
        storage.init(context, new DbInitConfig());
        ServiceLocator.register(PrefsProvider.class, storage);
        ServiceLocator.register(ExposureThreadType.class, new TaskExecutorImpl());
        ServiceLocator.register(ArticleService.class, MainServiceImpl.getInstance(context));
        ServiceLocator.register(ExposableItem.class, new ImageRequestAdapter(context));
        ServiceLocator.register(PushManager.class, new ConchPushAdapter(new ConchPushSender()));
        ServiceLocator.register(ReportService.class, new StatsAdapter());
        ServiceLocator.register(DislikeService.class, new DislikeAdapter(context));
    }
}
