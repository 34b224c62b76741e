/*
 * Shows a single-image article card with a title and a source line. The image size is looked up
 * once per holder from the item type given at creation, and each bind fills the text and loads the
 * image at that size. Clicks, exposure reporting and the dislike panel come from
 * BaseActionFeedItemView.
 */
package feed.ad.card;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.ep.feeds.R;

import g.r.a.g.context.ServiceContext;
import app.feeds.util.StatusBarUtils;
import app.feed.item.NewsItem;
import feed.exposure.ItemDimension;
import feed.exposure.ItemSizeRegistry;
import app.module.core.service.api.ServiceLocator;
import app.module.core.service.api.image.loader.ExposableItem;

public class ManualCardFeedItemHolder extends BaseActionFeedItemView {
    public View dividerView;
    public ImageView imageView;
    public TextView titleView;
    public TextView sourceView;
    public int imageWidth;
    public int imageHeight;

    public Drawable placeholder = new ColorDrawable(Color.parseColor("#DDDDDD"));

    public ManualCardFeedItemHolder(Context context, NewsItem block) {
        super(context, block);
    }

    @Override
    public View createView(Context context, NewsItem block) {
        View rootView = LayoutInflater.from(ServiceContext.getInstance().getAppContext())
                .inflate(R.layout.tmps_feed_layout_feeds_item_manual_card, null, false);
        dividerView = rootView.findViewById(R.id.divider);
        titleView = rootView.findViewById(R.id.title);
        sourceView = rootView.findViewById(R.id.source);
        imageView = rootView.findViewById(R.id.img);

        // The size comes from the item the holder was created with, so every item later bound here
        // is drawn at that item type's image size.
        ItemDimension dimension = ItemSizeRegistry.getInstance().getItemSize(block.itemType);
        imageWidth = dimension.width;
        imageHeight = dimension.height;
        return rootView;
    }

    @Override
    public void bindContent(Context context, NewsItem item, int position) {
        // The first row in the list hides its divider but keeps its space, with INVISIBLE.
        dividerView.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        titleView.setText(item.title);
        sourceView.setText(item.source);
        // A null or empty source hides the source line entirely with GONE.
        sourceView.setVisibility(!TextUtils.isEmpty(item.source) ? View.VISIBLE : View.GONE);

        // imageUrls needs at least one entry, or get(0) throws.
        ServiceLocator.get(ExposableItem.class).load(Uri.parse(item.imageUrls.get(0)))
                .roundedCorners(StatusBarUtils.dpToPx(context, 3.0F))
                .resize(imageWidth, imageHeight)
                .centerCrop()
                .placeholder(placeholder)
                .into(imageView);
    }
}
