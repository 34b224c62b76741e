/*
 * Picks the ad card view for a NewsItem from its itemType across eight known types, returning null
 * for any other type. Only the big-video card receives the PlayerControl; the type argument plays
 * no part in the choice.
 */
package feeds.detail.view;

import android.content.Context;

import app.feed.item.NewsItem;
import app.feed.item.NewsItemType;
import feed.ad.card.BaseFeedItemView;
import feed.ad.card.BigImgAdView;
import feed.ad.card.BigImgFixed2AdView;
import feed.ad.card.BigImgFixedAdView;
import feed.ad.card.BigVideoAdView;
import feed.ad.card.SmallImgAdView;
import feed.ad.card.SmallVideoItem;
import feed.ad.card.ThreeImgAdView;
import feed.ad.card.AdThreeLongImgHolder;
import g.r.a.g.feed.player.PlayerControl;

public class AdViewFactory {

    public static BaseFeedItemView create(int type, Context context, NewsItem item, PlayerControl statistic) {
        // The item must be non-null because its type is read before any check.
        NewsItemType itemType = item.itemType;
        if (itemType == NewsItemType.AD_BIG_IMG_UNFIXED) {
            return new BigImgAdView(context, item);
        } else if (itemType == NewsItemType.AD_BIG_IMG_FIXED1) {
            return new BigImgFixedAdView(context, item);
        } else if(itemType == NewsItemType.AD_BIG_IMG_FIXED2) {
            return new BigImgFixed2AdView(context, item);
        } else if(itemType == NewsItemType.AD_BIG_VIDEO) {
            // This is the only branch that passes statistic on, so a null PlayerControl reaches
            // only BigVideoAdView.
            return new BigVideoAdView(context, item, statistic);
        } else if(itemType == NewsItemType.AD_THREE_IMG) {
            return new ThreeImgAdView(context, item);
        } else if(itemType == NewsItemType.SMALL_VIDEO_ITEM) {
            return new SmallVideoItem(context, item);
        } else if(itemType == NewsItemType.AD_THREE_LONG_IMG) {
            return new AdThreeLongImgHolder(context, item);
        } else if(itemType == NewsItemType.AD_SMALL_IMG) {
            return new SmallImgAdView(context, item);
        }
        // An item of any unlisted type, for example a non-ad item, gets no view, so callers must
        // handle null.
        return null;
    }
}
