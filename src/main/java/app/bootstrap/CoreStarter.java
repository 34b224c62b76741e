package app.bootstrap;

import android.content.Context;

import app.api.sdk.service.ExposureThreadType;
import app.api.sdk.service.push.ArticleService;
import app.adapters.ImageRequestAdapter;
import app.api.sdk.service.storage.PrefsProvider;
import app.core.MainServiceImpl;
import app.core.TaskExecutorImpl;
import app.core.storage.DbManagerImpl;
import app.module.core.service.api.ServiceLocator;
import app.module.core.service.api.image.loader.ExposableItem;
import app.storage.impl.DbInitConfig;

/**
 * Registers the shared services every part looks up through the ServiceLocator: storage, threads,
 * the network and image requests. Run once from the application's start, before the parts that use them.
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
    }
}
