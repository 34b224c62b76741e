/*
 * Renders a three-image ad card. createView inflates the layout with the application context,
 * caches the text, button and three image views, and takes a single image size from
 * ItemSizeRegistry for all three. bindContent fills the title, source, logo name and optional POI
 * line, then loads three images and a logo through the ExposableItem loader with the same
 * placeholder behavior. It also wires the close button to ad feedback and links the ad button to
 * the gold guide's installed-click listener. createView has to run before bindContent, and the
 * exposure-end and resume hooks refresh the gold tips and initialize the GoldController for the
 * current view type.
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

import app.feeds.util.StatusBarUtils;
import g.r.a.g.context.ServiceContext;
import feed.exposure.ItemDimension;
import feed.exposure.ItemSizeRegistry;
import app.feed.item.NewsItem;
import feeds.gold.GoldController;
import app.module.core.service.api.ServiceLocator;
import app.module.core.service.api.image.loader.ExposableItem;
import com.tencent.ep.feeds.R;
import com.tencent.ep.feeds.gold.GoldGuideView;
import com.tencent.ep.feeds.ui.view.widget.ad.ADButton;
import com.tencent.ep.feeds.ui.view.widget.statictext.StaticTextView;

public class ThreeImgAdView extends AdFeedBaseView {
    public StaticTextView titleView;
    public StaticTextView sourceView;
    public TextView logoNameView;
    public TextView logoPoiView;
    public View dividerView;
    public ImageView closeView;
    public ImageView logoImage;
    public ImageView image1View;
    public ImageView image2View;
    public ImageView image3View;
    public ADButton adButton;
    /**
     * Shared by all three image views: one registry size for the item type, set in createView.
     */
    public int imageWidth;
    public int imageHeight;
    /**
     * Logo target size, a 33dp square set in createView.
     */
    public int logoWidth;
    public int logoHeight;
    public GoldGuideView goldTipsView;

    public Drawable imagePlaceholder;
    public Drawable logoPlaceholder;

    public ThreeImgAdView(Context context, NewsItem newsItem) {
        super(context, newsItem);
        // The two placeholders are separate flat color drawables from the same hex string;
        // imagePlaceholder is reused for all three images.
        imagePlaceholder = new ColorDrawable(Color.parseColor("#DDDDDD"));
        logoPlaceholder = new ColorDrawable(Color.parseColor("#DDDDDD"));
    }

    @Override
    public void bindContent(final Context context, final NewsItem item, final int position) {
        titleView.setText(item.titleLayout);
        sourceView.setText(item.sourceLayout);
        // INVISIBLE keeps the divider's space, so the layout does not shift when the title is
        // hidden.
        dividerView.setVisibility(item.showTitle ? View.VISIBLE : View.INVISIBLE);

        logoNameView.setText(item.extra.logoName);
        // TextUtils.isEmpty is true for null and "", so either hides the POI line with GONE.
        if (!TextUtils.isEmpty(item.extra.poiDesc)) {
            logoPoiView.setVisibility(View.VISIBLE);
            logoPoiView.setText(item.extra.poiDesc);
        } else {
            logoPoiView.setVisibility(View.GONE);
        }

        // imageUrls must hold at least three entries, because get(1) and get(2) below throw
        // IndexOutOfBoundsException otherwise. Each image loads on its own request at the same
        // size with 3dp corners.
        ServiceLocator.get(ExposableItem.class)
                .load(Uri.parse(item.extra.imageUrls.get(0)))
                .roundedCorners(StatusBarUtils.dpToPx(context, 3f))
                .resize(imageWidth, imageHeight)
                .centerCrop().noFade().
                placeholder(imagePlaceholder).
                into(image1View);

        // Second slot: same size, corners and placeholder as the first, from the second URL.
        ServiceLocator.get(ExposableItem.class)
                .load(Uri.parse(item.extra.imageUrls.get(1)))
                .roundedCorners(StatusBarUtils.dpToPx(context, 3f))
                .resize(imageWidth, imageHeight)
                .centerCrop().noFade().
                placeholder(imagePlaceholder).
                into(image2View);

        // Third slot, from the third URL, the highest index this card reads.
        ServiceLocator.get(ExposableItem.class)
                .load(Uri.parse(item.extra.imageUrls.get(2)))
                .roundedCorners(StatusBarUtils.dpToPx(context, 3f))
                .resize(imageWidth, imageHeight)
                .centerCrop().noFade().
                placeholder(imagePlaceholder).
                into(image3View);

        // The logo uses 8dp corners and the 33dp square size, against the 3dp corners of the
        // content images.
        ServiceLocator.get(ExposableItem.class)
                .load(Uri.parse(item.extra.logoUrl))
                .roundedCorners(StatusBarUtils.dpToPx(context, 8f))
                .resize(logoWidth, logoHeight)
                .centerCrop().noFade().
                placeholder(logoPlaceholder).
                into(logoImage);

        // Replaced on each bind, so feedback always refers to the item and position of the latest
        // bind.
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAdFeedback(context, view, item, position);
            }
        });

        adButton.bind(context, item.extra, position);

        // The guide is bound to this item before its installed-click listener is passed to the ad
        // button.
        goldTipsView.bindGuide(item);
        adButton.setInstalledClickListener(goldTipsView.getInstalledClickListener());
    }

    @Override
    public View createView(Context context, NewsItem item) {
        // A null parent with attachToRoot false means the layout's root layout_ attributes are not
        // applied at inflate time.
        View view = LayoutInflater.from(ServiceContext.getInstance().getAppContext()).inflate(R.layout.tmps_feed_layout_feeds_item_ad_three_img, null, false);
        titleView = (StaticTextView) view.findViewById(R.id.title);
        sourceView = (StaticTextView) view.findViewById(R.id.source);
        dividerView = view.findViewById(R.id.divider);
        closeView = (ImageView) view.findViewById(R.id.close);
        adButton = (ADButton) view.findViewById(R.id.ad_btn);

        // The three slots map in order to imageUrls indexes 0, 1 and 2 in bindContent.
        image1View = (ImageView) view.findViewById(R.id.image_1);
        image2View = (ImageView) view.findViewById(R.id.image_2);
        image3View = (ImageView) view.findViewById(R.id.image_3);

        // A single registry entry gives every image the same pixel width and height.
        ItemDimension itemDimension = ItemSizeRegistry.getInstance().getItemSize(item.itemType);
        imageWidth = itemDimension.width;
        imageHeight = itemDimension.height;

        logoNameView = (TextView) view.findViewById(R.id.logo_name);
        logoPoiView = (TextView) view.findViewById(R.id.logo_poi);
        logoImage = (ImageView) view.findViewById(R.id.logo_img);
        // The same 33dp value is used for width and height.
        logoWidth = logoHeight = StatusBarUtils.dpToPx(context, 33);

        goldTipsView = (GoldGuideView) view.findViewById(R.id.txt_gold_tips);
        return view;
    }

    @Override
    public void onExposureEnd(Context context, NewsItem newsItem, int index) {
        super.onExposureEnd(context, newsItem, index);
        // Runs after the base class's exposure-end handling, then asks the gold tips to refresh.
        goldTipsView.requestRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-initializes the GoldController for the current item's view type on each resume.
        GoldController.getInstance(currentItem.viewType).init();
    }
}
