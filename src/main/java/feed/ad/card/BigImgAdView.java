/*
 * Renders a large-image ad card in the feed. createView inflates the layout once and caches its
 * child views and the logo size in fields. bindContent then fills those fields from a NewsItem on
 * every bind, so createView has to run before bindContent. Images go through the ExposableItem
 * loader obtained from ServiceLocator, the close button opens ad feedback, and the ad button takes
 * its installed-click listener from the gold guide view. The exposure-end and resume hooks refresh
 * the gold tips and initialize the GoldController for the current item's view type.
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
import app.feed.item.NewsItem;
import feeds.gold.GoldController;
import app.module.core.service.api.ServiceLocator;
import app.module.core.service.api.image.loader.ExposableItem;
import com.tencent.ep.feeds.R;
import com.tencent.ep.feeds.gold.GoldGuideView;
import com.tencent.ep.feeds.ui.view.widget.AspectRatioResizeImageView;
import com.tencent.ep.feeds.ui.view.widget.ad.ADButton;
import com.tencent.ep.feeds.ui.view.widget.statictext.StaticTextView;

public class BigImgAdView extends AdFeedBaseView {
    public StaticTextView titleView;
    public StaticTextView sourceView;
    public TextView logoNameView;
    public TextView logoPoiView;
    public View dividerView;
    public ImageView closeView;
    public ImageView logoImage;
    public AspectRatioResizeImageView adImage;
    public ADButton adButton;
    /**
     * Logo target size in pixels, set to 33dp in createView and passed to the logo loader's resize
     * in bindContent.
     */
    public int iconWidth;
    public int iconHeight;
    public GoldGuideView goldTipsView;

    /**
     * Shown by the image loader while the real bitmap loads; each card keeps its own drawables.
     */
    public Drawable imagePlaceholder;
    public Drawable logoPlaceholder;

    public BigImgAdView(Context context, NewsItem newsItem) {
        super(context, newsItem);
        // Both placeholders are flat color drawables parsed from the same hex string, kept as two
        // instances for the ad image and the logo.
        imagePlaceholder = new ColorDrawable(Color.parseColor("#DDDDDD"));
        logoPlaceholder = new ColorDrawable(Color.parseColor("#DDDDDD"));
    }

    @Override
    public void bindContent(final Context context, final NewsItem item, final int position) {
        titleView.setText(item.titleLayout);
        sourceView.setText(item.sourceLayout);
        // INVISIBLE rather than GONE keeps the divider's space, so the row does not shift when the
        // title is hidden.
        dividerView.setVisibility(item.showTitle ? View.VISIBLE : View.INVISIBLE);

        logoNameView.setText(item.extra.logoName);
        // TextUtils.isEmpty is true for both null and "", so either value collapses the POI line
        // with GONE and it takes no space.
        if (!TextUtils.isEmpty(item.extra.poiDesc)) {
            logoPoiView.setVisibility(View.VISIBLE);
            logoPoiView.setText(item.extra.poiDesc);
        } else {
            logoPoiView.setVisibility(View.GONE);
        }

        // Only the first entry of imageUrls is used, and the list must hold at least one URL or
        // get(0) throws. The size passed is -1 by -1, while the logo below is resized to iconWidth
        // by iconHeight.
        ServiceLocator.get(ExposableItem.class)
                .load(Uri.parse(item.extra.imageUrls.get(0)))
                .resize(-1, -1)
                .centerCrop().noFade().
                placeholder(imagePlaceholder).
                into(adImage);

        // The 8dp corner radius is converted to pixels for the current screen density on every
        // bind.
        ServiceLocator.get(ExposableItem.class)
                .load(Uri.parse(item.extra.logoUrl))
                .roundedCorners(StatusBarUtils.dpToPx(context, 8f))
                .resize(iconWidth, iconHeight)
                .centerCrop().noFade().
                placeholder(logoPlaceholder).
                into(logoImage);

        // The listener is replaced on each bind and captures the final item and position, so
        // feedback always refers to the item bound last.
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAdFeedback(context, view, item, position);
            }
        });

        adButton.bind(context, item.extra, position);

        // The guide is bound to this item before its installed-click listener is handed to the ad
        // button.
        goldTipsView.bindGuide(item);
        adButton.setInstalledClickListener(goldTipsView.getInstalledClickListener());
    }

    @Override
    public View createView(Context context, NewsItem item) {
        // Inflated with the application context from ServiceContext and a null parent, so the
        // layout's root layout_ attributes are not applied here.
        View view = LayoutInflater.from(ServiceContext.getInstance().getAppContext()).inflate(R.layout.tmps_feed_layout_feeds_item_ad_big_img_unfixed, null, false);
        titleView = (StaticTextView) view.findViewById(R.id.title);
        sourceView = (StaticTextView) view.findViewById(R.id.source);
        logoNameView = (TextView) view.findViewById(R.id.logo_name);
        logoPoiView = (TextView) view.findViewById(R.id.logo_poi);
        dividerView = view.findViewById(R.id.divider);
        closeView = (ImageView) view.findViewById(R.id.close);
        logoImage = (ImageView) view.findViewById(R.id.logo_img);
        adButton = (ADButton) view.findViewById(R.id.ad_btn);
        adImage = (AspectRatioResizeImageView) view.findViewById(R.id.ad_img);

        // One value is used for both sides, so the logo is a 33dp square.
        iconWidth = iconHeight = StatusBarUtils.dpToPx(context, 33);

        goldTipsView = (GoldGuideView) view.findViewById(R.id.txt_gold_tips);
        return view;
    }

    @Override
    public void onExposureEnd(Context context, NewsItem newsItem, int index) {
        super.onExposureEnd(context, newsItem, index);
        // Runs after the base class has finished its own exposure-end handling.
        goldTipsView.requestRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        GoldController.getInstance(currentItem.viewType).init();
    }
}
