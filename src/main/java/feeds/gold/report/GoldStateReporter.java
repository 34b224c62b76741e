/*
 * Listens per scene, one instance each via getInstance, for download and package events and passes
 * them on as GoldReportManager reports for that scene. register adds the listener to
 * DownloadManager2 three times over (download callback, progress listener, complete listener), but
 * only once per instance because of started. The manager drops reports for any package not
 * recorded with addRecord.
 */
package feeds.gold.report;

import android.text.TextUtils;

import app.feeds.download.ui.DownloadManager2;
import feeds.download.callback.DownloadCallback;
import feeds.download.callback.DownloadReportMarker;
import feeds.download.callback.PkgChangeCallback;
import feeds.sdk.core.feed.api.download.DownloadTask;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class GoldStateReporter implements DownloadCallback, PkgChangeCallback, DownloadReportMarker {

    public static Map<Integer, GoldStateReporter> instances = new HashMap<>();

    public AtomicBoolean started = new AtomicBoolean(false);

    public int scene;

    public GoldStateReporter(int scene) {
        this.scene = scene;
    }

    public static synchronized GoldStateReporter getInstance(int scene) {
        GoldStateReporter ctrl = instances.get(scene);
        if (ctrl == null) {
            ctrl = new GoldStateReporter(scene);
            instances.put(scene, ctrl);
        }
        return ctrl;
    }

    /**
     * Shares the 0x08 bit with package-change type 1, so a click and that change together report
     * once for a package.
     */
    public void reportClick(String pkgName) {
        GoldReportManager.getInstance().reportOpened(scene, pkgName);
    }

    /**
     * Sets the 0x10 start bit.
     */
    public void reportImpression(String pkgName) {
        GoldReportManager.getInstance().reportStart(scene, pkgName);
    }

    public void register() {
        // Keeps repeated register calls from adding the same listener to DownloadManager2 again.
        if (started.get()) {
            return;
        }
        started.set(true);
        DownloadManager2.getInstance().addDownloadCallback(this);
        DownloadManager2.getInstance().addProgressListener(this);
        DownloadManager2.getInstance().addCompleteListener(this);
    }

    @Override
    public void onDownloadCallback(DownloadTask task, boolean downloadStateChanged) {
        if (task == null || TextUtils.isEmpty(task.packageName)) {
            return;
        }
        String pkgName = task.packageName;
        boolean isSilentComplete = task.state == 5;
        // Both reports can come from one call, progress first: downloadStateChanged true with
        // state 5 posts progress and then installed.
        if (!downloadStateChanged && !isSilentComplete) {
            return;
        }
        if (downloadStateChanged) {
            GoldReportManager.getInstance().reportProgress(scene, pkgName);
        }
        if (isSilentComplete) {
            GoldReportManager.getInstance().reportInstalled(scene, pkgName);
        }
    }

    @Override
    public void onPkgChange(int type, String packageName) {
        // Only type 1 is reported, as opened; other types are ignored.
        if (type == 1) {
            GoldReportManager.getInstance().reportOpened(scene, packageName);
        }
    }
}
