/*
 * Shows a short-video card with a title, a source line, a play time, one cover image and a close
 * button, and opens the video when the card is tapped. createView keeps the child views and the
 * per-type cover size that bindContent uses later. onItemClick copies the item's fields into a
 * Bundle and passes it to the tracker registered for the item's view type. The exposure and reset
 * hooks forward to report objects that are also chosen by view type.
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
import app.feed.item.NewsItem;
import app.feeds.util.StatusBarUtils;
import app.feed.exposure.ExposureManager;
import app.registry.ReporterRegistry;
import app.registry.TrackerRegistry;
import app.module.core.service.api.ServiceLocator;
import app.module.core.service.api.image.loader.ExposableItem;
import feed.exposure.ItemDimension;
import feed.exposure.ItemSizeRegistry;
import g.r.a.g.context.ServiceContext;

public class SmallVideoItem extends BaseActionFeedItemView {

    public StaticTextView titleView;
    public StaticTextView sourceView;
    public View dividerView;
    public ImageView coverImage;
    public ImageView closeButton;
    public TextView playTimeView;

    public int imageWidth;
    public int imageHeight;
    public Drawable placeholder = new ColorDrawable(Color.parseColor("#DDDDDD"));

    public SmallVideoItem(Context context, NewsItem item) {
        super(context, item);
    }

    @Override
    public View createView(Context context, final NewsItem item) {
        View view = LayoutInflater.from(ServiceContext.getInstance().getAppContext())
                .inflate(R.layout.tmps_feed_layout_feeds_item_small_video, null, false);

        titleView = view.findViewById(R.id.title);
        sourceView = (StaticTextView) view.findViewById(R.id.source);
        dividerView = view.findViewById(R.id.divider);
        coverImage = view.findViewById(R.id.image);
        closeButton = view.findViewById(R.id.close);
        playTimeView = view.findViewById(R.id.play_time);

        // The registry size is read once here and reused by every later bindContent call on this
        // card.
        ItemDimension dimension = ItemSizeRegistry.getInstance()
                .getItemSize(item.itemType);
        imageWidth = dimension.width;
        imageHeight = dimension.height;
        return view;
    }

    @Override
    public void onItemClick(Context context, NewsItem item, int position) {
        // The keys are plain strings that the code reading the Bundle must match exactly. The
        // preview key needs imageUrls to have at least one entry, and the context key carries the
        // item's raw bytes.
        Bundle bundle = new Bundle();
        bundle.putString("key_video_url", item.url);
        bundle.putString("key_video_vid", item.videoId);
        bundle.putString("key_video_title", item.title);
        bundle.putString("key_video_desc", item.desc);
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

        // The tracker is chosen by the item's viewType, the same value that is stored under the
        // feed pid key.
        TrackerRegistry.getTracker(item.viewType)
                .openVideo(context, bundle);
    }

    @Override
    public void onExposureEnd(Context context, NewsItem item, int position) {
        // isRead becomes 1 or 0 for the report; the other arguments are passed through from the
        // item and the bind position.
        int readFlag = (item.isRead) ? 1 : 0;
        ExposureManager.getInstance(item.viewType).reportClickWithText(item.imageBytes,
                item.reportTag, item.tabId,
                readFlag, 4, position,
                item.title);
    }

    @Override
    public void reportClick(final NewsItem item, final int position) {

    }

    @Override
    public void resetCardState(NewsItem item, int position) {
        // Resetting this card sends a report to the reporter registered for the item's view type
        // and changes no views.
        ReporterRegistry.getReporter(item.viewType).report(1);
    }

    @Override
    public void bindContent(final Context context, final NewsItem item, final int position) {
        titleView.setText(item.titleLayout);
        sourceView.setText(item.sourceLayout);

        // INVISIBLE keeps the divider's space. Unlike the image-tag cards, this card sets its play
        // time on every bind and never changes its visibility.
        dividerView.setVisibility(item.showTitle? View.VISIBLE: View.INVISIBLE);
        playTimeView.setText(item.playTimeStr);

        //加载封面图片
        ServiceLocator.get(ExposableItem.class)
                .load(Uri.parse(item.imageUrls.get(0)))
                .roundedCorners(StatusBarUtils.dpToPx(context, 3))
                .centerCrop()
                .resize(imageWidth, imageHeight)
                .noFade()
                .placeholder(placeholder)
                .into(coverImage);

        // Each bind replaces the previous listener, so the dialog gets the latest item and
        // position.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDislikeDialog(context, item, position);
            }
        });
    }
}
