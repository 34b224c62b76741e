package app.feed.item;

/**
 * Each constant is one feed item layout; the title and source styles chosen per item are held
 * separately in NewsItem.
 */
public enum NewsItemType {
    NONE,
    TEXT_ONE_PIC,        //最普通的文字右图
    TEXT_THREE_PIC,      //三张图片的文字图片
    LAST_READ_POSITION,  //最后一屏的位置
    SHORT_VIDEO_GROUP,
    SHORT_VIDEO_ITEM,
    SMALL_VIDEO_ITEM,
    TEXT_NO_PIC,         //没有图片，只有文字
    AD_BIG_IMG_UNFIXED,  //广告大图，未固定数量
    AD_BIG_IMG_FIXED1,  //广告大图，位置固定1
    AD_BIG_IMG_FIXED2,  //广告大图，位置固定2
    AD_BIG_VIDEO,        //广告大视频
    AD_THREE_IMG,        //广告三图
    AD_THREE_LONG_IMG,   //广告三张长图
    MANUAL_BANNER,       //运营banner
    AD_SMALL_IMG,        //广告小图
}
