package app.model;

/**
 * A finished trial task, read back from the GameSuccess table.
 */
public class TaskInfo {
    public String styleId;
    public String pkgName;
    public String iconUrl;
    public String mainTitle;
    public String subTitle;

    public void setStyleId(String styleId) { this.styleId = styleId; }
    public void setPkgName(String pkgName) { this.pkgName = pkgName; }
    public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }
    public void setMainTitle(String mainTitle) { this.mainTitle = mainTitle; }
    public void setSubTitle(String subTitle) { this.subTitle = subTitle; }

    public String getIconUrl() { return iconUrl; }
    public String getTitle() { return mainTitle; }
}
