/*
 * Builds a feed card with a title, a source line and three images, plus a close button and an
 * optional hotspot marker. createView keeps the child views and reads one size for the item's
 * type. bindContent loads the first three image URLs into the three image views at that same size,
 * so createView must have run first.
 */
package feed.ad.card;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.tencent.ep.feeds.R;
import com.tencent.ep.feeds.ui.view.widget.AspectRatioImageView;
import com.tencent.ep.feeds.ui.view.widget.statictext.StaticTextView;
import app.feed.item.NewsItem;
import app.feeds.util.StatusBarUtils;
import feed.exposure.ItemDimension;
import feed.exposure.ItemSizeRegistry;
import g.r.a.g.context.ServiceContext;
import app.module.core.service.api.ServiceLocator;
import app.module.core.service.api.image.loader.ExposableItem;

public class TripleImageItem extends BaseActionFeedItemView {

    public StaticTextView titleView;
    public StaticTextView sourceView;
    public View dividerView;
    public AspectRatioImageView image1;
    public AspectRatioImageView image2;
    public AspectRatioImageView image3;
    public ImageView closeButton;
    public ImageView hotspotImage;

    /**
     * One width and height shared by all three images, taken from the per-type registry in
     * createView.
     */
    public int imageWidth;
    public int imageHeight;
    public Drawable placeholder = new ColorDrawable(Color.parseColor("#DDDDDD"));

    public TripleImageItem(Context context, NewsItem item) {
        super(context, item);
    }

    @Override
    public View createView(final Context context, final NewsItem item) {
        View view = LayoutInflater.from(ServiceContext.getInstance().getAppContext())
                .inflate(R.layout.tmps_feed_layout_feeds_item_text_three_pic,
                        null,
                        false);

        titleView = view.findViewById(R.id.title);
        sourceView = (StaticTextView) view.findViewById(R.id.source);
        dividerView = view.findViewById(R.id.divider);

        // Unlike the single-image card, no target-size provider is set on these views.
        image1 = view.findViewById(R.id.image_1);
        image2 = view.findViewById(R.id.image_2);
        image3 = view.findViewById(R.id.image_3);

        closeButton = view.findViewById(R.id.close);
        hotspotImage = view.findViewById(R.id.img_hotspot);

        ItemDimension dimension = ItemSizeRegistry.getInstance()
                .getItemSize(item.itemType);
        imageWidth = dimension.width;
        imageHeight = dimension.height;

        return view;
    }

    @Override
    public void bindContent(final Context context, final NewsItem item, final int position) {
        titleView.setText(item.titleLayout);
        sourceView.setText(item.sourceLayout);

        // INVISIBLE keeps the divider's space, and GONE frees the hotspot's. The loads that follow
        // read imageUrls at indexes 0, 1 and 2, so the item needs at least three URLs.
        dividerView.setVisibility(item.showTitle? View.VISIBLE: View.INVISIBLE);
        hotspotImage.setVisibility(item.showHotSpot? View.VISIBLE: View.GONE);

        //加载封面图片
        ServiceLocator.get(ExposableItem.class)
                .load(Uri.parse(item.imageUrls.get(0)))
                .roundedCorners(StatusBarUtils.dpToPx(context, 3))
                .resize(imageWidth, imageHeight)
                .centerCrop()
                .noFade()
                .placeholder(placeholder)
                .into(image1);

        // Same request as the first image except for the URL index and the target view; each load
        // starts a new chain from ServiceLocator.get.
        ServiceLocator.get(ExposableItem.class)
                .load(Uri.parse(item.imageUrls.get(1)))
                .roundedCorners(StatusBarUtils.dpToPx(context, 3))
                .resize(imageWidth, imageHeight)
                .centerCrop()
                .noFade()
                .placeholder(placeholder)
                .into(image2);

        // Third load, from index 2, with the same size and placeholder as the other two.
        ServiceLocator.get(ExposableItem.class)
                .load(Uri.parse(item.imageUrls.get(2)))
                .roundedCorners(StatusBarUtils.dpToPx(context, 3))
                .resize(imageWidth, imageHeight)
                .centerCrop()
                .noFade()
                .placeholder(placeholder)
                .into(image3);

        // Replaced on each bind, so the dislike dialog gets the item and position of the latest
        // bind.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDislikeDialog(context, item, position);
            }
        });
    }
}
