/*
 * Converts server feed records into NewsItem cards for one tab. buildItems walks the records,
 * drops those with no detail or rejected by the tab's provider, and dispatches on itemId to a
 * builder for news, small video, ad, manual banner or short-video group. Each builder copies
 * common fields through fillItem, gathers image URLs with extractTexts and attaches pre-built
 * StaticLayouts from ItemTextLayouter. Ads take a longer path: thumbnail bytes are decoded into a
 * DeviceProfile, turned into a FeedAdInfo by buildBaseItem or one of its variants, then wrapped in
 * a NewsItem. The static shownItems list is shared state: remember adds to it and buildItems
 * leaves out any new item it already contains.
 */
package app.feed.item;

import android.text.StaticLayout;
import android.text.TextUtils;

import app.profile.AccountInfo;
import app.profile.DeviceProfile;
import app.profile.ItemRecord;
import app.profile.LabelTriple;
import app.profile.NamedRef;
import app.profile.RequestBundle;
import app.profile.ResponseBundle;
import app.codec.RequestEncoder;
import base.common.AppContextProvider;
import feeds.ui.vip.VipStatus;
import g.r.a.g.context.ServiceContext;
import app.registry.ProviderRegistry;
import ads.config.HotspotUtil;
import app.feed.report.FeedReportManager;
import feed.model.FeedAdInfo;
import app.zenderen.AppInstallChecker;

import java.util.ArrayList;
import java.util.List;

/**
 * 此类用于将各类返回内容，转换为NewsItem对象
 */
public class FeedItemFactory {

    /**
     * Filled only by remember and never cleared or trimmed anywhere in this class, so it grows for
     * the life of the process. The capacity of 5 only sizes the first backing array and is not a
     * limit.
     */
    public static List<NewsItem> shownItems = new ArrayList<>(5);

    /**
     * 判断项目是否已在记录列表中
     */
    public static boolean isShown(NewsItem item) {
        // Matching uses NewsItem.equals, so unless NewsItem overrides it, only the very same
        // instance counts as shown, and freshly built items would never match.
        return shownItems.contains(item);
    }

    /**
     * 根据返回内容的消息类型，构造新闻Item队列
     * @param tabId Tab Id
     * @param records 原始消息数组
     * @param cookie 请求消息
     * @return Item队列，每个Item对应一个新闻卡片
     */
    public static List<NewsItem> buildItems(int tabId, List<ItemRecord> records, long cookie) {
        // A fresh list is always returned, never null, so callers get an empty list for null or
        // empty input.
        List<NewsItem> newsList = new ArrayList<>();

        if (records == null || records.isEmpty())
            return newsList;

        System.currentTimeMillis();
        for (int i=0; i<records.size(); i++) {
            ItemRecord record = records.get(i);
            // 若新闻内容为空 则跳过
            if (record.detail == null)
                continue;

            // 判断是否需要过滤
            if (ProviderRegistry.getProvider(tabId).shouldSkip(
                    record.itemId, record.detail.level))
                continue;

            // 根据类型，调用不同的接口进行构造
            NewsItem newsItem = null;
            // The same itemId was just passed to the provider's shouldSkip check, so filtering and
            // dispatch agree on the record kind.
            int type = record.itemId;
            // Any itemId other than 1, 2, 9 or 17 leaves newsItem null, and the record is dropped
            // without error. For example, itemId 1 with detail.level 12 builds a small video,
            // while itemId 1 with level 5 builds a regular news item.
            switch(type) {
                case 1:
                    if (record.detail.level == 12) // 小视频
                        newsItem = buildSmallVideoItem(tabId, record, cookie);
                    else // 普通新闻
                        newsItem = buildNewsItem(tabId, record, cookie);
                    break;
                case 2:
                    newsItem = buildAdItem(tabId, record, cookie);
                    break;
                case 9:
                    newsItem = buildManualBanner(tabId, record, cookie);
                    break;
                case 17:
                    newsItem = buildShortVideoGroup(tabId, record, cookie);
                    break;
            }

            // 若有效，则加入队列
            if (newsItem != null) {
                // buildItems never calls remember itself, so two equal items in the same batch are
                // both kept; only items remembered by earlier callers are filtered out.
                if (!isShown(newsItem))
                    newsList.add(newsItem);
            }
        }
        // Output keeps input order, minus skipped records and any builder that returned null.
        return newsList;
    }

    /**
     * 生成基础的广告结构
     */
    public static FeedAdInfo buildBaseItem(DeviceProfile deviceProfile, int tabId, long cookie) {
        // 至少要有一张图
        List<String> images = extractTexts(deviceProfile.header.refs);
        // The ad needs at least one non-empty image name in header.refs. Otherwise nothing is
        // built and every ad variant that calls this returns null.
        if (images.isEmpty())
            return null;

        // level为1时不展示
        if (deviceProfile.level == 1)
            return null;

        // header.email is the third constructor argument; buildAdItem also uses the same string as
        // the ad title layout.
        FeedAdInfo item = new FeedAdInfo(tabId, cookie, deviceProfile.header.email);
        // The whole extracted list is kept here. Only buildMultiImageItem checks the count, and no
        // variant trims it.
        item.imageUrls = images;

        item.logoUrl = deviceProfile.signature;
        item.videoUrl = deviceProfile.nonce;
        item.packageName = deviceProfile.name;
        item.logoName = deviceProfile.label;
        item.extraBytes = deviceProfile.header.avatar;
        // Install state is read once with the application context at build time, so it will not
        // reflect an app installed after the card was made.
        item.packageExist = AppInstallChecker.isInstalled(AppContextProvider.getContext(), deviceProfile.name);
        item.jumpUrl = deviceProfile.header.phone;
        item.spaUrl = deviceProfile.note;
        item.downloadUrl = deviceProfile.hash;
        item.poiDesc = deviceProfile.token;
        // An empty or null value falls back to the default label "查看". buttonType 3 variants may
        // replace that default afterwards.
        if (TextUtils.isEmpty(deviceProfile.value))
            item.buttonText = "查看";
        else
            item.buttonText = deviceProfile.value;
        item.buttonType = deviceProfile.version;
        item.destType = deviceProfile.flags;
        // adTagType can never be 1 here, because level 1 returned null above.
        item.adTagType = deviceProfile.level;
        return item;
    }

    /**
     * 生成小图广告
     */
    public static FeedAdInfo buildPromoItem(DeviceProfile deviceProfile, int tabId, long cookie) {
        FeedAdInfo item = buildBaseItem(deviceProfile, tabId, cookie);
        // Only buttonType 3 changes anything: an empty value now gets "领取" instead of "查看". A
        // non-empty value gives the same text base already set.
        if (item != null && item.buttonType == 3) {
            if (TextUtils.isEmpty(deviceProfile.value))
                item.buttonText = "领取";
            else
                item.buttonText = deviceProfile.value;
        }
        return item;
    }

    /**
     * 生成三长图广告或三小图广告
     */
    public static FeedAdInfo buildMultiImageItem(DeviceProfile deviceProfile, int tabId, long cookie) {
        FeedAdInfo item = buildBaseItem(deviceProfile, tabId, cookie);
        // A null from buildBaseItem passes straight through as null. A non-null item with fewer
        // than three images is rejected; for example, 2 images returns null and 4 images is kept
        // with all 4 URLs.
        if (item == null || item.imageUrls.size() >= 3) {
            if (item != null && item.buttonType == 3) {
                if (TextUtils.isEmpty(deviceProfile.value))
                    item.buttonText = "领取";
                else
                    item.buttonText = deviceProfile.value;
            }
            return item;
        }
        return null;
    }

    /**
     * 生成视频广告
     */
    public static FeedAdInfo buildVideoItem(DeviceProfile deviceProfile, int tabId, long cookie) {
        // nonce becomes videoUrl in buildBaseItem. Checking it first means an ad with no video
        // skips the install lookup and the other field copying.
        if (TextUtils.isEmpty(deviceProfile.nonce))
            return null;
        return buildBaseItem(deviceProfile, tabId, cookie);
    }

    /**
     * 获取广告图尺寸
     * 匹配 640x288 与 1000x560
     * 不匹配默认用无尺寸
     * @param deviceProfile 广告对象
     */
    public static NewsItemType getBigImageType(DeviceProfile deviceProfile) {
        // Unfixed is the default for a missing size and for any size that is not one of the two
        // exact matches.
        NewsItemType type = NewsItemType.AD_BIG_IMG_UNFIXED;
        if (deviceProfile.extra == null)
            return type;

        // Both dimensions must match exactly. For example, 640x288 gives FIXED1, 1000x560 gives
        // FIXED2, and 640x360 stays UNFIXED.
        if (deviceProfile.extra.first == 640 && deviceProfile.extra.second == 288) {
            type = NewsItemType.AD_BIG_IMG_FIXED1;
        } else if (deviceProfile.extra.first == 1000 && deviceProfile.extra.second == 560) {
            type = NewsItemType.AD_BIG_IMG_FIXED2;
        }

        return type;
    }

    /**
     * 构造广告对象
     * @param tabId Tab Id
     * @param record 原始消息对象
     * @param cookie 请求消息
     * @return SDK中定义的广告对象
     */
    public static NewsItem buildAdItem(int tabId, ItemRecord record, long cookie) {
        // VIP users get no ad cards. A null manager or null VIP info is treated as non-VIP, so ads
        // are still built.
        VipStatus manager = ServiceContext.getInstance().getLogManager();
        if (manager != null && manager.getVipInfo() != null && manager.getVipInfo().isVIP)
            return null;

        // For ad records the encoded ad lives in thumbnail, not in detail. Empty bytes are treated
        // like missing ones.
        if (record.thumbnail == null || record.thumbnail.length == 0)
            return null;

        // The bytes are decoded into a new DeviceProfile. A null result or a missing header
        // aborts, because fillItem and the title layouts read header.
        DeviceProfile profile = RequestEncoder.decode(record.thumbnail, new DeviceProfile(), false);
        if (profile == null || profile.header == null)
            return null;

        NewsItem item = null;

        NewsItemType type = null;
        FeedAdInfo feedAdInfo = null;
        // profile.type maps to a builder and card type as follows: 2, 6 and 9 give a big image
        // sized by getBigImageType; 7 and 10 give video; 8 and 11 give three images; 13 gives
        // three long images; 14 gives a small image. Any other type leaves feedAdInfo null.
        int adType = profile.type;
        //信息流广告
        if (adType == 2 || adType == 6 || adType == 9) {
            feedAdInfo = buildAdInfo(profile, tabId, cookie);
            type = getBigImageType(profile);
        } else if (adType == 7 || adType == 10) {
            feedAdInfo = buildVideoItem(profile, tabId, cookie);
            type = NewsItemType.AD_BIG_VIDEO;
        } else if (adType == 8 || adType == 11) {
            feedAdInfo = buildMultiImageItem(profile, tabId, cookie);
            type = NewsItemType.AD_THREE_IMG;
        } else if (adType == 13) {
            feedAdInfo = buildMultiImageItem(profile, tabId, cookie);
            type = NewsItemType.AD_THREE_LONG_IMG;
        } else if (adType == 14) {
            feedAdInfo = buildPromoItem(profile, tabId, cookie);
            type = NewsItemType.AD_SMALL_IMG;
        }

        // This covers both unknown ad types and builder rejections, such as no images, level 1, an
        // empty video URL or too few images.
        if (feedAdInfo == null)
            return null;

        // Each branch follows the same pattern: fillItem copies the header's shared fields, the
        // title layout comes from header.email, and the source layout is the literal ad label.
        // Only the style types differ between branches.
        if (type == NewsItemType.AD_BIG_IMG_UNFIXED || type == NewsItemType.AD_BIG_IMG_FIXED1 ||
                type == NewsItemType.AD_BIG_IMG_FIXED2) {
            item = fillItem(type, tabId, profile.header, cookie);

            item.titleLayout = (ItemTextLayouter.getInstance().buildLayout(
                    profile.header.email, ItemTextLayouter.TextStyleType.AD_BIG_IMAGE_TITLE));
            item.sourceLayout = (ItemTextLayouter.getInstance().buildLayout(
                    "广告", ItemTextLayouter.TextStyleType.AD_BIG_IMAGE_SOURCE));
            item.titleStyleType = (ItemTextLayouter.TextStyleType.AD_BIG_IMAGE_TITLE);
            item.sourceStyleType = (ItemTextLayouter.TextStyleType.AD_BIG_IMAGE_SOURCE);
            item.extra = feedAdInfo;
            // The NewsItem and its FeedAdInfo share one image list reference, so a change through
            // either one is seen by both.
            item.imageUrls = feedAdInfo.imageUrls;
        } else if (type == NewsItemType.AD_BIG_VIDEO) {
            item = fillItem(type, tabId, profile.header, cookie);
            item.titleLayout = (ItemTextLayouter.getInstance().buildLayout(
                    profile.header.email, ItemTextLayouter.TextStyleType.AD_BIG_VIDEO_TITLE));
            item.sourceLayout = (ItemTextLayouter.getInstance().buildLayout(
                    "广告", ItemTextLayouter.TextStyleType.AD_BIG_VIDEO_SOURCE));
            item.titleStyleType = (ItemTextLayouter.TextStyleType.AD_BIG_VIDEO_TITLE);
            item.sourceStyleType = (ItemTextLayouter.TextStyleType.AD_BIG_VIDEO_SOURCE);
            item.extra = feedAdInfo;
            item.imageUrls = feedAdInfo.imageUrls;
        } else if (type == NewsItemType.AD_THREE_IMG) {
            item = fillItem(type, tabId, profile.header, cookie);
            item.titleLayout = (ItemTextLayouter.getInstance().buildLayout(
                    profile.header.email, ItemTextLayouter.TextStyleType.AD_THREE_IMAGE_TITLE));
            item.sourceLayout = (ItemTextLayouter.getInstance().buildLayout(
                    "广告", ItemTextLayouter.TextStyleType.AD_THREE_IMAGE_SOURCE));
            item.titleStyleType = (ItemTextLayouter.TextStyleType.AD_THREE_IMAGE_TITLE);
            item.sourceStyleType = (ItemTextLayouter.TextStyleType.AD_THREE_IMAGE_SOURCE);
            item.extra = feedAdInfo;
            item.imageUrls = feedAdInfo.imageUrls;
        } else if (type == NewsItemType.AD_THREE_LONG_IMG) {
            item = fillItem(type, tabId, profile.header, cookie);
            item.titleLayout = (ItemTextLayouter.getInstance().buildLayout(
                    profile.header.email, ItemTextLayouter.TextStyleType.AD_THREE_IMAGE_TITLE));
            item.sourceLayout = (ItemTextLayouter.getInstance().buildLayout(
                    "广告", ItemTextLayouter.TextStyleType.AD_THREE_LONG_IMAGE_SOURCE));
            item.titleStyleType = (ItemTextLayouter.TextStyleType.AD_THREE_IMAGE_TITLE);
            item.sourceStyleType = (ItemTextLayouter.TextStyleType.AD_THREE_IMAGE_SOURCE);
            item.extra = feedAdInfo;
            item.imageUrls = feedAdInfo.imageUrls;
        }  else if (type == NewsItemType.AD_SMALL_IMG) {
            item = fillItem(type, tabId, profile.header, cookie);
            item.titleLayout = (ItemTextLayouter.getInstance().buildLayout(
                    profile.header.email, ItemTextLayouter.TextStyleType.AD_SMALL_IMAGE_TITLE));
            item.sourceLayout = (ItemTextLayouter.getInstance().buildLayout(
                    "广告", ItemTextLayouter.TextStyleType.AD_SMALL_IMAGE_SOURCE));
            item.titleStyleType = (ItemTextLayouter.TextStyleType.AD_SMALL_IMAGE_TITLE);
            item.sourceStyleType = (ItemTextLayouter.TextStyleType.AD_SMALL_IMAGE_SOURCE);
            item.extra = feedAdInfo;
            item.imageUrls = feedAdInfo.imageUrls;
        }
        // The report key uses item.tabId, which fillItem set to the request cookie and not the tab
        // id.
        if (item != null)
            FeedReportManager.getInstance(item.viewType).addADDownLoadBeginRecordAlt(item.imageBytes, item.tabId, item.title);
        return item;
    }

    /**
     * 记录已呈现的项目
     */
    public static void remember(NewsItem newsItem) {
        // This is the only way entries enter shownItems; callers must invoke it for items they
        // actually display.
        shownItems.add(newsItem);
    }

    /**
     * 构造常规新闻
     * @param tabId Tab Id
     * @param record 原始消息对象
     * @param cookie 请求消息
     * @return 构造成功时返回对象，失败时返回null
     */
    public static NewsItem buildNewsItem(int tabId, ItemRecord record, long cookie) {
        // detail is non-null when reached through buildItems, which skips records without it.
        AccountInfo newsDetail = record.detail;
        // phone becomes the item url in fillItem, and a news card without it is rejected.
        if (TextUtils.isEmpty(newsDetail.phone))
            return null;

        // 判断是否是热点
        boolean hotspot = HotspotUtil.isHotspot(tabId, newsDetail.status);
        // The source layout may show the hotspot title. fillItem still stores the raw nickname in
        // item.source.
        CharSequence sourceText = newsDetail.nickname;
        if (hotspot)
            sourceText = HotspotUtil.hotspotTitle(newsDetail.nickname);

        List<String> imageUrls = extractTexts(newsDetail.refs);
        StaticLayout titleLayout, sourceLayout;
        ItemTextLayouter.TextStyleType titleStyle, sourceStyle;

        NewsItemType type;

        // updatedAt is also copied to albumNum. Examples: 5 images with updatedAt 0 give three-pic
        // using the first 3; 5 images with updatedAt 2 give one-pic using the first image; 2
        // images give one-pic; 0 images give no-pic.
        if (imageUrls.size() >= 3 && newsDetail.updatedAt == 0) {
            type = NewsItemType.TEXT_THREE_PIC;
            if (imageUrls.size() > 3)
                imageUrls = new ArrayList<>(imageUrls.subList(0, 3));
            titleStyle = ItemTextLayouter.TextStyleType.THREE_PIC_ITEM_TITLE;
            sourceStyle = ItemTextLayouter.TextStyleType.THREE_PIC_ITEM_SOURCE;
        } else if (imageUrls.size() == 0) {
            type = NewsItemType.TEXT_NO_PIC;
            titleStyle = ItemTextLayouter.TextStyleType.NO_PIC_ITEM_TITLE;
            sourceStyle = ItemTextLayouter.TextStyleType.NO_PIC_ITEM_SOURCE;
        } else {
            type = NewsItemType.TEXT_ONE_PIC;
            if (imageUrls.size() > 1)
                imageUrls = new ArrayList<>(imageUrls.subList(0, 1));
            titleStyle = ItemTextLayouter.TextStyleType.ONE_PIC_ITEM_TITLE;
            sourceStyle = ItemTextLayouter.TextStyleType.ONE_PIC_ITEM_SOURCE;
        }

        // 请求Layout
        titleLayout = ItemTextLayouter.getInstance().buildLayout(
                newsDetail.email, titleStyle);
        // Both layouts are built before fillItem, and a null return from ItemTextLayouter is
        // stored as is.
        sourceLayout = ItemTextLayouter.getInstance().buildLayout(
                sourceText, sourceStyle);

        // 构造对象
        NewsItem newsItem = fillItem(type, tabId, newsDetail, cookie);
        newsItem.titleLayout = titleLayout;
        newsItem.sourceLayout = sourceLayout;
        newsItem.titleStyleType = titleStyle;
        newsItem.sourceStyleType = sourceStyle;
        newsItem.imageUrls = imageUrls;
        // subtitle comes from tag, which fillItem does not copy.
        newsItem.subtitle = newsDetail.tag;
        newsItem.showHotSpot = hotspot;
        return newsItem;
    }

    /**
     * 构造手动Banner
     * @param tabId Tab Id
     * @param record itemId服务器下发的条目ID, 用于区分是广告、新闻、小视频、短视频合集等
     * @param cookie 此次请求对应的消息
     * @return 构造成功时返回对象，失败时返回null
     */
    public static NewsItem buildManualBanner(int tabId, ItemRecord record, long cookie) {
        byte[] data = record.thumbnail;

        // The banner payload is encoded in thumbnail. Null or empty bytes give no banner.
        if (data == null || data.length == 0)
            return null;

        // The bytes are decoded into a ResponseBundle. A null bundle or an empty item list means
        // no banner.
        ResponseBundle bundle  = RequestEncoder.decode(data, new ResponseBundle(), false);
        if (bundle == null)
            return null;

        if (bundle.items == null || bundle.items.isEmpty())
            return null;

        // Any pageIndex other than 1 rejects the banner, so banners are only built from first-page
        // payloads.
        if (bundle.pageIndex != 1)
            return null; // banner只能在第1页

        // 取第一个有图的条目，只取第一张图
        NewsItem item = null;
        List<String> images = null;

        // The first entry with at least one image wins. Entries without images are skipped, and if
        // none has an image the method returns null.
        for (AccountInfo newsDetail : bundle.items) {
            images = extractTexts(newsDetail.refs);
            if (images == null || images.isEmpty())
                continue;

            item = fillItem(NewsItemType.MANUAL_BANNER, tabId, newsDetail, cookie);

            // Banner标题
            item.title = bundle.title;
            // The entry's own email and nickname, which fillItem stored as title and source, are
            // replaced by the bundle-level title and subtitle.
            item.source = bundle.subtitle;

            // Only the first image URL is kept for the banner.
            images = new ArrayList<>(images.subList(0, 1));
            item.imageUrls = images;
            break;
        }

        return item;
    }

    /**
     * 构造短视频合集
     * @param tabId Tab Id
     * @param record itemId服务器下发的条目ID, 用于区分是广告、新闻、小视频、短视频合集等
     * @param cookie 此次请求对应的消息
     * @return 构造成功时返回对象，失败时返回null
     */
    public static NewsItem buildShortVideoGroup(int tabId, ItemRecord record, long cookie) {
        byte[] data = record.thumbnail;

        if (data == null || data.length == 0)
            return null;

        // The group payload in thumbnail is decoded into a RequestBundle. Children are read from
        // its records.
        RequestBundle bundle  = RequestEncoder.decode(data, new RequestBundle(), false);
        if (bundle == null)
            return null;

        List<String> images = new ArrayList<>();
        // The cover URL comes from remark, with an empty string when missing, so imageUrls always
        // holds exactly one entry.
        images.add(TextUtils.isEmpty(bundle.remark) ? "" : bundle.remark); // 封面图url暂存于remark位置

        // The card is built directly, not through fillItem, so only the fields set below are
        // filled. As in fillItem, the tabId field then receives the cookie.
        NewsItem item = new NewsItem(tabId, NewsItemType.SHORT_VIDEO_GROUP);
        item.tabId = cookie;
        item.url = bundle.token;
        item.imageUrls = images;
        // appId supplies the group title, and the layout below uses the same value, or an empty
        // string when it is missing.
        item.title = bundle.appId; // appId用于存储标题
        item.imageBytes = bundle.body;

        // 构造item中视频列表
        List<NewsItem> videoItems = buildShortVideoItems(tabId, bundle, cookie);
        // A group whose payload yields no flags-7 children is dropped completely.
        if (videoItems == null || videoItems.isEmpty())
            return null;

        item.relatedItems = videoItems;

        StaticLayout titleLayout;
        ItemTextLayouter.TextStyleType tts;
        // The style type is computed but only the layout is stored; titleStyleType and
        // sourceLayout stay unset on group cards.
        titleLayout = ItemTextLayouter.getInstance().buildLayout(
                TextUtils.isEmpty(bundle.appId) ? "" : bundle.appId,
                ItemTextLayouter.TextStyleType.SHORT_VIDEO_GROUP_TITLE);
        tts = ItemTextLayouter.TextStyleType.SHORT_VIDEO_GROUP_TITLE;
        item.titleLayout = titleLayout;

        return item;
    }

    /**
     * 构造小视频对象
     * @param tabId Tab Id
     * @param record itemId服务器下发的条目ID, 用于区分是广告、新闻、小视频、短视频合集等
     * @param cookie 此次请求对应的消息
     * @return 构造成功时返回对象，失败时返回null
     */
    public static NewsItem buildSmallVideoItem(int tabId, ItemRecord record, long cookie) {
        AccountInfo video = record.detail;
        // Every image is kept with no trimming, but at least one is required.
        List<String> images = extractTexts(video.refs);

        if (images.isEmpty()) {
            return null;
        }

        // 小视频必须有播放链接
        if (TextUtils.isEmpty(video.remark) && TextUtils.isEmpty(video.region))
            return null;

        // fillItem sets url from phone and videoId from region; url is overwritten with remark
        // below.
        NewsItem item = fillItem(NewsItemType.SMALL_VIDEO_ITEM, tabId, video, cookie);
        StaticLayout titleLayout = ItemTextLayouter.getInstance().buildLayout(
                video.email, ItemTextLayouter.TextStyleType.SMALL_VIDEO_ITEM_TITLE);
        StaticLayout sourceLayout = ItemTextLayouter.getInstance().buildLayout(
                video.nickname, ItemTextLayouter.TextStyleType.SMALL_VIDEO_ITEM_SOURCE);

        item.titleLayout = titleLayout;
        item.sourceLayout = sourceLayout;
        item.titleStyleType = ItemTextLayouter.TextStyleType.SMALL_VIDEO_ITEM_TITLE;
        item.sourceStyleType = ItemTextLayouter.TextStyleType.SMALL_VIDEO_ITEM_SOURCE;
        item.imageUrls = images;

        // 小视频播放链接暂存在remark
        item.url = video.remark;

        // When only region was non-empty, url is now the empty remark, and the link remains only
        // in videoId.
        return item;
    }

    /**
     * 构造大图广告信息
     * @param deviceProfile 原始广告消息
     * @param tabId Tab Id
     * @param cookie 此次请求对应的消息
     * @return 构造成功时返回对象，失败时返回null
     */
    public static FeedAdInfo buildAdInfo(DeviceProfile deviceProfile, int tabId, long cookie) {
        // The behaviour is identical to buildPromoItem. buildAdItem uses this one for the
        // big-image types 2, 6 and 9.
        FeedAdInfo item = buildBaseItem(deviceProfile, tabId, cookie);
        if (item != null && item.buttonType == 3) {
            if (TextUtils.isEmpty(deviceProfile.value))
                item.buttonText = "领取";
            else
                item.buttonText = deviceProfile.value;
        }
        return item;
    }

    /**
     * 构造短视频Item
     * @param tabId Tab Id
     * @param bundle 短视频合集消息
     * @param cookie 请求消息
     * @return List集合
     */
    public static List<NewsItem> buildShortVideoItems(int tabId, RequestBundle bundle, long cookie) {
        // Returns null, not an empty list, for a missing bundle or no records. It returns an empty
        // list when records exist but none has flags 7. The group builder treats both cases the
        // same.
        if (bundle == null)
            return null;

        List<AccountInfo> records = bundle.records;
        if (records == null || records.isEmpty())
            return null;

        NewsItem item;
        List<String> images;
        ItemTextLayouter.TextStyleType tts;
        StaticLayout titleLayout;

        List<NewsItem> items = new ArrayList<>();
        for (AccountInfo video : records) {
            // Entries whose flags are anything but 7 are skipped.
            if (video.flags != 7) // 只取flags为7的条目
                continue;
            images = extractTexts(video.refs);
            // A blank placeholder keeps imageUrls non-empty for each child. extractTexts returns a
            // new mutable list, so the add is allowed.
            if (images.isEmpty()) {
                images.add("");
            }

            item = fillItem(NewsItemType.SHORT_VIDEO_ITEM, tabId, video, cookie);
            item.imageUrls = images;

            titleLayout = ItemTextLayouter.getInstance().buildLayout(
                    video.email, ItemTextLayouter.TextStyleType.SHORT_VIDEO_ITEM_TITLE);
            tts = ItemTextLayouter.TextStyleType.SHORT_VIDEO_ITEM_TITLE;

            item.titleStyleType = tts;
            item.titleLayout = titleLayout;
            // The child's play link comes from remark and replaces the phone URL that fillItem
            // set.
            item.url = video.remark;

            items.add(item);
        }

        return items;
    }

    /**
     * 填充公共字段
     */
    public static NewsItem fillItem(NewsItemType type, int tabId, AccountInfo newsDetail, long cookie) {
        // The constructor receives the real tab id, but the next line overwrites the tabId field
        // with the request cookie. Any reader of item.tabId therefore gets the cookie value.
        NewsItem item = new NewsItem(tabId, type);
        item.tabId = cookie;
        item.albumNum = newsDetail.updatedAt;
        item.commentNum = newsDetail.status;
        item.praiseNum = newsDetail.score;
        item.showDuration = newsDetail.verified;
        item.newsId = newsDetail.name;
        item.title = newsDetail.email;
        item.playCount = newsDetail.createdAt;
        item.imageBytes = newsDetail.avatar;
        item.url = newsDetail.phone;
        item.videoId = newsDetail.region;
        item.source = newsDetail.nickname;
        item.desc = newsDetail.avatarUrl;
        item.playTime = newsDetail.loginCount;
        // loginCount is clamped at 0 before formatting, so formatDuration never sees a negative
        // value from here. For example, 125 becomes "02:05".
        item.playTimeStr = formatDuration(Math.max(item.playTime, 0));
        item.shareNum = newsDetail.flags;
        LabelTriple labels = newsDetail.labels;
        // Without labels, tagText, authorAvatar and authorName stay at the NewsItem defaults.
        if (labels != null) {
            item.tagText = labels.secondary;
            item.authorAvatar = labels.tertiary;
            item.authorName = labels.primary;
        }

        return item;
    }

    /**
     * 抓取原始消息中包含的链接
     * @param refs 原始消息中的引用
     * @return List<String>形式的url列表
     */
    public static List<String> extractTexts(ArrayList<NamedRef> refs) {
        // Always a new mutable list, never null. Callers such as buildShortVideoItems may append
        // to it.
        List<String> links = new ArrayList<>();
        if (refs == null || refs.isEmpty()) {
            return links;
        }

        for (NamedRef ref : refs) {
            // Refs with a null or empty name are dropped. Order and duplicates are kept, so two
            // refs with the same name yield two entries.
            if (TextUtils.isEmpty(ref.name))
                continue;
            links.add(ref.name);
        }
        return links;
    }

    /**
     * 格式化时间文本
     */
    public static String formatDuration(long duration) {
        // The value is split into seconds, tens of minutes and remaining minutes, and the seconds
        // are zero-padded to two digits. For example, 125 gives 5 seconds, 0 tens and 2 minutes,
        // so "02:05"; 3725 gives 6 tens and 2 minutes, so "62:05".
        long seconds = duration % 60;
        long first = duration / 600;
        duration -= first * 600;
        long second = duration / 60;
        StringBuilder builder = new StringBuilder();
        // The tens digit and minute digit are appended side by side, so a tens count of 10 or more
        // widens the field. For example, 6000 gives "100:00".
        builder.append(first).append(second);
        builder.append(":").append(seconds / 10).append(seconds % 10);
        return builder.toString();
    }
}
