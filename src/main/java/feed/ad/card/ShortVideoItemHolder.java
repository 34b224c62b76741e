/*
 * Shows one tile in the horizontal short-video row built by ShortVideoParentHolder, and opens the
 * video player when clicked. It has two positions: the base position is the tile's index within
 * the row, set by bindItem, and position2 is the parent card's position, which the parent sets
 * through setPosition before each bindItem. Exposure and click reports use position2, and
 * click-type code 2, to tell these tiles apart from standard cards.
 */
package feed.ad.card;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.ep.feeds.R;
import com.tencent.ep.feeds.ui.view.widget.statictext.StaticTextView;

import g.r.a.g.context.ServiceContext;
import app.feed.exposure.ExposureManager;
import app.registry.ReporterRegistry;
import app.registry.TrackerRegistry;
import app.feeds.util.StatusBarUtils;
import app.feed.report.FeedReportManager;
import app.feed.item.NewsItem;
import feed.exposure.ItemDimension;
import feed.exposure.ItemSizeRegistry;
import app.module.core.service.api.ServiceLocator;
import app.module.core.service.api.image.loader.ExposableItem;

public class ShortVideoItemHolder extends BaseFeedItemView {
    public StaticTextView titleView;
    public TextView tagView;
    public ImageView imageView;

    public int imageWidth;
    public int imageHeight;

    /**
     * Holds 0 until setPosition is first called; it has no initializer, so the super constructor's
     * call to createView does not reset it.
     */
    public int position2;

    public Drawable placeholder = new ColorDrawable(Color.parseColor("#DDDDDD"));


    public ShortVideoItemHolder(Context context, NewsItem block) {
        super(context, block);
    }

    @Override
    public View createView(Context context, NewsItem block) {
        View rootView = LayoutInflater.from(ServiceContext.getInstance().getAppContext())
                .inflate(R.layout.tmps_feed_layout_feeds_item_short_video_item, null, false);
        imageView = rootView.findViewById(R.id.image);
        tagView = rootView.findViewById(R.id.image_tag_text);
        titleView = rootView.findViewById(R.id.title);
        // Image size is fixed at creation for the item type of the first item this holder was
        // built with.
        ItemDimension dimension = ItemSizeRegistry.getInstance().getItemSize(block.itemType);
        imageWidth = dimension.width;
        imageHeight = dimension.height;
        return rootView;
    }

    @Override
    public void onItemClick(Context context, NewsItem item, int position) {
        Bundle bundle = new Bundle();
        // The opener reads each value under these key names; some keys carry differently named
        // fields, for example key_video_blog_url holds tagText and key_video_partner holds
        // shareNum.
        bundle.putString("key_video_url", item.url);
        bundle.putString("key_video_vid", item.videoId);
        bundle.putString("key_video_title", item.title);
        bundle.putString("key_video_desc", item.desc);
        // imageUrls must not be empty, or the click throws before the player is opened.
        bundle.putString("key_video_preview", item.imageUrls.get(0));
        bundle.putString("key_video_author_icon", item.authorAvatar);
        bundle.putString("key_video_author_name", item.authorName);
        bundle.putString("key_video_blog_url", item.tagText);
        bundle.putString("key_video_source", item.source);
        bundle.putString("key_video_news_id", item.newsId);
        bundle.putLong("key_video_tab_id", item.tabId);
        bundle.putInt("key_video_play_time", item.playTime);
        bundle.putInt("key_video_partner", item.shareNum);
        bundle.putByteArray("key_video_context", item.imageBytes);
        bundle.putInt("key_video_feed_pid", item.viewType);
        TrackerRegistry.getTracker(item.viewType).openVideo(context, bundle);
    }

    @Override
    public void onExposureEnd(Context context, NewsItem item, int position) {
        boolean isRead = item.isRead;
        // The parent card's position2 is reported instead of the tile index, and 2 is passed where
        // standard cards pass 1.
        ExposureManager.getInstance(item.viewType)
                .reportClickWithText(item.imageBytes, item.reportTag, item.tabId, isRead ? 1 : 0, 2,
                        this.position2, item.title);
    }

    @Override
    public void reportClick(NewsItem item, int position) {
        // This overload takes no report tag and no read flag, unlike the one used by
        // BaseActionFeedItemView.
        FeedReportManager.getInstance(item.viewType)
                .addClickRecord(item.imageBytes, item.tabId, this.position2, item.title);
        ReporterRegistry.getReporter(item.viewType).setClickType(2);
    }

    public void setPosition(int position) {
        this.position2 = position;
    }

    @Override
    public void bindContent(Context context, NewsItem item, int position) {
        titleView.setText(item.titleLayout);
        tagView.setText(item.playTimeStr);

        // The preview is center-cropped to the registry size with 3dp rounded corners; it needs at
        // least one image URL.
        ServiceLocator.get(ExposableItem.class).load(Uri.parse(item.imageUrls.get(0)))
                .roundedCorners(StatusBarUtils.dpToPx(context, 3.0F))
                .centerCrop()
                .resize(imageWidth, imageHeight)
                .placeholder(placeholder)
                .into(imageView);
    }
}
