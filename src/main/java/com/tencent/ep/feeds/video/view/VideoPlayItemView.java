/*
 * Binds a plain video entry: an author avatar, author name, title and label, laid over the player
 * the parent holder builds. Its source is item.url, with item.videoId as the fallback. Exposure is
 * reported on the parent's onShown with item kind code 4, while onExposed does nothing here. The
 * click record and action 1 are sent from onPlayStarted, so they fire only when play() actually
 * starts playback.
 */
package com.tencent.ep.feeds.video.view;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.ep.feeds.R;
import com.tencent.ep.feeds.exposure.ExposureDetectView;

import app.module.core.service.api.ServiceLocator;
import app.module.core.service.api.image.loader.ExposableItem;
import app.feed.item.NewsItem;
import app.feed.exposure.ExposureManager;
import app.feed.report.FeedReportManager;
import app.registry.ReporterRegistry;
import app.feeds.util.StatusBarUtils;

public class VideoPlayItemView extends VideoBaseItemView {

    public ImageView authorIcon;
    public TextView authorName;
    public TextView titleText;
    public TextView labelText;

    public VideoPlayItemView(Context context, ExposureDetectView exposureView,
            SourceListener sourceListener) {
        super(context, exposureView, sourceListener);
        this.sourceListener = sourceListener;
    }

    @Override
    public void findViews(Context context, ViewGroup container) {
        authorIcon = (ImageView) container.findViewById(R.id.video_author_icon);
        authorName = (TextView) container.findViewById(R.id.video_author_name);
        titleText = (TextView) container.findViewById(R.id.video_title);
        labelText = (TextView) container.findViewById(R.id.video_label);
    }

    @Override
    public void reportShowStart(Context context, final NewsItem item, final int position) {
        // Reached through the parent's onShown listener. The code 4 marks a plain video, where the
        // ad view passes 3.
        ExposureManager.getInstance(item.viewType).reportClick(item.imageBytes, item.tabId, 4,
            position, item.title);

    }

    @Override
    public void onPlayStarted() {
        super.onPlayStarted();
        //feedsreport
        FeedReportManager.getInstance(itemData.viewType).addClickRecord(itemData.imageBytes, itemData.tabId, position, itemData.title);
        //feedsreporteventId
        ReporterRegistry.getReporter(itemData.viewType).reportAction(1);
    }

    /**
     * Left empty, so the onExposed callback produces no report for this view.
     */
    @Override
    public void reportShowEnd(Context context, final NewsItem item, final int position) {
    }

    @Override
    public String getSourceUrl() {
        // A non-empty item.url is used; otherwise play() falls back to item.videoId.
        return itemData.url;
    }

    @Override
    public String getSourceVid() {
        return itemData.videoId;
    }

    @Override
    public void bindData(final Context context, NewsItem item, int position) {
        // A 30 dp avatar with a corner radius of half its width comes out round, for example 90 px
        // wide with radius 45. It is framed by a 1 dp white border.
        int logoWidth = StatusBarUtils.dpToPx(context, 30.0F);
        int borderWidth = StatusBarUtils.dpToPx(context, 1.0F);
        // Empty fields clear the views, so a recycled holder does not keep the previous item's
        // text or image.
        if (!TextUtils.isEmpty(item.authorAvatar)) {
            ServiceLocator.get(ExposableItem.class)
                    .load(Uri.parse(item.authorAvatar))
                    .resize(logoWidth, logoWidth)
                    .roundedCorners(logoWidth/2)
                    .border(borderWidth, Color.WHITE)
                    .into(authorIcon);
        } else {
            authorIcon.setImageDrawable(null);
        }
        if (!TextUtils.isEmpty(item.authorName)) {
            authorName.setText(item.authorName);
        } else {
            authorName.setText("");
        }
        if (!TextUtils.isEmpty(item.title)) {
            titleText.setText(item.title);
        } else {
            titleText.setText("");
        }
        if (!TextUtils.isEmpty(item.desc)) {
            labelText.setText(item.desc);
        } else {
            labelText.setText("");
        }
    }
}
