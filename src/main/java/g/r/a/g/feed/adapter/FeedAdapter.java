/*
 * Backs a feed list view: it holds the news items, builds one card view per item type and binds
 * each card with the shared click and visibility listeners. Every getView reports its position to
 * the exposure tracker, which calls back into getItems and getExposable to preload images of
 * nearby rows at the size registered for their type. One player controller is shared by the
 * big-video ad cards; setItems locks it while the data is swapped.
 */
package g.r.a.g.feed.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.feed.ui.FeedListView;
import feed.ad.card.AdThreeLongImgHolder;
import feed.ad.card.BaseFeedItemView;
import feed.ad.card.BigImgAdView;
import feed.ad.card.BigImgFixed2AdView;
import feed.ad.card.BigImgFixedAdView;
import feed.ad.card.BigVideoAdView;
import feed.ad.card.LastReadFeedItemHolder;
import feed.ad.card.ManualCardFeedItemHolder;
import feed.ad.card.ShortVideoItemHolder;
import feed.ad.card.ShortVideoParentHolder;
import feed.ad.card.SingleImageItem;
import feed.ad.card.SmallImgAdView;
import feed.ad.card.SmallVideoItem;
import feed.ad.card.TextNoPicItem;
import feed.ad.card.ThreeImgAdView;
import feed.ad.card.TripleImageItem;
import feed.exposure.ExposureTracker;
import feed.exposure.ItemDimension;
import feed.exposure.ItemSizeRegistry;
import app.feed.item.NewsItem;
import app.feed.item.NewsItemType;
import g.r.a.g.feed.player.PlayerControl;
import g.r.a.g.feed.player.PlayerController;
import app.module.core.service.api.ServiceLocator;
import app.module.core.service.api.image.loader.ExposableItem;

import java.util.ArrayList;
import java.util.List;

/**
 * adapter
 *
 */
public class FeedAdapter extends BaseAdapter implements ExposureTracker.ItemProvider<String> {
    /**
     * setItems clears and refills this list rather than replacing it, so the same list object is
     * kept for the adapter's life.
     */
    public List<NewsItem> items = new ArrayList<>(20);

    public Context context;

    public BaseFeedItemView.OnItemChildActionListener clickListener;

    public BaseFeedItemView.OnVisibleChangeListener buttonListener;

    public ExposureTracker<String> preloader;

    public FeedListView host;

    /**
     * 视频播放控制中心
     */
    public PlayerControl playController;

    public FeedAdapter(Context context, FeedListView listView) {
        this.context = context;
        // The adapter is the tracker's item provider, so the tracker reads image URLs and preload
        // requests through getItems and getExposable below.
        preloader = new ExposureTracker<>(this, 3);
        this.host = listView;
        // A single controller for the whole list, passed to each big-video ad card in
        // createViewHolder.
        playController = new PlayerController();
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // The ordinal lies in 0..values().length-1, matching getViewTypeCount, so the list
        // recycles a view only into a row of the same item type. A null item falls back to
        // BaseAdapter's type 0.
        NewsItem item = (NewsItem) items.get(position);
        if (item != null) {
            return (item.itemType.ordinal());
        }
        return super.getItemViewType(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context context = this.context;
        BaseFeedItemView.OnItemChildActionListener clickListener = this.clickListener;
        BaseFeedItemView.OnVisibleChangeListener buttonListener = this.buttonListener;

        NewsItem item = items.get(position);
        if (item.itemType == NewsItemType.NONE) {
            return convertView == null ? (new View(context)) : convertView;
        }

        // A card is built only when nothing is recycled, and it is stored in the view's tag so a
        // recycled view can be rebound without rebuilding it.
        if (convertView == null) {
            BaseFeedItemView itemView = createViewHolder(context, item);
            if (itemView != null) {
                convertView = itemView.getExposureView();
                convertView.setTag(itemView);
            }
        }

        // Item and listeners are set on every call, fresh or recycled, so a recycled card never
        // keeps an earlier row's data.
        if (convertView != null) {
            BaseFeedItemView itemView = (BaseFeedItemView) convertView.getTag();
            itemView.bindItem(item, position);
            itemView.setChildClickListener(clickListener);
            itemView.setVisibleListener(buttonListener);
        } else {
            // Reached when no card could be built for the item type.
            convertView = new View(context);
        }
        // This runs on every bind, so the tracker follows scrolling and can preload rows around
        // this position.
        preloader.onPositionChanged(position, items.size());
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return NewsItemType.values().length;
    }

    public void setItems(List<NewsItem> items) {
        // pause locks the controller before the data changes, and resetLater lifts the lock about
        // 200 ms later, so requestPlay calls from rows being rebound in between are ignored.
        playController.pause();
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();

        host.checkPreloadCover();
        playController.resetLater();
    }

    public void setClickListener(BaseFeedItemView.OnItemChildActionListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setButtonListener(BaseFeedItemView.OnVisibleChangeListener buttonListener) {
        this.buttonListener = buttonListener;
    }

    /**
     * A type with no branch here, NONE included, yields null, and getView then shows an empty
     * View. Only the big-video ad card receives the shared controller.
     */
    public final BaseFeedItemView createViewHolder(Context context, NewsItem item) {
        BaseFeedItemView viewHolder = null;
        final NewsItemType itemType = item.itemType;
        if (itemType == NewsItemType.TEXT_ONE_PIC) {
            viewHolder = new SingleImageItem(context, item);
        } else if (itemType == NewsItemType.TEXT_THREE_PIC) {
            viewHolder = new TripleImageItem(context, item);
        } else if (itemType == NewsItemType.LAST_READ_POSITION) {
            viewHolder = new LastReadFeedItemHolder(context, item);
        } else if (itemType == NewsItemType.SHORT_VIDEO_GROUP) {
            viewHolder = new ShortVideoParentHolder(context, item);
        } else if (itemType == NewsItemType.SHORT_VIDEO_ITEM) {
            viewHolder = new ShortVideoItemHolder(context, item);
        } else if (itemType == NewsItemType.TEXT_NO_PIC) {
            viewHolder = new TextNoPicItem(context, item);
        } else if (itemType == NewsItemType.AD_BIG_IMG_UNFIXED) {
            viewHolder = new BigImgAdView(context, item);
        } else if (itemType == NewsItemType.AD_BIG_IMG_FIXED1) {
            viewHolder = new BigImgFixedAdView(context, item);
        } else if (itemType == NewsItemType.AD_BIG_IMG_FIXED2) {
            viewHolder = new BigImgFixed2AdView(context, item);
        } else if (itemType == NewsItemType.AD_BIG_VIDEO) {
            viewHolder = new BigVideoAdView(context, item, playController);
        } else if (itemType == NewsItemType.AD_THREE_IMG) {
            viewHolder = new ThreeImgAdView(context, item);
        } else if (itemType == NewsItemType.SMALL_VIDEO_ITEM) {
            viewHolder = new SmallVideoItem(context, item);
        } else if (itemType == NewsItemType.AD_THREE_LONG_IMG) {
            viewHolder = new AdThreeLongImgHolder(context, item);
        } else if (itemType == NewsItemType.MANUAL_BANNER) {
            viewHolder = new ManualCardFeedItemHolder(context, item);
        } else if (itemType == NewsItemType.AD_SMALL_IMG) {
            viewHolder = new SmallImgAdView(context, item);
        }
        return viewHolder;
    }

    @Override
    public List<String> getItems(int position) {
        // A null result means there is nothing to preload for this row.
        if (position >= items.size()) {
            return null;
        }
        NewsItem item = items.get(position);
        if (item == null) {
            return null;
        }
        // A short-video group preloads its children's thumbnails: each related video adds its
        // first image URL, or an empty string when it has none, in relatedItems order.
        if (item.itemType == NewsItemType.SHORT_VIDEO_GROUP) {
            int count = Math.min(3, item.relatedItems.size());
            List<String> videos = new ArrayList<>(count);
            for (NewsItem video : item.relatedItems) {
                videos.add(video.imageUrls.size() > 0 ? video.imageUrls.get(0) : "");
            }
            return videos;
        } else {
            return item.imageUrls;
        }
    }

    @Override
    public sdk.feeds.core.common.report.base.item.ExposableItem getExposable(int position, int index, String url) {
        if (position >= items.size()) {
            return null;
        }
        NewsItem item = items.get(position);
        if (item == null) {
            return null;
        }
        // A group's thumbnails are sized as short-video items, so the group looks up
        // SHORT_VIDEO_ITEM; when no size is registered, nothing is preloaded.
        ItemDimension dimension = ItemSizeRegistry.getInstance().getItemSize(item.itemType);
        if (item.itemType == NewsItemType.SHORT_VIDEO_GROUP) {
            dimension = ItemSizeRegistry.getInstance().getItemSize(NewsItemType.SHORT_VIDEO_ITEM);
        }
        if (dimension == null) {
            return null;
        }
        // The request is only configured here. The returned method reference runs fetch later,
        // when the tracker calls it for this position.
        final ExposableItem request = ServiceLocator.get(ExposableItem.class).load(Uri.parse(url));
        request.resize(dimension.width, dimension.height)
                .roundedCorners(dimension.spacing);
        // Only fixed-size boxes are cropped; an unfixed box (-1, -1) keeps the image whole.
        if (dimension.enabled) {
            request.centerCrop();
        }
        // Exposure here preloads the image into the loader's cache.
        return request::fetch;
    }
}
