package com.tencent.ep.feeds.video.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.ep.feeds.R;
import com.tencent.ep.feeds.exposure.ExposureDetectView;
import com.tencent.ep.feeds.ui.view.widget.ad.ADButton;

import app.module.core.service.api.ServiceLocator;
import app.module.core.service.api.image.loader.ExposableItem;
import ads.jump.AdJumper;
import app.feed.item.NewsItem;
import app.feed.exposure.ExposureManager;
import app.feed.report.FeedReportManager;
import app.registry.ReporterRegistry;
import app.feeds.util.StatusBarUtils;

/**
 * Feed item that plays an ad video and shows the advertiser's logo, name, title and action button
 * underneath it.
 */
public class VideoADItemView extends VideoBaseItemView {

    public View adLayout;
    public ImageView logoImage;
    public TextView logoName;
    public TextView logoTitle;
    public ADButton adButton;
    public Drawable placeholder = new ColorDrawable(Color.parseColor("#DDDDDD"));
    public int imageWidth;
    public int imageHeight;

    public VideoADItemView(Context context, ExposureDetectView exposureDetectView,
            SourceListener sourceListener) {
        super(context, exposureDetectView, sourceListener);

        // Both sides are 33dp, so the logo is loaded as a square.
        imageWidth = StatusBarUtils.dpToPx(context, 33.0F);
        imageHeight = StatusBarUtils.dpToPx(context, 33.0F);
    }

    @Override
    public void findViews(Context context, ViewGroup container) {
        logoImage = container.findViewById(R.id.logo_img);
        logoName = container.findViewById(R.id.logo_name);
        logoTitle = container.findViewById(R.id.logo_title);
        adButton = container.findViewById(R.id.ad_btn);
        adLayout = container.findViewById(R.id.layout_ad);
    }

    @Override
    public void reportShowStart(final Context context, final NewsItem item, int position) {
        // The 3 passed here is the same value the ad click handler passes to reportAction.
        ExposureManager.getInstance(item.viewType).reportClick(item.imageBytes, item.tabId, 3,
            position, item.title);
    }

    @Override
    public void reportShowEnd(final Context context, final NewsItem item, int position) {
        // Called from the base class's onExposed callback, after reportShowStart has run from
        // onShown.
        ExposureManager.getInstance(item.viewType).reportExposure(item.imageBytes, item.tabId, 3,
            position, item.title);
    }

    @Override
    public String getSourceUrl() {
        return itemData.extra.videoUrl;
    }

    @Override
    public String getSourceVid() {
        return itemData.videoId;
    }

    @Override
    public void bindData(final Context context, final NewsItem item, final int position) {
        // Loads the logo with 8dp rounded corners, showing the grey placeholder until the image
        // arrives.
        ServiceLocator.get(ExposableItem.class)
                .load(Uri.parse(item.extra.logoUrl))
                .roundedCorners(StatusBarUtils.dpToPx(context, 8.0F))
                .resize(imageWidth, imageHeight)
                .placeholder(placeholder)
                .into(logoImage);
        logoName.setText(item.extra.brandName);
        logoTitle.setText(item.title);
        adButton.bind(context, item.extra, position);
        // Only the ad layout opens the ad; a tap on the player goes to the base onClick and only
        // toggles playback.
        adLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The click record is written before the jump, so it is recorded even if the jump
                // leaves the page.
                FeedReportManager.getInstance(item.viewType).addClickRecord(item.imageBytes, item.tabId, position, item.title);
                //feedsreport
                ReporterRegistry.getReporter(item.viewType).reportAction(3);
                AdJumper.jumpByType(context, item.extra);
            }
        });
    }

    @Override
    public void reportProgress(int reportType, long pauseTime, int maxProgress, boolean fastSlide) {
        // The base play record is written first, then the ad duration record, which passes 0L and
        // true where the base record passes a type and a percentage.
        super.reportProgress(reportType, pauseTime, maxProgress, fastSlide);
        //feedsreport
        FeedReportManager.getInstance(itemData.viewType).addVideoAdDurationRecord(itemData.imageBytes, itemData.tabId, 0L, true, pauseTime, fastSlide, itemData.title);
    }

}
