/*
 * Builds and fills a feed card with a title, a source line, one cover image, an optional duration
 * or album-count tag and a close button. createView inflates the layout, keeps its child views in
 * the public fields and reads the cover size for the item's type. bindContent then writes the
 * item's data into those views, so createView must have run on this instance first. onDestroy
 * removes the size provider that createView installs.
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
import android.widget.TextView;

import com.tencent.ep.feeds.R;
import com.tencent.ep.feeds.ui.view.widget.AspectRatioImageView;
import com.tencent.ep.feeds.ui.view.widget.statictext.StaticTextView;
import app.feed.item.NewsItem;
import app.feeds.util.ScreenUtils;
import app.feeds.util.StatusBarUtils;
import feed.exposure.ItemDimension;
import feed.exposure.ItemSizeRegistry;
import g.r.a.g.context.ServiceContext;
import app.module.core.service.api.ServiceLocator;
import app.module.core.service.api.image.loader.ExposableItem;

public class SingleImageItem extends BaseActionFeedItemView {

    public StaticTextView titleView;
    public StaticTextView sourceView;
    public ImageView imageTagIcon;
    public View dividerView;
    public AspectRatioImageView coverImage;
    public TextView imageTagText;
    public View imageTagLayout;
    public ImageView closeButton;
    public ImageView hotspotImage;

    public int imageWidth;
    public int imageHeight;
    /**
     * Shown in the cover while its image loads; one drawable is made per card and passed on every
     * bind.
     */
    public Drawable placeholder = new ColorDrawable(Color.parseColor("#DDDDDD"));

    public SingleImageItem(Context context, NewsItem item) {
        super(context, item);
    }

    @Override
    public View createView(final Context context, final NewsItem item) {
        // Inflated from the application context with no parent and attachToRoot false, so the
        // returned view is not attached anywhere yet.
        View view = LayoutInflater.from(ServiceContext.getInstance().getAppContext())
                .inflate(R.layout.tmps_feed_layout_feeds_item_text_one_pic,
                        null,
                        false);

        titleView = view.findViewById(R.id.title);
        sourceView = (StaticTextView) view.findViewById(R.id.source);
        dividerView = view.findViewById(R.id.divider);
        imageTagText = view.findViewById(R.id.image_tag_text);
        imageTagIcon = view.findViewById(R.id.image_tag_icon);

        hotspotImage = view.findViewById(R.id.img_hotspot);

        imageTagLayout = view.findViewById(R.id.image_tag_layout);

        coverImage = view.findViewById(R.id.image);

        // target size: a third of the screen width minus margins and spacing
        coverImage.setTargetSizeCallback(new AspectRatioImageView.TargetSizeProvider() {
            @Override
            public int getTargetSize() {
                // Example: on a 1080-pixel screen where 17 dp is 51 px and 4 dp is 12 px, this
                // gives (1080 - 102 - 24) / 3 = 318, and integer division drops any remainder.
                return (ScreenUtils.getScreenWidth()-
                        (StatusBarUtils.dpToPx(context, 17)) * 2
                                - StatusBarUtils.dpToPx(context, 4)*2)/3;
            }
        });

        closeButton = view.findViewById(R.id.close);


        // Width and height come from the per-type registry and are only stored here; bindContent
        // passes them to resize so the cover is requested at that size.
        ItemDimension dimension = ItemSizeRegistry.getInstance()
                .getItemSize(item.itemType);
        imageWidth = dimension.width;
        imageHeight = dimension.height;

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Takes the provider, which captures the Context passed to createView, off the image view.
        coverImage.setTargetSizeCallback(null);
    }

    @Override
    public void bindContent(final Context context, final NewsItem item, final int position) {
        titleView.setText(item.titleLayout);
        sourceView.setText(item.sourceLayout);

        // INVISIBLE keeps the divider's space so the layout does not shift, while the hotspot uses
        // GONE and frees its space; the cover load that follows reads imageUrls at index 0, so it
        // needs at least one URL.
        dividerView.setVisibility(item.showTitle? View.VISIBLE: View.INVISIBLE);
        hotspotImage.setVisibility(item.showHotSpot? View.VISIBLE: View.GONE);

        //加载封面图片
        ServiceLocator.get(ExposableItem.class)
                .load(Uri.parse(item.imageUrls.get(0)))
                .roundedCorners(StatusBarUtils.dpToPx(context, 3))
                .centerCrop()
                .resize(imageWidth, imageHeight)
                .noFade()
                .placeholder(placeholder)
                .into(coverImage);

        // Duration wins over album count: with showDuration set, the play time shows with the icon
        // even if albumNum is positive. Otherwise a count such as 5 shows "5 图" without the icon,
        // and zero or less hides the tag but keeps its space. Both visible branches set the icon's
        // visibility, so whatever an earlier bind left is overwritten.
        if(item.showDuration){
            imageTagLayout.setVisibility(View.VISIBLE);
            imageTagIcon.setVisibility(View.VISIBLE);
            imageTagText.setText(item.playTimeStr);
        } else if(item.albumNum > 0){
            imageTagLayout.setVisibility(View.VISIBLE);
            imageTagIcon.setVisibility(View.GONE);
            imageTagText.setText(item.albumNum + " 图");
        } else {
            imageTagLayout.setVisibility(View.INVISIBLE);
        }

        // Each bind replaces the previous listener, so the dislike dialog gets the item and
        // position from the latest bindContent call.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDislikeDialog(context, item, position);
            }
        });
    }
}
