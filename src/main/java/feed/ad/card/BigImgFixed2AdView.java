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
import com.tencent.ep.feeds.gold.GoldGuideView;
import com.tencent.ep.feeds.ui.view.widget.ad.ADButton;
import com.tencent.ep.feeds.ui.view.widget.statictext.StaticTextView;

import app.module.core.service.api.ServiceLocator;
import app.module.core.service.api.image.loader.ExposableItem;
import app.feeds.util.StatusBarUtils;
import g.r.a.g.context.ServiceContext;
import feeds.gold.GoldController;
import feed.exposure.ItemDimension;
import feed.exposure.ItemSizeRegistry;
import app.feed.item.NewsItem;

/**
 * Large-image ad card built from the fixed2 layout, otherwise bound like BigImgFixedAdView.
 */
public class BigImgFixed2AdView extends AdFeedBaseView {

    public TextView logoNameView;
    public TextView logoPoiView;
    public View dividerView;
    public ImageView closeButton;

    public StaticTextView titleView;
    public ImageView adImageView;

    public StaticTextView sourceView;
    public ImageView logoImageView;
    public ADButton adButton;

    public Drawable placeholderDrawable = new ColorDrawable(Color.parseColor("#DDDDDD"));
    public Drawable logoPlaceholder = new ColorDrawable(Color.parseColor("#DDDDDD"));

    public int imageWidth;
    public int imageHeight;
    public int logoWidth;
    public int logoHeight;

    public GoldGuideView goldTipView;


    public BigImgFixed2AdView(Context context, NewsItem item) {
        super(context, item);
    }

    @Override
    public View createView(Context context, NewsItem item) {
        View layoutView = LayoutInflater.from(ServiceContext.getInstance().getAppContext())
                .inflate(R.layout.tmps_feed_layout_feeds_item_ad_big_img_fixed2, null, false);
        titleView = (StaticTextView) layoutView.findViewById(R.id.title);
        sourceView = (StaticTextView) layoutView.findViewById(R.id.source);
        logoNameView = (TextView) layoutView.findViewById(R.id.logo_name);
        logoPoiView = (TextView) layoutView.findViewById(R.id.logo_poi);
        dividerView = layoutView.findViewById(R.id.divider);
        closeButton = (ImageView) layoutView.findViewById(R.id.close);
        logoImageView = (ImageView) layoutView.findViewById(R.id.logo_img);
        adButton = (ADButton) layoutView.findViewById(R.id.ad_btn);
        adImageView = (ImageView) layoutView.findViewById(R.id.ad_img);

        // The logo is always 33x33dp; the main image size comes from the item type's registered
        // dimension.
        logoWidth = StatusBarUtils.dpToPx(context, 33);
        logoHeight = StatusBarUtils.dpToPx(context, 33);
        // The size is read once when the view is created, so bindContent must be given items with
        // the same itemType.
        ItemDimension dimension = ItemSizeRegistry.getInstance().getItemSize(item.itemType);
        imageWidth = dimension.width;
        imageHeight = dimension.height;

        goldTipView = (GoldGuideView) layoutView.findViewById(R.id.txt_gold_tips);

        return layoutView;
    }

    @Override
    public void onExposureEnd(Context context, NewsItem item, int position) {
        super.onExposureEnd(context, item, position);
        // The gold guide is refreshed after each exposure report ends.
        goldTipView.requestRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses currentItem, so an item must have been bound before onResume.
        GoldController.getInstance(currentItem.viewType).init();
    }

    @Override
    public void bindContent(final Context context, final NewsItem item, final int position) {
        titleView.setText(item.title);
        sourceView.setText(item.source);
        // INVISIBLE keeps the divider's space, so the layout stays the same whether the title is
        // shown or not.
        dividerView.setVisibility(item.showTitle ? View.VISIBLE : View.INVISIBLE);
        logoNameView.setText(item.extra.logoName);

        if (!TextUtils.isEmpty(item.extra.poiDesc)) {
            logoPoiView.setVisibility(View.VISIBLE);
            logoPoiView.setText(item.extra.poiDesc);
        } else {
            logoPoiView.setVisibility(View.GONE);
        }

        // Only the first URL is used; an empty imageUrls list throws here.
        ServiceLocator.get(ExposableItem.class)
                .load(Uri.parse(item.extra.imageUrls.get(0)))
                .resize(imageWidth, imageHeight)
                .centerCrop()
                .fitCenter()
                .placeholder(placeholderDrawable)
                .into(adImageView);

        ServiceLocator.get(ExposableItem.class)
                .load(Uri.parse(item.extra.logoUrl))
                .roundedCorners(StatusBarUtils.dpToPx(context, 8))
                .resize(logoWidth, logoHeight)
                .fitCenter()
                .placeholder(logoPlaceholder)
                .into(logoImageView);

        // A new listener is set on each bind so the feedback menu uses this item and position.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAdFeedback(context, v, item, position);
            }
        });

        adButton.bind(context, item.extra, position);

        goldTipView.bindGuide(item);
        // The installed-app click goes to the gold guide, so bindGuide runs first.
        adButton.setInstalledClickListener(goldTipView.getInstalledClickListener());
    }
}
