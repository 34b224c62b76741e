/*
 * Plays a video ad card inside the feed and works with a PlayerControl that decides which card
 * plays. createView inflates the layout and sizes the player container from ItemSizeRegistry.
 * bindContent fills the text and logo, creates the video view on first use, loads its cover image
 * and wires an AutoPlayDetectView whose visibility callbacks ask the controller to play or
 * release. Playback state lives in two flags. isStopped starts playback and sets playing,
 * isPrepared destroys the player and clears it, and the completion callback sets completed, clears
 * playing and shows an end cover that is built on first use. The PlaybackState reporter records
 * start, stop and report for the current item.
 */
package feed.ad.card;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.feeds.util.StatusBarUtils;
import g.r.a.g.context.ServiceContext;
import feed.exposure.ItemDimension;
import feed.exposure.ItemSizeRegistry;
import app.feed.item.NewsItem;
import g.r.a.g.feed.player.PlaybackState;
import g.r.a.g.feed.player.Playable;
import g.r.a.g.feed.player.PlayerControl;
import feeds.gold.GoldController;
import app.feeds.video.view.VideoViewFactory;
import app.module.core.service.api.ServiceLocator;
import app.module.core.service.api.image.loader.ExposableItem;
import com.tencent.ep.feeds.R;
import com.tencent.ep.feeds.api.player.AbsVideoView;
import com.tencent.ep.feeds.gold.GoldGuideView;
import com.tencent.ep.feeds.ui.autoplay.AutoPlayDetectView;
import com.tencent.ep.feeds.ui.view.widget.ad.ADButton;
import com.tencent.ep.feeds.ui.view.widget.round.RoundRelativeLayout;
import com.tencent.ep.feeds.ui.view.widget.statictext.StaticTextView;
import com.cmcm.cmgame.net.NetworkUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public class BigVideoAdView extends AdFeedBaseView implements Playable {
    /**
     * Created once by initVideoView on the first bind and reused by every later bind of this card.
     */
    public AbsVideoView videoView;
    /**
     * Null until the first completion; ensureEndCover inflates it and adds it to playerContainer.
     */
    public LinearLayout endCover;

    public StaticTextView titleView;
    public StaticTextView sourceView;
    public TextView logoNameView;
    public View dividerView;
    public ImageView closeView;
    public ImageView logoImage;
    public ADButton adButton;
    public RoundRelativeLayout playerContainer;
    public ImageView endCoverLogo;
    public TextView endCoverLogoName;
    public ADButton endCoverAdButton;
    public AutoPlayDetectView autoPlayDetect;
    /**
     * Built on the first bind only, so it keeps the context captured then. It reads the flags at
     * call time, so it still sees the current state.
     */
    public AutoPlayDetectView.AutoPlayListener autoPlayListener;
    public GoldGuideView goldTipsView;

    public int logoWidth;
    public int logoHeight;
    public int coverWidth;
    public int coverHeight;
    public PlaybackState reporter = new PlaybackState();
    /**
     * True once the video has played to the end. Each bind resets it, and while it is set,
     * auto-play does not start again.
     */
    public AtomicBoolean completed = new AtomicBoolean(false);
    /**
     * Set when isStopped starts playback. Cleared by isPrepared and by completion. Auto-play and
     * release decisions read it.
     */
    public AtomicBoolean playing = new AtomicBoolean(false);
    /**
     * Supplied by the constructor. The play-click listener checks it for null, but the auto-play
     * callbacks call it directly.
     */
    public PlayerControl listener;
    public Drawable imagePlaceholder;
    public Drawable coverPlaceholder;

    public BigVideoAdView(Context context, NewsItem newsItem, PlayerControl listener) {
        super(context, newsItem);
        this.listener = listener;
        imagePlaceholder = new ColorDrawable(Color.parseColor("#DDDDDD"));
        coverPlaceholder = new ColorDrawable(Color.parseColor("#DDDDDD"));
    }

    @Override
    public void bindContent(final Context context, final NewsItem item, final int position) {
        titleView.setText(item.titleLayout);
        sourceView.setText(item.sourceLayout);
        dividerView.setVisibility(item.showTitle ? View.VISIBLE : View.INVISIBLE);

        logoNameView.setText(item.extra.logoName);

        ServiceLocator.get(ExposableItem.class)
                .load(Uri.parse(item.extra.logoUrl))
                .roundedCorners(StatusBarUtils.dpToPx(context, 8f))
                .resize(logoWidth, logoHeight)
                .centerCrop().noFade().
                placeholder(imagePlaceholder).
                into(logoImage);

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAdFeedback(context, view, item, position);
            }
        });

        adButton.bind(context, item.extra, position);

        goldTipsView.bindGuide(item);
        adButton.setInstalledClickListener(goldTipsView.getInstalledClickListener());

        // Must run before videoView.loadImage below because it creates videoView. After the first
        // bind it returns at once.
        initVideoView(context);
        // Same registry entry that sized playerContainer in createView, so the cover image matches
        // the container's pixel size.
        ItemDimension itemDimension = ItemSizeRegistry.getInstance().getItemSize(item.itemType);
        // Reads the first image URL from currentItem, so that list must hold at least one entry.
        videoView.loadImage(
                currentItem.extra.imageUrls.get(0),
                itemDimension.width,
                itemDimension.height);
        // Clearing the finished state and hiding the end cover lets a recycled card auto-play
        // again for the newly bound item.
        completed.set(false);
        hideEndCover();

        if (autoPlayListener == null) {
            autoPlayListener = new AutoPlayDetectView.AutoPlayListener() {
                @Override
                public void onHidden() {
                    // Only a card that is actually playing asks the controller to release, so
                    // hiding an idle card does nothing.
                    if (playing.get()) {
                        listener.release();
                    }
                }

                @Override
                public void onVisible() {
                    // Auto-play needs Wi-Fi, no playback running and no finished run. For example,
                    // on a cellular connection onVisible does nothing, and only a tap on the play
                    // button reaches the controller.
                    if (checkWifi(context) && !playing.get() && !completed.get()) {
                        listener.requestPlay(BigVideoAdView.this);
                    }
                }
            };
        }
        autoPlayDetect.setListener(autoPlayListener);
    }

    /**
     * Any exception while querying connectivity gives false, as does a missing ConnectivityManager
     * or no active network.
     */
    public final boolean checkWifi(Context context) {
        try {
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo type = connectivity != null ? connectivity.getActiveNetworkInfo() : null;
            // type 1 is ConnectivityManager.TYPE_WIFI
            return type != null && type.getType() == 1;
        } catch (Throwable e) {
            return false;
        }

    }

    @Override
    public View createView(Context context, NewsItem item) {
        View view = LayoutInflater.from(ServiceContext.getInstance().getAppContext()).inflate(R.layout.tmps_feed_layout_feeds_item_ad_big_video, null, false);
        titleView = (StaticTextView) view.findViewById(R.id.title);
        sourceView = (StaticTextView) view.findViewById(R.id.source);
        logoNameView = (TextView) view.findViewById(R.id.logo_name);
        dividerView = view.findViewById(R.id.divider);
        closeView = (ImageView) view.findViewById(R.id.close);
        logoImage = (ImageView) view.findViewById(R.id.logo_img);
        adButton = (ADButton) view.findViewById(R.id.ad_btn);

        // The header logo is a 33dp square, while the end-cover logo drawn by showEndCover is a
        // 46dp square.
        logoWidth = logoHeight = StatusBarUtils.dpToPx(context, 33);
        coverWidth = coverHeight = StatusBarUtils.dpToPx(context, 46);

        ItemDimension itemDimension = ItemSizeRegistry.getInstance().getItemSize(item.itemType);

        playerContainer = (RoundRelativeLayout) view.findViewById(R.id.layout_player);
        // The container gets exact pixel dimensions from the registry, so the video view and end
        // cover added later with MATCH_PARENT fill exactly that size.
        playerContainer.getLayoutParams().width = itemDimension.width;
        playerContainer.getLayoutParams().height = itemDimension.height;
        autoPlayDetect = (AutoPlayDetectView) view.findViewById(R.id.layout_detect);

        goldTipsView = (GoldGuideView) view.findViewById(R.id.txt_gold_tips);
        return view;
    }

    /**
     * The null check makes this idempotent, which keeps one player and one set of listeners per
     * card.
     */
    public final void initVideoView(final Context context) {
        if (videoView != null) {
            return;
        }
        videoView = VideoViewFactory.create(context);
        videoView.reset();
        videoView.setPivot(0, 0);
        videoView.setOnStartListener(new AbsVideoView.OnStartListener() {
            @Override
            public void onStart() {
                // Starts the playback record for whichever item is current when playback actually
                // begins.
                reporter.start(currentItem);
            }
        });
        videoView.prepare(new AbsVideoView.OnCompleteListener() {
            @Override
            public void onComplete() {
                // The end cover is posted to the exposure view so the view work runs on its UI
                // thread queue. The flags and report are updated at once, before the cover
                // appears.
                getExposureView().post(new Runnable() {
                    @Override
                    public void run() {
                        showEndCover();
                    }
                });
                completed.set(true);
                playing.set(false);
                // Natural completion uses stopAndReport, while the stop in isPrepared uses
                // reporter.stop.
                reporter.stopAndReport(currentItem);
            }
        }, false);
        // A tap on the player asks the controller to replace the playing card with this one,
        // unlike auto-play which uses requestPlay.
        videoView.setOnPlayListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.replace(BigVideoAdView.this);
                }
            }
        });
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT for both width and height.
        playerContainer.addView(videoView, -1, -1);
    }

    /**
     * Adds the cover to playerContainer after the video view, so it sits above the player in child
     * order.
     */
    public final void ensureEndCover() {
        if (endCover == null) {
            endCover = (LinearLayout) LayoutInflater.from(ServiceContext.getInstance().getAppContext())
                    .inflate(R.layout.tmps_feed_layout_feeds_ad_big_video_end_cover, null, false);
            endCoverLogo = (ImageView) endCover.findViewById(R.id.cover_logo_img);
            endCoverLogoName = (TextView) endCover.findViewById(R.id.cover_logo_name);
            endCoverAdButton = (ADButton) endCover.findViewById(R.id.cover_ad_btn);
            playerContainer.addView(endCover, -1, -1);
        }
    }

    /**
     * Does nothing if the cover has never been built.
     */
    public final void hideEndCover() {
        if (endCover != null) {
            endCover.setVisibility(View.GONE);
        }
    }

    /**
     * On every completion, rebinds the cover's button, guide listener, logo name and 46dp logo
     * from currentItem, so a reused cover shows the item bound last.
     */
    public final void showEndCover() {
        ensureEndCover();
        if (endCover != null) {
            endCover.setVisibility(View.VISIBLE);
            endCoverAdButton.bind(context, currentItem.extra, position);
            goldTipsView.bindGuide(currentItem);
            endCoverAdButton.setInstalledClickListener(goldTipsView.getInstalledClickListener());

            endCoverLogoName.setText(currentItem.extra.logoName);
            ServiceLocator.get(ExposableItem.class)
                    .load(Uri.parse(currentItem.extra.logoUrl))
                    .roundedCorners(StatusBarUtils.dpToPx(context, 8f))
                    .resize(coverWidth, coverHeight)
                    .centerCrop().noFade().
                    placeholder(coverPlaceholder).
                    into(endCoverLogo);
        }
    }

    // Stops playback if it is running; returns whether it was playing.
    @Override
    public boolean isPrepared() {
        // Destroys the video view rather than pausing it. A later start sets the source URL again.
        if (playing.get()) {
            videoView.destroy();
            playing.set(false);
            reporter.stop(currentItem);
            return true;
        }
        return false;
    }

    // Starts playback when a network is available and nothing is playing; returns whether it started.
    @Override
    public boolean isStopped() {
        // This start path needs any network, not only Wi-Fi. The Wi-Fi rule applies only to the
        // auto-play gate in bindContent.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            return false;
        } else if (!playing.get()) {
            // The source URL is taken from currentItem on each start, so a rebound card plays its
            // new item's video.
            videoView.setSourceUrl(currentItem.extra.videoUrl);
            videoView.setAutoLoop(false);
            videoView.release();
            playing.set(true);
            return true;
        }
        return false;
    }

    @Override
    public void onExposureEnd(Context context, NewsItem newsItem, int index) {
        super.onExposureEnd(context, newsItem, index);
        // Asks the gold tips view to refresh after the base exposure handling finishes.
        goldTipsView.requestRefresh();
    }

    @Override
    public boolean isPlaying() {
        return playing.get();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // videoView is null if the card was destroyed before any bind, hence the check.
        if (videoView != null) {
            videoView.pause2();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Initializes the GoldController keyed by the current item's view type whenever the card
        // resumes.
        GoldController.getInstance(currentItem.viewType).init();
    }
}
