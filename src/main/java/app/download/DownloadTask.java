package app.download;

import java.io.Serializable;

import app.software.data.KeyValuePair;
import feeds.market.model.AppDownloadTask;

/**
 * The market-side app task: what the app detail screen shows and downloads. Handed over in an
 * Intent (extra "EB3ILA") by DownloadServiceWrapper.isDownloaded; also named app.model.SoftwareInfo,
 * app.data.DownloadTask, core.data.DownloadTask in the callers.
 */
public class DownloadTask implements Serializable {
    public String id = "";
    public String name = "";
    public String extra = "";
    public String appName = "";
    public String iconUrl = "";
    public String downloadUrl = "";
    public String developer = "";
    public String comment = "";
    public String description = "";
    public String publishTime = "";
    public String endpoint = "";
    public String accountId = "";
    public String label = "";
    public String versionName = "";
    public String nonce = "";
    public String statInfo = "";
    public String statExtra = "";
    public int versionCode;
    public int sequence;
    public int compression;
    public int categoryId;
    public int offset;
    public int poolSize;
    public int depth;
    public int attempts;
    public int promoteType;
    public boolean promoted;
    public long fileSize;
    public long downloadSize;
    public KeyValuePair adInfo;
    /** Deep link into the installed app; opened instead of the app when extra field 8 is set too. */
    public String jumpUrl = "";
    public String[] extraFields = new String[16];

    public void setId(String id) { this.id = id; }
    /** The APK's address (the feeds' task url): what getDownloadUrl reads. */
    public void setUrl(String url) { this.downloadUrl = url; }
    public void setName(String name) { this.name = name; }
    public void setExtra(String extra) { this.extra = extra; }
    /** The market's soft name: the app's package name (what setName gives). */
    public String getSoftName() { return name; }
    public String getName() { return name; }
    public String getPackageName() { return name; }
    public String getDownloadExtra() { return extra; }
    public String getVersionTag() { return versionName; }
    public String getExtraField(int index) { return index < extraFields.length ? extraFields[index] : null; }
    public String getAppName() { return appName; }
    public void setAppName(String appName) { this.appName = appName; }
    public String getIconUrl() { return iconUrl; }
    public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }
    public String getDownloadUrl() { return downloadUrl; }
    public void setDownloadUrl(String downloadUrl) { this.downloadUrl = downloadUrl; }
    public String getDeveloper() { return developer; }
    public void setDeveloper(String developer) { this.developer = developer; }
    public void setComment(String comment) { this.comment = comment; }
    public String getPublishTime() { return publishTime; }
    public String getEndpoint() { return endpoint; }
    public String getAccountId() { return accountId; }
    public void setAccountId(String accountId) { this.accountId = accountId; }
    public String getLabel() { return label; }
    public void setVersion(String versionName) { this.versionName = versionName; }
    public void setVersion(int versionCode) { this.versionCode = versionCode; }
    public int getSequence() { return sequence; }
    public void setSequence(int sequence) { this.sequence = sequence; }
    public int getCompression() { return compression; }
    public int getCategoryId() { return categoryId; }
    public void setCategoryId(int categoryId) { this.categoryId = categoryId; }
    public void setOffset(int offset) { this.offset = offset; }
    public void setPoolSize(int poolSize) { this.poolSize = poolSize; }
    public boolean isPromoted() { return promoted; }
    public int getPromoteType() { return promoteType; }
    public long getFileSize() { return fileSize; }
    public void setFileSize(long fileSize) { this.fileSize = fileSize; }
    public long getDownloadSize() { return downloadSize; }

    /** The download button's task for this app (its download key is the package). */
    public AppDownloadTask createDownloadTask(int categoryId, boolean autoInstall) {
        AppDownloadTask task = new AppDownloadTask(downloadUrl, name, "", appName, versionCode, extra);
        task.categoryId = categoryId;
        task.versionCode = versionCode;
        task.iconUrl = iconUrl;
        task.totalBytes = fileSize;
        task.autoInstall = autoInstall;
        return task;
    }
}
