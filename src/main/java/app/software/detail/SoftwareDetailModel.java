/*
 * Holds the data for one software detail entry: a DownloadTask for the app, a sync snapshot,
 * category, score, app type, size text, flags for automatic download and opening, a hidden flag,
 * and recommended software grouped by an integer key. toString prints most fields, using labels
 * that differ from some field names and leaving out hidden.
 */
package app.software.detail;

import app.sync.SyncSnapshot;

import feeds.market.component.recommsoft.RecommSoftViewModel;

import java.util.List;
import java.util.Map;

import app.download.DownloadTask;

public class SoftwareDetailModel {

    public DownloadTask appInfo = new DownloadTask();

    public SyncSnapshot softInfo;

    public int categoryId;

    public boolean notUseYyb = false;

    public int appScore = -1;
    public boolean autoDownload;
    public boolean autoOpen;
    public int appType;
    public String softSize;

    public Map<Integer, List<RecommSoftViewModel>> recommendSoftMap;

    public boolean hidden;

    @Override
    public String toString() {
        return "SoftwareDetailModel{" +
                "appInfo=" + appInfo +
                ", mSoftInfo=" + softInfo +
                ", categoryId=" + categoryId +
                ", mNotUseYYB=" + notUseYyb +
                ", mAppScore=" + appScore +
                ", mIsAutoDownload=" + autoDownload +
                ", mIsAutoOpen=" + autoOpen +
                ", mAppType=" + appType +
                ", softSize='" + softSize + '\'' +
                ", mListRecommedSoftMap=" + recommendSoftMap +
                '}';
    }
}
