/*
 * Holds a feed video entry in a RecyclerView. The constructor builds a looping player, puts it
 * beneath the item's views inside the ExposureDetectView, and asks the subclass for its views.
 * bind stores the item and position, sets the preview image, resets progress tracking and hands
 * off to the subclass's bindData. While a video plays, onProgress keeps the last position, the
 * percent watched and a backwards flag; stopPlayback turns these into a play record and tears the
 * player down. Subclasses supply the source URL or vid, the exposure reports and an optional hook
 * run when playback starts.
 */
package com.tencent.ep.feeds.video.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.ep.feeds.api.player.AbsVideoView;
import com.tencent.ep.feeds.exposure.ExposureDetectView;

import app.feed.item.NewsItem;
import app.feed.report.FeedReportManager;
import app.feeds.video.view.VideoViewFactory;
import com.cmcm.cmgame.net.NetworkUtils;

public abstract class VideoBaseItemView extends RecyclerView.ViewHolder implements View.OnClickListener,
        AbsVideoView.OnProgressListener {

    /**
     * Both position and itemData are replaced on each bind and are read by the shared exposure
     * listener and the report methods. They stay unset until the first bind.
     */
    public int position = -1;
    public Context context;
    public NewsItem itemData;
    public ExposureDetectView exposureView;
    public AbsVideoView player;
    public SourceListener sourceListener;
    /**
     * Wall-clock time in ms, taken when play() passes the network check. stopPlayback reports
     * elapsed time from it.
     */
    public long startTime;
    public ExposureDetectView.ExposureListener exposureListener;
    public long lastProgress;
    /**
     * Percent of itemData.playTime reached, kept between 0 and 100. It is reset by bind and by
     * stopPlayback.
     */
    public int progressPercent;
    public boolean backwards;

    public VideoBaseItemView(Context context, ExposureDetectView detectView, SourceListener sourceListener) {
        super(detectView);
        this.exposureView = detectView;
        this.context = context;
        this.sourceListener = sourceListener;

        // The holder keeps this one player for its whole life; stopPlayback and recycle act on it
        // without replacing it.
        this.player = VideoViewFactory.create(context);
        player.setAutoLoop(true);
        player.setOnClickListener(this);
        player.setOnProgressListener(this);
        // Added at index 0 and at full size, so the player is drawn under the views the layout
        // already holds.
        exposureView.addView(player, 0, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // findViews runs inside this constructor, before subclass field initialisers. A subclass
        // field with an initialiser would overwrite what findViews set.
        findViews(context, exposureView);
    }

    @Override
    public void onProgress(View view, long pauseTime) {
        // Remember whether progress ever went backwards
        if (pauseTime < lastProgress) {
            backwards = true;
        }
        lastProgress = pauseTime;
        if (itemData != null) {
            int maxDuration = itemData.playTime;
            if (maxDuration != 0) {
                // pauseTime and playTime must share a unit. For example, 45 of 60 gives 75, while
                // 70 of 60 gives 116 and is capped to 100. A playTime of 0 leaves the last percent
                // unchanged.
                progressPercent = (int) ((pauseTime * 100) / maxDuration);
                progressPercent = Math.min(progressPercent, 100);
            }
        }
    }

    public void bind(final Context context, final NewsItem item, final int position) {
        this.position = position;
        this.itemData = item;
        // The listener is created only once per holder and reads the item and position of the
        // latest bind; later binds reuse the same listener.
        if (exposureListener == null) {
            exposureListener = new ExposureDetectView.ExposureListener() {
                @Override
                public void onExposed() {
                    reportShowEnd(context, VideoBaseItemView.this.itemData,
                            VideoBaseItemView.this.position);
                }

                @Override
                public void onShown() {
                    reportShowStart(context, VideoBaseItemView.this.itemData,
                            VideoBaseItemView.this.position);
                }
            };
        }
        exposureView.setExposureListener(exposureListener);
        // The item must carry at least one image URL, since get(0) on an empty list throws.
        player.setPreview(item.imageUrls.get(0));

        // Cleared here because a recycled holder would otherwise carry the previous item's
        // progress into the new one.
        progressPercent = 0;
        lastProgress = 0;
        backwards = false;
        bindData(context, item, position);
    }

    public void stopPlayback() {
        if (player.isPlaying()) {
            // Only a playing video is reported. The arguments are startTime in seconds cast to
            // int, the elapsed ms since play(), the percent reached and the backwards flag.
            reportProgress((int) (startTime / 1000), System.currentTimeMillis() - startTime,
                    progressPercent,
                    backwards);
            progressPercent = 0;
            lastProgress = 0;
            backwards = false;
        }
        // Destroy and hide run whether or not the video was playing.
        player.destroy();
        player.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View view) {
        togglePlay(player);
    }

    public void reportProgress(int reportType, long pauseTime, int maxProgress, boolean fastSlide) {
        int percent = maxProgress;
        // A backwards or fast-slid playback is reported as 100 percent; for example, 40 with
        // fastSlide true reports 100.
        if (fastSlide) {
            percent = 100;
        }
        //feedsreport
        FeedReportManager.getInstance(itemData.viewType).addVideoPlayRecord(itemData.imageBytes, itemData.tabId, reportType, pauseTime, percent, itemData.title);
    }

    public void recycle() {
        // A playing player is destroyed first; pause2 is then called in both cases.
        if (player.isPlaying()) {
            player.destroy();
        }
        player.pause2();
    }

    public abstract void bindData(Context context, NewsItem item, int position);

    public abstract void reportShowStart(final Context context, final NewsItem item,
            final int position);

    public abstract void reportShowEnd(final Context context, final NewsItem item,
            final int position);

    public abstract String getSourceUrl();

    public abstract String getSourceVid();

    public abstract void findViews(Context context, ViewGroup container);

    /**
     * In the player views' names play() pauses a playing video and stop2() goes on with a paused
     * one, so a tap pauses or resumes.
     */
    public final void togglePlay(AbsVideoView playerView) {
        if (playerView.isPlaying()) {
            playerView.play();
        } else {
            playerView.stop2();
        }
    }

    public void play() {
        // Both getters read itemData, so play() needs a prior bind.
        String url = getSourceUrl();
        String vid = getSourceVid();
        player.setVisibility(View.VISIBLE);
        String source = null;
        // A non-empty URL always wins. Only when it is null or empty is the vid used, even if the
        // vid is empty too.
        if (!TextUtils.isEmpty(url)) {
            source = url;
            player.setSourceUrl(source);
        } else {
            source = vid;
            player.setSourceVid(source);
        }

        // Without network the source is set but playback is not started
        if (!NetworkUtils.isNetworkAvailable(context)) {
            return;
        }

        // release() starts the player (opening the source) only when the network is available.
        // startTime is taken only here, so stopPlayback measures time from this point.
        player.release();
        // The listener hears the chosen source only when playback is really started, after the
        // network check.
        sourceListener.onSourceChosen(source);
        startTime = System.currentTimeMillis();
        onPlayStarted();
    }

    /**
     * Empty hook called at the end of a started play(); subclasses override it to report the
     * start.
     */
    public void onPlayStarted() {

    }

    /**
     * Callback given to the constructor. It receives the URL or vid that play() picked.
     */
    public interface SourceListener {

        void onSourceChosen(String sourceUri);
    }

}
