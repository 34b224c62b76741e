/*
 * Holds one feed entry's display data: identifiers, title and source text, video counters, images
 * and ad info. It also carries the preset types and StaticLayouts for its title and source lines.
 */
package app.feed.item;

import android.text.StaticLayout;
import android.text.TextUtils;

import feed.model.FeedAdInfo;

import java.util.ArrayList;
import java.util.List;

public class NewsItem {
    public int viewType;
    public List<NewsItem> relatedItems = new ArrayList<>();
    public byte[] imageBytes;
    //tab id
    public long tabId = -1L;
    public String newsId = "";

    public String title = "";

    public String url = "";
    public String source = "";

    public boolean showTitle = true;
    public boolean showSource = true;
    public boolean showHotSpot = false; //热区设置

    public String videoId = "";
    public boolean showDuration = false;
    public int playTime = 0;
    public String playTimeStr = "";
    public int playCount = 0;
    public int commentNum = 0;
    public int praiseNum = 0;
    public int albumNum = 0;
    public int shareNum = 0;
    public String authorName = "";
    public String authorAvatar = "";
    public String tagText = "";

    public String desc = "";
    public String subtitle = "";
    public List<String>imageUrls = new ArrayList<>();
    public String reportTag = null;
    public FeedAdInfo extra = null;

    public boolean isRead = false;
    public NewsItemType itemType;

    /**
     * These are keys into ItemTextLayouter's presets. buildLayout with one of them returns the
     * kind of StaticLayout stored below, or null.
     */
    public ItemTextLayouter.TextStyleType titleStyleType;
    public  ItemTextLayouter.TextStyleType sourceStyleType;
    public StaticLayout titleLayout;
    public StaticLayout sourceLayout;

    public NewsItem(int viewType, NewsItemType itemType) {
        this.viewType = viewType;
        this.itemType = itemType;
    }

    /**
     * Two items are equal only when both newsIds are non-empty and match. If either id is empty
     * the result is false, even for the same object, so items without an id never match through
     * equals.
     */
    @Override
    public boolean equals(Object obj) {
        if(obj == null || !(obj instanceof NewsItem)){
            return false;
        }
        NewsItem newsItem = (NewsItem) obj;
        if(!TextUtils.isEmpty(newsId) && !TextUtils.isEmpty(newsItem.newsId)){
            return TextUtils.equals(newsId, newsItem.newsId);
        }
        return false;
    }

    /**
     * Debug text of selected fields, each label prefixed with "m" and followed by a trailing
     * comma. Lists, images and ad info are left out.
     */
    @Override
    public String toString() {
        return "mNewsId:" + newsId + ",mTabId:" + tabId + ",mTitle:" + title + ",mDesc:" + desc + ",mSource:" + source + ",mPlayCount:" + playCount + ","
                + "mCommentNum:" + commentNum + ",mShowHotSpot:" + showHotSpot + ",mPraiseNum:" + praiseNum + ",mAlbumNum:" + albumNum + ",mPlayTime:"
                + playTime + ",mPlayTimeStr:" + playTimeStr + ",mVid:" + videoId + ",mUrl:" + url + ",";
    }
}
