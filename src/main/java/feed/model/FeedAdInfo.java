/*
 * Serializable record of one feed ad's display and link data. The constructor sets feedPid, tabId
 * and sourceTag, and every other field starts at an empty string, an empty list, null or a fixed
 * number until assigned. equals compares one subset of fields and toString formats another for
 * logging.
 */
package feed.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FeedAdInfo implements Serializable {
    public int feedPid;
    public long tabId;
    public String sourceTag;

    // 广告的透传信息
    public byte[] extraBytes = null;

    // 广告的包名
    public String packageName = "";
    public String logoName = "";
    // app是否已经安装
    public boolean packageExist = false;
    //下载链接
    public String downloadUrl = "";
    //跳转链接
    public String jumpUrl = "";
    //按钮的文字内容
    public String buttonText = "";
    //logo 图片 URL
    public String logoUrl = "";
    /**
     * Left out of both equals and toString.
     */
    public List<String> imageUrls = new ArrayList<>();
    //视频URL
    public String videoUrl = "";
    //POI 描述
    public String poiDesc = "";
    //SPA 链接
    public String spaUrl = "";
    //跳转类型
    public int destType = 0;
    //按钮类型
    public int buttonType = 1;
    //广告标签类型
    public int adTagType = 0;

    public FeedAdInfo(int feedPid, long tabId, String sourceTag) {
        this.sourceTag = sourceTag;
        this.feedPid = feedPid;
        this.tabId = tabId;
    }

    @Override
    public boolean equals(Object obj) {
        boolean flag = false;
        if (obj != null && obj instanceof FeedAdInfo) {
            FeedAdInfo item = (FeedAdInfo) obj;
            // Only feedPid, tabId, the contents of extraBytes, packageName and downloadUrl count.
            // Two nulls compare equal for both the array and the strings, and ads that differ only
            // in their other URLs, texts or types are equal.
            flag = (this.feedPid == item.feedPid &&
                    this.tabId == item.tabId &&
                    Arrays.equals(this.extraBytes, item.extraBytes) &&
                    TextUtils.equals(this.packageName, item.packageName) &&
                    TextUtils.equals(this.downloadUrl, item.downloadUrl));
        }
        return flag;
    }

    @Override
    public String toString() {
        // Omits sourceTag, extraBytes and imageUrls, and ends every entry, the last one included,
        // with a full-width comma.
        String infoStr = "mFeedPid:" + feedPid + "，" +
                "mTabId:" + tabId + "，" +
                "mPackageName:" + packageName + "，" +
                "mLogoName:" + logoName + "，" +
                "mPackageExist:" + packageExist + "，" +
                "mPoiDesc:" + poiDesc + "，" +
                "mDestType:" + destType + "，" +
                "mButtonText:" + buttonText + "，" +
                "mButtonType:" + buttonType + "，" +
                "mAdTagType:" + adTagType + "，" +
                "mDownloadUrl:" + downloadUrl + "，" +
                "mJumpUrl:" + jumpUrl + "，" +
                "mSPAUrl:" + spaUrl + "，" +
                "mLogoUrl:" + logoUrl + "，" +
                "mVideoUrl:" + videoUrl + "，";
        return infoStr;
    }
}
