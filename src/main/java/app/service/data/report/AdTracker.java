package app.service.data.report;

import com.tmsdk.module.ad.StyleAdEntity;

/**
 * Reports trial-task ad events; registered in the ServiceLocator.
 */
public interface AdTracker {
    void reportDownload(StyleAdEntity entity, String path);
}
