/*
 * Prefetches and caches article detail pages for feed items. loadFeeds fetches a feed list,
 * converts it into NewsItems with parseFeedItems, hands them to the caller and then calls
 * preloadDetails. preloadDetails asks the recommend API for details of items not yet cached and
 * parks them in pendingItems, keyed by newsId. When the reply comes, fillDetails pairs each
 * returned contact with its pending item, parses the HTML body into FeedInfo items and stores the
 * result in detailCache by url, where getDetail later finds it. Both maps live on the one shared
 * instance from getInstance.
 */
package app.feed.cache;

import android.text.TextUtils;
import android.util.Log;

import app.feeds.conch.FeedsPrefs;
import app.feeds.recommend.api.RecommendApi;
import app.feeds.report.EventReporter;
import app.feed.item.NewsItem;
import app.feed.item.NewsItemType;
import app.profile.Contact;
import app.profile.ContactList;
import app.profile.QueryList;
import app.profile.SettingsBlock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class FeedsDetailCache {
    public interface DetailLoadCallback {
        void onLoaded(List<NewsItem> newsList);
    }

    /**
     * Published through double-checked locking in getInstance; volatile makes a fully built cache
     * visible to other threads.
     */
    public static volatile FeedsDetailCache instance = null;
    /**
     * Keyed by the item's url, the same key fillDetails writes under and getDetail reads; the
     * constructor creates it with a capacity argument of 1000.
     */
    public LruCache2<String, FeedInfo> detailCache;//详情缓存
    /**
     * Keyed by newsId; every access in this class synchronizes on the map itself.
     */
    public HashMap<String, NewsItem> pendingItems = null;//维护下载中的item，并在下载完成后，从中删除

    public FeedsDetailCache() {
        detailCache = new LruCache2<>(1000);
        pendingItems = new HashMap<>();//维护下载中的item，并在下载完成后，从中删除
    }

    /**
     * Lazily creates the single shared cache; the second null check inside the lock stops two
     * threads that both saw null from creating two instances.
     */
    public static FeedsDetailCache getInstance() {
        if (instance == null) {
            synchronized (FeedsDetailCache.class) {
                if (instance == null) {
                    instance = new FeedsDetailCache();
                }
            }
        }
        return instance;
    }

    /**
     * 是否能够提前预下载详情
     */
    public boolean isFeatureEnabled() {
        // The same preferences switch gates both preloading and the miss report in getDetail.
        return FeedsPrefs.isDownloadCountEnabled();
    }

    public FeedInfo getDetail(String url) {
        FeedInfo item = null;
        // A null url returns null without touching the cache or reporting anything.
        if (url != null) {
            final boolean enable = isFeatureEnabled();
            item = detailCache.get(url);
            // 预取期望但miss了，埋点
            if(enable && item == null) {
                // A miss is reported only while preloading is enabled; a hit, or a miss with the
                // feature off, reports nothing.
                EventReporter.reportEvent(270848);
            }
        }
        return item;
    }

    //批量预拉资讯详情
    public void preloadDetails(int viewType, List<NewsItem> feedsItems) {
        // Nothing is requested for a null or empty list, or when preloading is off.
        if (feedsItems == null || feedsItems.size() == 0 || !isFeatureEnabled()) {
            return;
        }

        ArrayList<String> subTitles = new ArrayList<>();
        final ArrayList<String> newsIds = new ArrayList<>();

        for (NewsItem item : feedsItems) {
            // Items lacking a subtitle or url are skipped: the subtitle is what gets sent, and the
            // url is the key the finished detail is cached under.
            if (!TextUtils.isEmpty(item.subtitle) && !TextUtils.isEmpty(item.url)) {
                // 去重
                if (detailCache.get(item.url) == null) {
                    subTitles.add(item.subtitle);
                    newsIds.add(item.newsId);
                    // The item is registered as pending before the request goes out, so the reply
                    // handler can find it by newsId.
                    synchronized (pendingItems) {
                        pendingItems.put(item.newsId, item);
                    }
                }
            }
        }

        // 无可发送内容
        if (subTitles.isEmpty()) {
            // This also covers the case where every item is already cached, so no request is made.
            Log.w("FeedsDetailCache", "asynPreloadFeedsDetail: no new newsId need to request !");
            return;
        }

        // 预拉详情
        RecommendApi.fetchRecommend(viewType, subTitles, new RecommendApi.RecommendCallback() {
            @Override
            public void onSuccess(ContactList reply) {
                // fillDetails parses and caches the reply and clears the matching pending entries.
                applyResponse(FeedsDetailCache.this, reply);
            }

            @Override
            public void onFailure(int errorCode) {
                // On failure, only the newsIds sent in this request are dropped from pendingItems,
                // so no pending entry is left behind for them.
                synchronized (getPendingItems(FeedsDetailCache.this)) {
                    for (String key : newsIds) {
                        getPendingItems(FeedsDetailCache.this).remove(key);
                        Log.i("FeedsDetailCache", "onFinish: preload news fail = " + key);
                    }
                }
            }
        });
    }

    /**
     * 拉取资讯列表
     */
    public void loadFeeds(String url, int viewType, long tabId, final DetailLoadCallback callback) {
        // The url is sent through reportFeedback; on failure nothing happens and callback is never
        // called.
        RecommendApi.reportFeedback(url, viewType, new RecommendApi.ReportCallback() {
            @Override
            public void onSuccess(QueryList queryList) {
                // buildFeedItems returns null when the reply has no queries; the callback then
                // receives null and preloadDetails returns at once.
                List<NewsItem> feedsItems = buildFeedItems(FeedsDetailCache.this, viewType, tabId, queryList);
                if (callback != null) {
                    callback.onLoaded(feedsItems);
                }

                // Preloading runs only after callback.onLoaded has returned with the list.
                preloadDetails(viewType, feedsItems);
            }

            @Override
            public void onFailure(int statusCode) {

            }
        });
    }

    /**
     * Static forwarder used by the anonymous callbacks; it simply calls fillDetails on cache.
     */
    private static void applyResponse(FeedsDetailCache cache, ContactList response) {
        cache.fillDetails(response);
    }

    /**
     * Returns the live map, not a copy, so the caller's synchronized block locks the same object
     * that fillDetails locks.
     */
    private static HashMap getPendingItems(FeedsDetailCache cache) {
        return cache.pendingItems;
    }

    private static List buildFeedItems(FeedsDetailCache cache, int viewType, long tabId, QueryList queryList) {
        return cache.parseFeedItems(viewType, tabId, queryList);
    }

    /**
     * 填充资讯详情信息
     */
    public final void fillDetails(ContactList contactList) {
        // A null list or a null contacts field does nothing.
        if (contactList != null) {
            if (contactList.contacts != null) {
                for (Contact contact : contactList.contacts) {
                    FeedInfo item = new FeedInfo();
                    NewsItem newsItem;
                    synchronized (pendingItems) {
                        // A contact is matched to its item through firstName, which must equal the
                        // newsId used as the key in preloadDetails; unmatched contacts are
                        // skipped. The entry is removed here even if parsing below later fails.
                        newsItem = pendingItems.remove(contact.firstName);
                        if (newsItem == null) {
                            continue;
                        }
                    }

                    // 重组详情item
                    item.time = newsItem.tabId; //时间
                    item.imageData = newsItem.imageBytes; //图片
                    item.digest = newsItem.reportTag; //reportTag
                    item.type = newsItem.viewType; // type
                    String url = newsItem.url; // url
                    item.title = contact.firstName; // title
                    item.description = contact.lastName; // shown as the title
                    item.shareUrl = contact.phone; // shareurl
                    item.imageUrl = contact.email; // image url
                    item.count = contact.age;    // 0, 图文混排; 1, 组图类型

                    try {
                        //解析html
                        if (contact.address != null) {
                            // Only the <p> elements of the HTML in address are read; a null
                            // address leaves this contact uncached.
                            Elements feedsParaDetail = Jsoup.parse(contact.address).select("p");
                            ArrayList<FeedInfo.Item> itemList = new ArrayList<>();
                            item.items = itemList;
                            // count 0 builds one entry per paragraph from its first child element.
                            // An img gives width 1 with the src, a strong gives selected width-0
                            // text, and a video_iframe paragraph is dropped. A paragraph with no
                            // child elements gives its own text. Any other first child throws; the
                            // catch below absorbs it, so nothing is cached for this contact. Any
                            // count other than 0 or 1 caches the detail with an empty item list.
                            if (item.count == 0) {
                                // 是0的情况
                                for (Element e : feedsParaDetail) {
                                    Elements pElements = e.children();
                                    FeedInfo.Item story = new FeedInfo.Item();
                                    if (!pElements.isEmpty()) {
                                        Element el = pElements.first();
                                        String tag = el.tagName();
                                        if ("img".equals(tag)) {
                                            story.width = 1;
                                            story.label = el.attr("src");
                                        } else if ("strong".equals(tag)) {
                                            story.width = 0;
                                            story.label = el.text();
                                            story.selected = true;
                                        } else if ("iframe".equals(tag) && "video_iframe".equals(el.className())) {
                                            continue; // 视频类型 没展示， 跳过
                                        } else {
                                            throw new RuntimeException("unnknow page html!");
                                        }
                                    } else {
                                        story.width = 0;
                                        story.label = e.text();
                                    }
                                    itemList.add(story);
                                }
                            } else if(item.count == 1) {
                                // 是1的情况
                                List<Element> pics = feedsParaDetail.select("img");
                                // eachText keeps only paragraphs that have text, so text index i
                                // need not come from the same paragraph as picture i.
                                List<String> paras = feedsParaDetail.eachText();
                                // Pictures and texts are interleaved by index. With 3 pictures and
                                // 2 texts, the list becomes picture, text, picture, text, picture;
                                // texts beyond the picture count are dropped.
                                for (int i = 0; i < pics.size(); i++) {
                                    FeedInfo.Item stPicture = new FeedInfo.Item();
                                    stPicture.width = 1;
                                    stPicture.label = pics.get(i).attr("src");
                                    itemList.add(stPicture);

                                    if (i < paras.size()) {
                                        String t = paras.get(i);
                                        if (!TextUtils.isEmpty(t)) {
                                            FeedInfo.Item stParagraph = new FeedInfo.Item();
                                            stParagraph.width = 0;
                                            stParagraph.label = t;
                                            itemList.add(stParagraph);
                                        }
                                    }
                                }
                            }
                            // 本地缓存
                            detailCache.put(newsItem.url, item);
                        }
                    } catch (Throwable e) {
                        // Any parse error is only printed; the contact is skipped and the loop
                        // goes on with the next one.
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 把后台返回的QueryList转化成NewsItem
     */
    public final List<NewsItem> parseFeedItems(int viewType, long tabId, QueryList queryList) {
        // Returns null, not an empty list, when the reply or its queries are missing.
        if (queryList != null && queryList.queries != null) {
            List<NewsItem> feedsItems = new ArrayList<>();

            for (SettingsBlock block : queryList.queries) {
                // albumNum starts as maxSize and is kept unless the single-picture branch sets it
                // to 0.
                int albumNum = block.maxSize; // 图集数量
                NewsItemType type; // type

                List<String> imgs = block.tags; //img列表

                // The layout is picked from the tags list. None gives TEXT_NO_PIC. Three or more
                // with maxSize 0 gives TEXT_THREE_PIC, trimmed to the first three. Anything else
                // gives TEXT_ONE_PIC, trimmed to the first one. For example, 5 tags with maxSize 0
                // keep 3; 2 tags keep 1 and, if minSize is 0, also set albumNum to 0.
                if (imgs == null || imgs.size() == 0) {
                    // 无图
                    type = NewsItemType.TEXT_NO_PIC;
                } else {
                    if (imgs.size() >= 3 && block.maxSize == 0) {
                        // 3图
                        type = NewsItemType.TEXT_THREE_PIC;
                        if (imgs.size() > 3) {
                            // A new list is made so the trimmed list is not a subList view backed
                            // by block.tags.
                            imgs = new ArrayList<>(imgs.subList(0, 3));
                        }
                    } else {
                        //单图、组图
                        type = NewsItemType.TEXT_ONE_PIC;
                        // 裁剪
                        if (imgs.size() > 1) {
                            imgs = new ArrayList<>(imgs.subList(0, 1));
                        }
                        if (block.minSize == 0) {
                            albumNum = 0;
                        }
                    }
                }

                NewsItem item = new NewsItem(viewType, type);
                // Fields are copied straight from the block: newsId comes from title and url from
                // description, which are the keys that preloadDetails and the detail cache use.
                item.isRead = true;
                item.tabId = tabId;
                item.albumNum = albumNum;
                item.showDuration = block.enabled;
                item.imageUrls = imgs;
                item.newsId = block.title;
                item.title = block.subtitle;
                item.playTime = block.revision;
                // Negative revision values are clamped to 0 before formatting, so they show as
                // 00:00.
                item.playTimeStr = formatDuration(Math.max(item.playTime, 0));
                item.url = block.description;
                item.source = block.locale;
                item.subtitle = block.notes;
                item.reportTag = block.format;

                feedsItems.add(item);
            }
            return feedsItems;
        }
        return null;
    }

    // 格式化时间
    public final String formatDuration(long time) {
        // Builds mm:ss digit by digit. 125 seconds is 2 minutes and 5 seconds, so "0", "2", ":",
        // "0", "5" give 02:05. Minutes of 100 or more give three digits: 6000 seconds becomes
        // 100:00.
        return "" + (time / 60) / 10 + (time / 60) % 10 + ":" + (time % 60) / 10 + (time % 60) % 10;
    }
}
