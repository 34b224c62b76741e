/*
 * Process-wide registry, reached through a holder class, that registers a download-complete
 * receiver and a package added/replaced receiver on a given context and keeps references to both.
 */
package app.support;

import android.content.Context;
import android.content.IntentFilter;

import vallavel.com.novel.receiver.AppInstallReceiver;
import vallavel.com.novel.receiver.DownloadCompleteReceiver;

public class ReceiverRegistry {

    public DownloadCompleteReceiver downloadReceiver;
    public AppInstallReceiver appInstallReceiver;

    public ReceiverRegistry() {
    }

    /**
     * The JVM initialises Holder on first access, so the single instance is built lazily with no
     * explicit locking.
     */
    public static final class Holder {
        public static final ReceiverRegistry instance = new ReceiverRegistry();

        public static ReceiverRegistry getInstance() {
            return instance;
        }
    }

    public static ReceiverRegistry getInstance() {
        return Holder.getInstance();
    }

    /**
     * Each call creates and registers two new receivers, overwriting the stored references.
     */
    public void registerReceivers(Context context) {
        IntentFilter downloadFilter = new IntentFilter();
        downloadFilter.addAction("android.intent.action.DOWNLOAD_COMPLETE");
        downloadReceiver = new DownloadCompleteReceiver();
        context.registerReceiver(downloadReceiver, downloadFilter);

        IntentFilter packageFilter = new IntentFilter();
        packageFilter.addAction("android.intent.action.PACKAGE_ADDED");
        packageFilter.addAction("android.intent.action.PACKAGE_REPLACED");
        // Package broadcasts carry a package: data URI, so without this scheme the filter would
        // match none of them.
        packageFilter.addDataScheme("package");
        appInstallReceiver = new AppInstallReceiver();
        context.registerReceiver(appInstallReceiver, packageFilter);
    }


}
