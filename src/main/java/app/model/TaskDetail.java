package app.model;

import java.io.Serializable;

/**
 * One trial task: the columns of the TaskLists table (and of a TMSDK StyleAdEntity).
 */
public class TaskDetail implements Serializable {
    public int styleId;
    public String iconUrl;
    public String mainTitle;
    public String pkgName;
    public String subTitle;
    public String videoUrl;
    public String bigPicUrl;
    public String downloadUrl;
    public int taskType;
    public String packageName;
    public String uniqueKey;

    public void setStyleId(int styleId) { this.styleId = styleId; }
    public void setPkgName(String pkgName) { this.pkgName = pkgName; }
    public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }
    public void setSubTitle(String subTitle) { this.subTitle = subTitle; }
    public void setMainTitle(String mainTitle) { this.mainTitle = mainTitle; }
    public void setDownloadUrl(String downloadUrl) { this.downloadUrl = downloadUrl; }

    public String getPkgName() { return pkgName; }
    public String getDownloadUrl() { return downloadUrl; }
    public String getIconUrl() { return iconUrl; }
    public String getTitle() { return mainTitle; }
    public String getMessage() { return subTitle; }
}
