/*
 * Maps feed item types to one of three divider styles through a static SparseArray keyed by enum
 * ordinal. The table is filled when the lazily created singleton is built, and DividerUtils reads
 * it through getInstance().getDividerType.
 */
package feed.divider;

import android.util.SparseArray;

import app.feed.item.NewsItemType;

/**
 * 各资讯类型对应的分割线样式
 */
public class DividerStyles {
    /**
     * Shared static table. Types never put here, such as SHORT_VIDEO_ITEM, read back as null, and
     * DividerUtils then leaves those items untouched.
     */
    public static SparseArray<DividerType> typeByFeedType = new SparseArray<>();

    public static DividerStyles getInstance() {
        return DividerStyles.InstanceHolder.getInstance();
    }

    public DividerType getDividerType(NewsItemType newsItemType) {
        // Looks up by ordinal, so a null argument throws NullPointerException.
        return typeByFeedType.get(newsItemType.ordinal());
    }

    /**
     * Each construction writes the same fourteen entries into the static table again, and later
     * puts replace earlier ones for the same key.
     */
    public DividerStyles() {
        this.initDividers();
    }

    public final void initDividers() {
        typeByFeedType.put(NewsItemType.TEXT_ONE_PIC.ordinal(), DividerType.BOTTOM_DIVIDER);
        typeByFeedType.put(NewsItemType.TEXT_THREE_PIC.ordinal(), DividerType.BOTTOM_DIVIDER);
        typeByFeedType.put(NewsItemType.TEXT_NO_PIC.ordinal(), DividerType.BOTTOM_DIVIDER);
        typeByFeedType.put(NewsItemType.AD_BIG_IMG_UNFIXED.ordinal(), DividerType.BOTTOM_DIVIDER);
        typeByFeedType.put(NewsItemType.AD_BIG_IMG_FIXED1.ordinal(), DividerType.BOTTOM_DIVIDER);
        typeByFeedType.put(NewsItemType.AD_BIG_IMG_FIXED2.ordinal(), DividerType.BOTTOM_DIVIDER);
        typeByFeedType.put(NewsItemType.AD_BIG_VIDEO.ordinal(), DividerType.BOTTOM_DIVIDER);
        typeByFeedType.put(NewsItemType.AD_THREE_IMG.ordinal(), DividerType.BOTTOM_DIVIDER);
        typeByFeedType.put(NewsItemType.AD_SMALL_IMG.ordinal(), DividerType.BOTTOM_DIVIDER);
        typeByFeedType.put(NewsItemType.SMALL_VIDEO_ITEM.ordinal(), DividerType.BOTTOM_DIVIDER);
        typeByFeedType.put(NewsItemType.SHORT_VIDEO_GROUP.ordinal(), DividerType.TOP_AND_BOTTOM_DIVIDER);
        typeByFeedType.put(NewsItemType.LAST_READ_POSITION.ordinal(), DividerType.CONTENT_DIVIDER);
        typeByFeedType.put(NewsItemType.AD_THREE_LONG_IMG.ordinal(), DividerType.BOTTOM_DIVIDER);
        typeByFeedType.put(NewsItemType.MANUAL_BANNER.ordinal(), DividerType.BOTTOM_DIVIDER);
    }

    public enum DividerType {
        BOTTOM_DIVIDER,
        TOP_AND_BOTTOM_DIVIDER,
        CONTENT_DIVIDER
    }

    public static class InstanceHolder {
        /**
         * Class initialisation runs this once, even when several threads call getInstance.
         */
        public static final DividerStyles INSTANCE = new DividerStyles();

        public static DividerStyles getInstance() {
            return INSTANCE;
        }
    }
}
