/*
 * Shows a small-image ad card. createView inflates the layout with the given context, caches the
 * child views, installs a target-size provider on the ad image and stores the logo size and
 * registry image size. bindContent then fills the text, loads the ad image and logo through the
 * ExposableItem loader and wires the close and ad buttons, so createView has to run first.
 * onDestroy detaches the size provider. This card binds no gold guide view.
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

import app.feeds.util.ScreenUtils;
import app.feeds.util.StatusBarUtils;
import feed.exposure.ItemDimension;
import feed.exposure.ItemSizeRegistry;
import app.feed.item.NewsItem;
import app.module.core.service.api.ServiceLocator;
import app.module.core.service.api.image.loader.ExposableItem;
import com.tencent.ep.feeds.R;
import com.tencent.ep.feeds.ui.view.widget.AspectRatioImageView;
import com.tencent.ep.feeds.ui.view.widget.ad.ADButton;
import com.tencent.ep.feeds.ui.view.widget.statictext.StaticTextView;

public class SmallImgAdView extends AdFeedBaseView {
    public StaticTextView titleView;
    public StaticTextView sourceView;
    public TextView logoNameView;
    public View dividerView;
    public ImageView closeView;
    public ImageView logoImage;
    public AspectRatioImageView adImage;
    public ADButton adButton;
    /**
     * Pixel size of the ad image, taken from ItemSizeRegistry for the item type in createView and
     * used in bindContent's resize.
     */
    public int imageWidth;
    public int imageHeight;
    public int logoWidth;
    public int logoHeight;

    public Drawable imagePlaceholder;
    public Drawable logoPlaceholder;

    public SmallImgAdView(Context context, NewsItem newsItem) {
        super(context, newsItem);
        // Two separate flat color drawables from the same hex string, one for the ad image and one
        // for the logo.
        imagePlaceholder = new ColorDrawable(Color.parseColor("#DDDDDD"));
        logoPlaceholder = new ColorDrawable(Color.parseColor("#DDDDDD"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the provider drops the anonymous callback, which holds the context captured in
        // createView.
        adImage.setTargetSizeCallback(null);
    }

    @Override
    public void bindContent(final Context context, final NewsItem item, final int position) {
        titleView.setText(item.titleLayout);
        sourceView.setText(item.sourceLayout);
        // INVISIBLE keeps the divider's space, so the row does not shift when the title is hidden.
        dividerView.setVisibility(item.showTitle ? View.VISIBLE : View.INVISIBLE);

        logoNameView.setText(item.extra.logoName);

        // Needs at least one URL in imageUrls. The image is resized to the registry size with 3dp
        // corners before centerCrop.
        ServiceLocator.get(ExposableItem.class)
                .load(Uri.parse(item.extra.imageUrls.get(0)))
                .resize(imageWidth, imageHeight)
                .roundedCorners(StatusBarUtils.dpToPx(context, 3f))
                .centerCrop().noFade().
                placeholder(imagePlaceholder).
                into(adImage);

        // The logo is loaded without centerCrop, unlike the ad image, at a 33dp square size with
        // 8dp corners.
        ServiceLocator.get(ExposableItem.class)
                .load(Uri.parse(item.extra.logoUrl))
                .roundedCorners(StatusBarUtils.dpToPx(context, 8f))
                .resize(logoWidth, logoHeight)
                .noFade()
                .placeholder(logoPlaceholder).
                into(logoImage);

        // Replaced on each bind, and captures the item and position of that bind for the feedback
        // dialog.
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAdFeedback(context, view, item, position);
            }
        });

        adButton.bind(context, item.extra, position);
    }

    @Override
    public View createView(final Context context, NewsItem item) {
        // This card inflates with the passed context rather than the application context.
        View view = LayoutInflater.from(context).inflate(R.layout.tmps_feed_layout_feeds_item_ad_small_img, null, false);
        titleView = (StaticTextView) view.findViewById(R.id.title);
        sourceView = (StaticTextView) view.findViewById(R.id.source);
        logoNameView = (TextView) view.findViewById(R.id.logo_name);
        dividerView = view.findViewById(R.id.divider);
        closeView = (ImageView) view.findViewById(R.id.close);
        logoImage = (ImageView) view.findViewById(R.id.logo_img);
        adButton = (ADButton) view.findViewById(R.id.ad_btn);
        adImage = (AspectRatioImageView) view.findViewById(R.id.ad_img);
        // The width is recomputed on every call, so a changed screen width is picked up. For
        // example, with a 1080px screen and dpToPx giving 51 for 17dp and 12 for 4dp, the result
        // is (1080 - 102 - 24) / 3 = 318; integer division drops any remainder.
        adImage.setTargetSizeCallback(new AspectRatioImageView.TargetSizeProvider() {
            @Override
            public int getTargetSize() {
                // a third of the screen width after side margins and gaps
                return (ScreenUtils.getScreenWidth() -
                        StatusBarUtils.dpToPx(context, 17) * 2 -
                        StatusBarUtils.dpToPx(context, 4) * 2) / 3;
            }
        });

        // One value serves both sides, so the logo is a 33dp square.
        logoWidth = logoHeight = StatusBarUtils.dpToPx(context, 33);

        ItemDimension itemDimension = ItemSizeRegistry.getInstance().getItemSize(item.itemType);
        // Both values come from the same registry entry; bindContent uses them unchanged.
        imageWidth = itemDimension.width;
        imageHeight = itemDimension.height;
        return view;
    }
}
