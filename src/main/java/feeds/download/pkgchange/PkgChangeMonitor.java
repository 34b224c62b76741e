/*
 * Process-wide monitor that, on API level 26 and above, registers a PkgBroadcastReceiver for
 * package added and removed broadcasts. notifyInstalled and notifyRemoved pass each package name
 * to the listeners in the order they were added. The receiver is registered once, when the
 * singleton is first created; below API 26 no receiver is registered here.
 */
package feeds.download.pkgchange;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.tencent.ep.feeds.download.pkgchange.PkgBroadcastReceiver;

import base.common.AppContextProvider;

import java.util.ArrayList;
import java.util.List;

public class PkgChangeMonitor {

    public static final class MonitorInstanceHolder {
        public static final PkgChangeMonitor instance = new PkgChangeMonitor();

        public static PkgChangeMonitor getInstance() {
            return instance;
        }
    }

    public static PkgChangeMonitor getInstance() {
        return MonitorInstanceHolder.getInstance();
    }

    /**
     * There are no duplicate or null checks: a listener added twice is called twice, and a null
     * one makes the next notify throw.
     */
    public List<PkgChangeListener> listeners = new ArrayList<>();


    public PkgChangeMonitor() {
        if (Build.VERSION.SDK_INT >= 26) {
            IntentFilter pkgIntentFilter = new IntentFilter();
            pkgIntentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
            pkgIntentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
            // The package scheme is needed for these actions to match, since their intents carry a
            // package: data URI.
            pkgIntentFilter.addDataScheme("package");
            AppContextProvider.getContext().registerReceiver(new PkgBroadcastReceiver(), pkgIntentFilter);
        }
    }

    public interface PkgChangeListener {
        void onInstalled(String pkg);

        void onRemoved(String pkg);
    }


    public void addListener(PkgChangeListener l) {
        listeners.add(l);
    }

    public void notifyRemoved(String pkgName) {
        for (PkgChangeListener l : listeners) {
            l.onRemoved(pkgName);
        }
    }

    public void notifyInstalled(String pkgName) {
        for (PkgChangeListener l : listeners) {
            l.onInstalled(pkgName);
        }
    }
}
