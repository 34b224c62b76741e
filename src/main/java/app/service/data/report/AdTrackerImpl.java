package app.service.data.report;

import android.util.Log;

import com.tmsdk.module.ad.StyleAdEntity;

import app.ad.support.DownloadListenerHolder;

/**
 * The trial tasks' ad tracker: a finished APK download is handed on to the download listener.
 */
public class AdTrackerImpl implements AdTracker {
    @Override
    public void reportDownload(StyleAdEntity entity, String path) {
        Log.i("DKTMSDK", "reportDownload " + entity.q + " -> " + path);
        DownloadListenerHolder.getInstance().dispatchFinished(entity.f, true, path, entity.q);
    }
}
