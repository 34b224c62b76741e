/*
 * Precomputes pixel sizes and spacing for feed item types and keeps them in a static SparseArray
 * keyed by enum ordinal. The lazily built singleton takes most widths from the screen width minus
 * dp margins converted with StatusBarUtils.dpToPx. It then derives heights from fixed aspect
 * ratios using integer arithmetic.
 */
package feed.exposure;

import android.content.Context;
import android.util.SparseArray;

import base.common.AppContextProvider;
import app.feed.item.NewsItemType;
import app.feeds.util.ScreenUtils;
import app.feeds.util.StatusBarUtils;

/**
 * 各资讯类型的盒子大小与边距
 */
public class ItemSizeRegistry {
    /**
     * Types never put here, such as LAST_READ_POSITION or SHORT_VIDEO_GROUP, read back as null
     * from getItemSize.
     */
    public static SparseArray<ItemDimension> sizeByType = new SparseArray<>();

    public static ItemSizeRegistry getInstance() {
        return ItemSizeRegistry.InstanceHolder.getInstance();
    }

    public ItemDimension getItemSize(NewsItemType feedItemType) {
        return sizeByType.get(feedItemType.ordinal());
    }

    public ItemSizeRegistry() {
        initSizes();
    }

    public final void initSizes() {
        // Runs once per construction, so the stored sizes reflect the screen width at that moment
        // and are not recomputed afterwards.
        Context applicationContext = AppContextProvider.getContext();
        int defaultSpacing = StatusBarUtils.dpToPx(applicationContext, 3.0f);
        //单图文
        int width = (ScreenUtils.getScreenWidth() - StatusBarUtils.dpToPx(applicationContext, 17.0f) * 2 - StatusBarUtils.dpToPx(applicationContext, 4.0f) * 2) / 3;
        // Width is a third of the screen minus two 17dp margins and two 4dp gaps. For example, on
        // a 1080 px screen where 17dp is 51 px and 4dp is 12 px, width is (1080-102-24)/3 = 318
        // and height is 318*70/106 = 210.
        int nixiang_height = width * 70 / 106;
        ItemDimension dividerArticle = new ItemDimension(width, nixiang_height, defaultSpacing, true);
        sizeByType.put(NewsItemType.TEXT_ONE_PIC.ordinal(), dividerArticle);

        //多图
        int item_thrDivPic_width = (ScreenUtils.getScreenWidth() - StatusBarUtils.dpToPx(applicationContext, 17.0f) * 2 - StatusBarUtils.dpToPx(applicationContext, 4.0f) * 2) / 3;
        int item_thrDivPic_height = item_thrDivPic_width * 70 / 106;
        ItemDimension nodet = new ItemDimension(item_thrDivPic_width, item_thrDivPic_height, defaultSpacing, true);
        sizeByType.put(NewsItemType.TEXT_THREE_PIC.ordinal(), nodet);
        //小视频
        int ew = ScreenUtils.getScreenWidth() - StatusBarUtils.dpToPx(applicationContext, 17.0f) * 2;
        // Full width inside the 17dp margins; on that screen it is 978 px wide and 978*360/640 =
        // 550 high, with the fraction truncated.
        int eh = ew * 360 / 640;
        ItemDimension vi = new ItemDimension(ew, eh, defaultSpacing, true);
        sizeByType.put(NewsItemType.SMALL_VIDEO_ITEM.ordinal(), vi);
        //短视频
        int shortVideoWidth = StatusBarUtils.dpToPx(applicationContext, 110.0f);
        int shortVideoHeight = StatusBarUtils.dpToPx(applicationContext, 150.0f);
        ItemDimension shortVideo = new ItemDimension(shortVideoWidth, shortVideoHeight, defaultSpacing, true);
        sizeByType.put(NewsItemType.SHORT_VIDEO_ITEM.ordinal(), shortVideo);

        //不固定大小的广告大图
        ItemDimension unfixedBigImg = new ItemDimension(-1, -1, 0, false);
        sizeByType.put(NewsItemType.AD_BIG_IMG_UNFIXED.ordinal(), unfixedBigImg);

        //固定大小的广告大图
        int item_bigPic_width = ScreenUtils.getScreenWidth() - StatusBarUtils.dpToPx(applicationContext, 34.0f);
        int item_bigPic_height = item_bigPic_width * 288 / 640;
        ItemDimension liuliang1 = new ItemDimension(item_bigPic_width, item_bigPic_height, 0, true);
        sizeByType.put(NewsItemType.AD_BIG_IMG_FIXED1.ordinal(), liuliang1);
        int item_bigPic2_width = ScreenUtils.getScreenWidth() - StatusBarUtils.dpToPx(applicationContext, 34.0f);
        int item_bigPic2_height = item_bigPic2_width * 560 / 1000;
        ItemDimension aldpig = new ItemDimension(item_bigPic2_width, item_bigPic2_height, 0, true);
        sizeByType.put(NewsItemType.AD_BIG_IMG_FIXED2.ordinal(), aldpig);
        //广告大视频
        int ad_videoWidth = ScreenUtils.getScreenWidth() - StatusBarUtils.dpToPx(applicationContext, 34.0f);
        int ad_videoHeight = ad_videoWidth * 9 / 16;
        ItemDimension ad_bigPic_video = new ItemDimension(ad_videoWidth, ad_videoHeight, 0, true);
        sizeByType.put(NewsItemType.AD_BIG_VIDEO.ordinal(), ad_bigPic_video);
        //广告三小图
        int item_adDivPic_width = (ScreenUtils.getScreenWidth() - StatusBarUtils.dpToPx(applicationContext, 17.0f) * 2 - StatusBarUtils.dpToPx(applicationContext, 4.0f) * 2) / 3;
        // Same width as the text pictures but a 180/240 ratio: 318*180/240 = 238.
        int item_adDivPic_height = item_adDivPic_width * 180 / 240;
        ItemDimension ad_three_img = new ItemDimension(item_adDivPic_width, item_adDivPic_height, defaultSpacing, true);
        sizeByType.put(NewsItemType.AD_THREE_IMG.ordinal(), ad_three_img);
        //广告小图
        int item_adDivPic_width2 = (ScreenUtils.getScreenWidth() - StatusBarUtils.dpToPx(applicationContext, 17.0f) * 2 - StatusBarUtils.dpToPx(applicationContext, 4.0f) * 2) / 3;
        int item_adDivPic_height2 = item_adDivPic_width2 * 180 / 240;
        ItemDimension ad_small_img = new ItemDimension(item_adDivPic_width2, item_adDivPic_height2, defaultSpacing, true);
        sizeByType.put(NewsItemType.AD_SMALL_IMG.ordinal(), ad_small_img);

        //手动banner
        int banner_ad_width = ScreenUtils.getScreenWidth() - StatusBarUtils.dpToPx(applicationContext, 17.0f) * 2;
        // On the example screen this gives 978*424/960 = 431.
        int banner_ad_height = banner_ad_width * 424 / 960;
        ItemDimension v2_banner_ad = new ItemDimension(banner_ad_width, banner_ad_height, defaultSpacing, true);
        sizeByType.put(NewsItemType.MANUAL_BANNER.ordinal(), v2_banner_ad);
    }


    public static final class InstanceHolder {
        /**
         * Built on the first getInstance call through class initialisation.
         */
        public static final ItemSizeRegistry INSTANCE = new ItemSizeRegistry();

        public static ItemSizeRegistry getInstance() {
            return INSTANCE;
        }
    }
}
