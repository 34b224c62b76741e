/*
 * Shows an ad card with a title, a source line, three images, a circular logo, a close button, an
 * ad button and a gold guide view. The base constructor calls createView once, which inflates the
 * layout and keeps each child view in a field. Every later bindItem reaches bindContent, which
 * fills those views from the item. The end of an exposure refreshes the gold guide, and onResume
 * starts the GoldController for the bound item's view type.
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
import com.tencent.ep.feeds.gold.GoldGuideView;
import com.tencent.ep.feeds.ui.view.widget.AspectRatioResizeImageView;
import com.tencent.ep.feeds.ui.view.widget.ad.ADButton;
import com.tencent.ep.feeds.ui.view.widget.statictext.StaticTextView;

import g.r.a.g.context.ServiceContext;
import feeds.gold.GoldController;
import app.feeds.util.StatusBarUtils;
import app.feed.item.NewsItem;
import app.module.core.service.api.ServiceLocator;
import app.module.core.service.api.image.loader.ExposableItem;

public class AdThreeLongImgHolder extends AdFeedBaseView {
    public StaticTextView titleView;
    public StaticTextView sourceView;
    public View dividerView;
    public ImageView closeView;

    public AspectRatioResizeImageView image1View;
    public AspectRatioResizeImageView image2View;
    public AspectRatioResizeImageView image3View;

    public ADButton adButton;
    public TextView logoNameView;
    public TextView logoPoiView;
    public ImageView logoImgView;

    public GoldGuideView goldGuideView;

    /**
     * Target size for the logo only, set to 33dp each in createView; the three large images pass
     * -1, -1 to resize instead.
     */
    public int imageWidth;
    public int imageHeight;


    /**
     * createView runs inside the super constructor, before these initializers execute, so
     * createView cannot use these drawables; bindContent can, because it runs later.
     */
    public Drawable imagePlaceholder = new ColorDrawable(Color.parseColor("#DDDDDD"));
    public Drawable logoPlaceholder = new ColorDrawable(Color.parseColor("#DDDDDD"));


    public AdThreeLongImgHolder(Context context, NewsItem item) {
        super(context, item);
    }

    @Override
    public View createView(Context context, NewsItem item) {
        // The layout is inflated with the application context and no parent; the base constructor
        // then adds the returned root into its exposure wrapper.
        View rootView = LayoutInflater.from(ServiceContext.getInstance().getAppContext())
                .inflate(R.layout.tmps_feed_layout_feeds_item_ad_three_long_img, null, false);

        titleView = rootView.findViewById(R.id.title);
        sourceView = rootView.findViewById(R.id.source);
        dividerView = rootView.findViewById(R.id.divider);
        closeView = rootView.findViewById(R.id.close);
        adButton = rootView.findViewById(R.id.ad_btn);

        image1View = rootView.findViewById(R.id.image_1);
        image2View = rootView.findViewById(R.id.image_2);
        image3View = rootView.findViewById(R.id.image_3);

        logoNameView = rootView.findViewById(R.id.logo_name);
        logoPoiView = rootView.findViewById(R.id.logo_poi);
        logoImgView = rootView.findViewById(R.id.logo_img);
        imageWidth = StatusBarUtils.dpToPx(context, 33.0F);
        imageHeight = StatusBarUtils.dpToPx(context, 33.0F);

        goldGuideView = rootView.findViewById(R.id.txt_gold_tips);


        return rootView;
    }

    @Override
    public void onExposureEnd(Context context, NewsItem item, int position) {
        super.onExposureEnd(context, item, position);

        // The parent's exposure handling runs first, then the gold guide refreshes for the next
        // time it is shown.
        goldGuideView.requestRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // currentItem is assigned only in bindItem, so this lookup needs a bind to have happened
        // before the holder is resumed.
        GoldController.getInstance(currentItem.viewType).init();
    }

    @Override
    public void bindContent(Context context, NewsItem item, int position) {
        titleView.setText(item.titleLayout);
        sourceView.setText(item.sourceLayout);
        // INVISIBLE rather than GONE keeps the divider's space, so the layout does not shift
        // between items with and without a title.
        dividerView.setVisibility(item.showTitle ? View.VISIBLE : View.INVISIBLE);


        logoNameView.setText(item.extra.logoName);
        // TextUtils.isEmpty treats null and "" alike, so both hide the POI line with GONE and take
        // up no space.
        if (!TextUtils.isEmpty(item.extra.poiDesc)) {
            logoPoiView.setVisibility(View.VISIBLE);
            logoPoiView.setText(item.extra.poiDesc);
        } else {
            logoPoiView.setVisibility(View.GONE);
        }


        // imageUrls must hold at least three entries: get(0), get(1) and get(2) throw
        // IndexOutOfBoundsException otherwise. All three images share a 3dp corner radius and the
        // same placeholder.
        ServiceLocator.get(ExposableItem.class).load(Uri.parse(item.extra.imageUrls.get(0)))
                .roundedCorners(StatusBarUtils.dpToPx(context, 3.0F))
                .resize(-1, -1)
                .placeholder(imagePlaceholder)
                .into(image1View);
        ServiceLocator.get(ExposableItem.class).load(Uri.parse(item.extra.imageUrls.get(1)))
                .roundedCorners(StatusBarUtils.dpToPx(context, 3.0F))
                .resize(-1, -1)
                .placeholder(imagePlaceholder)
                .into(image2View);
        ServiceLocator.get(ExposableItem.class).load(Uri.parse(item.extra.imageUrls.get(2)))
                .roundedCorners(StatusBarUtils.dpToPx(context, 3.0F))
                .resize(-1, -1)
                .placeholder(imagePlaceholder)
                .into(image3View);


        // The logo is center-cropped and circle-cropped to the 33dp by 33dp size worked out in
        // createView, with an 8dp corner radius also requested.
        ServiceLocator.get(ExposableItem.class).load(Uri.parse(item.extra.logoUrl))
                .roundedCorners(StatusBarUtils.dpToPx(context, 8.0F))
                .resize(imageWidth, imageHeight)
                .centerCrop()
                .circleCrop()
                .placeholder(logoPlaceholder)
                .into(logoImgView);


        // A new listener is set on each bind, so the feedback panel always gets this bind's
        // context, item and position.
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAdFeedback(context, v, item, position);
            }
        });


        adButton.bind(context, item.extra, position);


        // The guide is bound to the item before its installed-click listener is read and passed to
        // the ad button.
        goldGuideView.bindGuide(item);
        adButton.setInstalledClickListener(goldGuideView.getInstalledClickListener());
    }


}
