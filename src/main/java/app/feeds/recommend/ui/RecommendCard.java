/*
 * Builds the recommendation block for a detail page. It inflates a layout, and when
 * RecommendLoader delivers items it creates one view per item, chosen by item type. It lays out
 * each title and source text, hides the close button and appends the view. An empty ad container
 * is then placed after at most the third item, the root goes to InflateCallback, and AdRefresher
 * is started. AdRefresher's listener fills that container with a single ad view. Nothing loads
 * until loadRecommend is called, and onDestroy stops both the loader and the refresher.
 */
package app.feeds.recommend.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tencent.ep.feeds.R;

import app.feed.item.ItemTextLayouter;
import app.feed.item.NewsItem;
import app.feed.item.NewsItemType;
import feed.ad.card.BaseFeedItemView;
import feed.ad.card.SingleImageItem;
import feed.ad.card.TextNoPicItem;
import feed.ad.card.TripleImageItem;
import app.news.convert.ClientStateStore;
import feeds.detail.refresh.AdRefresher;
import feeds.detail.view.AdViewFactory;
import g.r.a.g.context.ServiceContext;
import g.r.a.g.feed.player.PlayerControl;

import java.util.List;

public class RecommendCard implements RecommendPresenter {

    public interface InflateCallback {
        void onViewReady(LinearLayout view);
    }

    public RecommendLoader loader;
    public AdRefresher adRefresher;

    /**
     * The constructor only builds views and wires the callbacks; the layout is not attached to any
     * parent, and the caller receives it through callback.onViewReady.
     */
    public RecommendCard(final Context context, final int type, long filterTime, final InflateCallback callback, final BaseFeedItemView.OnItemActionListener itemActionListener, final PlayerControl playerControl) {
        LayoutInflater inflater = LayoutInflater.from(ServiceContext.getInstance().getAppContext());
        final LinearLayout root = (LinearLayout) inflater.inflate(
                R.layout.tmps_feed_layout_feeds_native_detail_recommend, null);
        final LinearLayout recommendView = (LinearLayout) root.findViewById(R.id.recommend_view);
        // The container is empty when it is added to the list and only gets an ad view later, in
        // onAdLoaded.
        final LinearLayout final_ad_container = new LinearLayout(context);

        loader = new RecommendLoader(new RecommendLoader.LoadCallback() {
            @Override
            public void onLoaded(List<NewsItem> list) {
                // An empty or null result adds nothing, never calls onViewReady and never starts
                // an ad refresh.
                if (list == null || list.isEmpty()) {
                    return;
                }

                for (int i = 0; i < list.size(); i++) {
                    NewsItem itemInfo = list.get(i);
                    BaseFeedItemView itemView;

                    // One-picture and three-picture items get their own view and text styles;
                    // every other item type is shown as text only.
                    if (itemInfo.itemType == NewsItemType.TEXT_ONE_PIC) {
                        itemView = new SingleImageItem(context, itemInfo);

                        itemInfo.titleLayout = ItemTextLayouter.getInstance().buildLayout(itemInfo.title,
                                ItemTextLayouter.TextStyleType.ONE_PIC_ITEM_TITLE);
                        itemInfo.sourceLayout = ItemTextLayouter.getInstance().buildLayout(itemInfo.source,
                                ItemTextLayouter.TextStyleType.ONE_PIC_ITEM_SOURCE);

                    } else if (itemInfo.itemType == NewsItemType.TEXT_THREE_PIC) {
                        itemView = new TripleImageItem(context, itemInfo);

                        itemInfo.titleLayout = ItemTextLayouter.getInstance().buildLayout(itemInfo.title,
                                ItemTextLayouter.TextStyleType.THREE_PIC_ITEM_TITLE);
                        itemInfo.sourceLayout = ItemTextLayouter.getInstance().buildLayout(itemInfo.source,
                                ItemTextLayouter.TextStyleType.THREE_PIC_ITEM_SOURCE);

                    } else {
                        itemView = new TextNoPicItem(context, itemInfo);

                        itemInfo.titleLayout = ItemTextLayouter.getInstance().buildLayout(itemInfo.title,
                                ItemTextLayouter.TextStyleType.NO_PIC_ITEM_TITLE);
                        itemInfo.sourceLayout = ItemTextLayouter.getInstance().buildLayout(itemInfo.source,
                                ItemTextLayouter.TextStyleType.NO_PIC_ITEM_SOURCE);
                    }

                    itemView.setActionListener(itemActionListener);
                    itemView.getExposureView().findViewById(R.id.close).setVisibility(View.INVISIBLE);

                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // The item's index in the loaded list is its bind position.
                    itemView.bindItem(itemInfo, i);
                    recommendView.addView(itemView.getExposureView(), layoutParams);
                }

                // the ad container goes after at most the first three items
                if (recommendView.getChildCount() > 0) {
                    // Worked example: with 5 items idx is 3, so the ad becomes the fourth child;
                    // with 2 items idx is 2, so it goes last.
                    int idx = Math.min(3, recommendView.getChildCount());
                    recommendView.addView(final_ad_container, idx);
                }

                if (callback != null) {
                    callback.onViewReady(root);
                }

                // Reads adRefresher when the load finishes, after the constructor has assigned it,
                // and refreshes with the stored time for this type.
                adRefresher.refresh(ClientStateStore.getInstance().getAd2Time(type));
            }
        });

        adRefresher = new AdRefresher(type, filterTime, new AdRefresher.Listener() {
            @Override
            public void onAdLoaded(NewsItem newsItem) {
                if (newsItem == null) {
                    return;
                }

                // Only the first ad is shown; later ads are ignored while the container already
                // holds a view.
                if (final_ad_container.getChildCount() == 0) {
                    BaseFeedItemView itemView = AdViewFactory.create(type, context, newsItem, playerControl);
                    // When the factory returns no view for this ad, the container stays empty.
                    if (itemView == null) {
                        return;
                    }

                    newsItem.showTitle = true;
                    itemView.getExposureView().findViewById(R.id.close).setVisibility(View.INVISIBLE);
                    // The ad is always bound at position 1.
                    int idx = 1;
                    itemView.bindItem(newsItem, idx);
                    final_ad_container.addView(itemView.getExposureView(), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                }
            }
        });
    }


    @Override
    public void onDestroy() {
        loader.release();

        adRefresher.cancel();
    }

    @Override
    public void loadRecommend(String word, int adType, long filterTime) {
        loader.loadAsync(word, adType, filterTime);
    }

}
