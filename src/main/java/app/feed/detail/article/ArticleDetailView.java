/*
 * Builds a native article detail page inside a scroll view: a header, the article rows made by
 * ArticleAdapter, and a footer with like and dislike buttons, an ad slot and recommendation cards.
 * All of it is built in the constructor; when a config flag is set, a one-time layout listener
 * then collapses long articles behind a read-more overlay. The shown share is kept in readPercent,
 * which getReadPercent uses as its cap while the article stays collapsed. onDestroy stops the ad
 * refresher and the recommendation panel.
 */
package app.feed.detail.article;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.ep.feeds.R;
import com.tencent.ep.feeds.detail.articlecontainer.ObservableScrollView;

import app.feeds.util.StatusBarUtils;
import g.r.a.g.context.ServiceContext;
import app.feed.cache.FeedInfo;
import feeds.detail.refresh.AdRefresher;
import feeds.detail.view.AdViewFactory;
import app.feeds.recommend.ui.RecommendCard;
import app.feeds.recommend.ui.RecommendPresenter;
import feeds.sdk.core.feed.api.listener.FeedsPageListener;
import g.r.a.g.events.EventDispatcher;
import app.news.convert.ClientStateStore;
import app.registry.ChannelRegistry;
import app.registry.ReporterRegistry;
import app.feedback.dialog.FeedbackPanel;
import app.feed.report.FeedReportManager;
import feed.ad.card.BaseFeedItemView;
import app.feed.item.NewsItem;
import g.r.a.g.feed.player.PlayerControl;
import g.r.a.g.feed.player.PlayerController;

public class ArticleDetailView implements AdRefresher.Listener, DetailView {
    private Context context;

    private ObservableScrollView scrollView;
    private LinearLayout contentLayout;
    private FeedInfo detail;
    /**
     * One player controller instance is passed to both the ad item view and the recommendation
     * card.
     */
    private PlayerControl articleList;

    private LinearLayout adContainer;  // 广告位容器
    private AdRefresher adManager;  // 广告刷新管理器
    private RecommendPresenter bottomPanel;  // 更多推荐面板

    /**
     * Each flag makes its button act at most once for this view's lifetime.
     */
    private boolean liked = false;
    private boolean disliked = false;
    /**
     * Percent of the content left visible when collapsed; 0 means never collapsed or already
     * expanded, which getReadPercent treats as no cap.
     */
    private int readPercent = 0;

    public ArticleDetailView(final Context context, final FeedInfo detail, BaseFeedItemView.OnItemActionListener listener) {
        this.context = context;
        this.detail = detail;
        this.articleList = new PlayerController();

        scrollView = new ObservableScrollView(context);
        scrollView.setOnScrollListener(new ObservableScrollView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(View view, int newState) {
                // State 0 reports the detail page as opened for this feed type and state 1 reports
                // it closed; other states report nothing.
                if (newState == 0) {
                    EventDispatcher.getInstance().onPageOpened(detail.type, FeedsPageListener.FeedsPage.FEED_DETAIL);
                } else if (newState == 1) {
                    EventDispatcher.getInstance().onPageClosed(detail.type, FeedsPageListener.FeedsPage.FEED_DETAIL);
                }
            }
        });

        scrollView.setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        // contentLayout sits inside a FrameLayout so the frame's height can be clamped and the
        // overlay stacked on it, while the footer goes into scrollLayout below the frame and is
        // never collapsed.
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout = linearLayout;

        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.addView(linearLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout scrollLayout = new LinearLayout(context);
        scrollLayout.setOrientation(LinearLayout.VERTICAL);
        scrollLayout.addView(frameLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        scrollView.addView(scrollLayout);

        // Must follow scrollView's creation, since the listener is registered on its view tree
        // observer; it only fires on a later layout pass, after the rows below are added.
        setupReadMore(context, frameLayout);

        LinearLayout header = (LinearLayout) LayoutInflater.from(ServiceContext.getInstance().getAppContext()).inflate(R.layout.tmps_feed_layout_feeds_native_detail_article_header, null);
        LinearLayout footer = (LinearLayout) LayoutInflater.from(ServiceContext.getInstance().getAppContext()).inflate(R.layout.tmps_feed_layout_feeds_native_detail_article_footer, null);

        bindHeader(header);
        bindLikeButtons(footer);

        // 文章区域
        linearLayout.addView(header, 0);
        ArticleAdapter adapter = new ArticleAdapter(this.context, detail.items);

        // Each row is built with a null convertView, so every item inflates its own view and all
        // rows are laid out at once inside the scroll view.
        for (int i = 0; i < detail.items.size(); i++) {
            linearLayout.addView(adapter.getView(i, null, linearLayout));
        }

        scrollLayout.addView(footer, scrollLayout.getChildCount());

        // The ad slot is looked up before the refresh is requested, since onAdLoaded drops ads
        // while adContainer is null.
        adContainer = footer.findViewById(R.id.ad_layout);
        adManager = new AdRefresher(detail.type, detail.time, this);
        adManager.refresh(ClientStateStore.getInstance().getAd1Time(detail.type));

        // The card hands back its view, which is appended as the footer's last child at that
        // moment.
        bottomPanel = new RecommendCard(context, detail.type, detail.time, new RecommendCard.InflateCallback() {
            public void onViewReady(LinearLayout viewGroup) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                footer.addView(viewGroup, layoutParams);
            }
        }, listener, articleList);

        bottomPanel.loadRecommend(detail.title, detail.type, detail.time);
    }

    @Override
    public View getView() {
        return scrollView;
    }

    @Override
    public void onDestroy() {
        // Cancels the ad refresher and tears down the recommendation panel.
        adManager.cancel();
        bottomPanel.onDestroy();
    }

    private void bindHeader(View view) {
        TextView titleView = view.findViewById(R.id.tv_tile);
        TextView timeView = view.findViewById(R.id.tv_time);

        titleView.setText(detail.description);
        // The time line shows detail.imageUrl and detail.shareUrl joined by two spaces.
        timeView.setText(detail.imageUrl + "  " + detail.shareUrl);
    }

    private void setupReadMore(Context context, final FrameLayout frameLayout) {
        // With the customRatio flag off no listener is added, the article is never collapsed and
        // readPercent stays 0.
        if (!ServiceContext.getInstance().getConfig().customRatio) return;
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int sv = scrollView.getMeasuredHeight();
                // Layout passes before both heights are measured are ignored and the listener
                // stays registered to try again.
                if (sv == 0) return;

                final int fv = frameLayout.getMeasuredHeight();
                if (fv == 0) return;

                // Removed as soon as both heights are known, so the check and any collapse run
                // only once.
                scrollView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // Content no taller than widthRatio viewports is left whole; with widthRatio 2 and
                // sv 1000, an fv of 2000 stays expanded.
                if (fv <= ServiceContext.getInstance().getConfig().widthRatio * sv)
                    return;    // 内容足够短，不用折叠

                float visibleRatio = ServiceContext.getInstance().getConfig().heightRatio;
                // If the content would fit inside the heightRatio window, the window falls back to
                // 1.5 viewports; sv 1000, fv 3000 and heightRatio 4 give 3000 <= 4000, so visible
                // becomes 1500.
                if (fv <= Math.round(sv * visibleRatio)) {
                    visibleRatio = 1.5F;
                }
                final int visible = Math.round(visibleRatio * sv);
                // Integer division truncates before rounding: visible 1500 of fv 2200 gives
                // readPercent 68 and the remaining 700 gives 31, so the two can sum below 100.
                readPercent = Math.round(visible * 100 / fv);
                final int invisiblePercent = Math.round((fv - visible) * 100 / fv);
                LinearLayout.LayoutParams frameParams = (LinearLayout.LayoutParams) frameLayout.getLayoutParams();
                // Clamping the frame's height is what collapses the article; only the top visible
                // pixels of the content remain on screen.
                frameParams.height = visible;
                frameLayout.setLayoutParams(frameParams);

                final LinearLayout linearLayout = new LinearLayout(context);
                linearLayout.setGravity(Gravity.CENTER_VERTICAL);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{Color.WHITE, Color.WHITE, 16777215});
                linearLayout.setBackgroundDrawable(gradientDrawable);

                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the overlay restores wrap-content height, hides the overlay and
                        // zeroes readPercent so getReadPercent falls back to pure scroll position,
                        // then reports the click.
                        LinearLayout.LayoutParams frameParams = (LinearLayout.LayoutParams) frameLayout.getLayoutParams();
                        frameParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        frameLayout.setLayoutParams(frameParams);
                        linearLayout.setVisibility(View.GONE);

                        readPercent = 0;

                        ReporterRegistry.getReporter(detail.type).reportReadMoreClick();
                    }
                });

                // The 73 dp overlay is added after contentLayout, so the frame draws it on top of
                // the article rows.
                FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, StatusBarUtils.dpToPx(context, 73.0F));
                layoutParams2.gravity = 80;
                frameLayout.addView(linearLayout, layoutParams2);

                ImageView imageView = new ImageView(context);
                Drawable drawable = ServiceContext.getInstance().getAppContext().getResources().getDrawable(R.drawable.tmps_feed_ic_read_more);
                imageView.setImageDrawable(drawable);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                linearLayout.addView(imageView, layoutParams);

                TextView textView = new TextView(context);
                textView.setText("阅读全文（剩余" + invisiblePercent + "%）");
                textView.setTextColor(Color.parseColor("#00A86E"));
                textView.setTextSize(14.0F);
                textView.setGravity(Gravity.CENTER);
                layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                layoutParams.topMargin = StatusBarUtils.dpToPx(context, 7.0F);
                linearLayout.addView(textView, layoutParams);

                // The show event is reported only when the article was actually collapsed.
                ReporterRegistry.getReporter(detail.type).reportReadMoreShow();
            }
        });
    }

    @Override
    public void onAdLoaded(NewsItem news) {
        if (news == null) return;

        // Only the first ad that yields a view is shown; while the slot holds a child, later loads
        // are dropped.
        if (adContainer != null && adContainer.getChildCount() == 0) {
            BaseFeedItemView itemView = AdViewFactory.create(detail.type, context, news, articleList);
            if (itemView == null) {
                return;
            }

            // The title flag is cleared and the close button hidden before binding, and the item
            // is bound at position 0.
            news.showTitle = false;
            itemView.getExposureView().findViewById(R.id.close).setVisibility(View.INVISIBLE);
            itemView.bindItem(news, 0);

            adContainer.addView(itemView.getExposureView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public int getReadPercent() {
        int scrollHeight = scrollView.getScrollY();
        int windowHeight = scrollView.getMeasuredHeight();
        int contentHeight = contentLayout.getMeasuredHeight();
        int scroll = 0;

        // Progress measures the viewport's bottom edge against the content height: scrollY 500,
        // viewport 1000 and content 3000 give 50. With no scroll yet or unmeasured content it
        // stays 0.
        if (contentHeight > 0 && scrollHeight > 0) {
            scroll = (scrollHeight + windowHeight) * 100 / contentHeight;
        }

        // While collapsed, scrolling to the end of the clamped frame reads as 100 or more, so the
        // shown share replaces it.
        if (scroll >= 100 && readPercent > 0) {
            scroll = readPercent;
        }

        // limit up in case scroll is greater than 100
        return Math.min(scroll, 100);
    }

    private void bindLikeButtons(View view) {
        View likeView = view.findViewById(R.id.btn_like);
        View dislikeView = view.findViewById(R.id.btn_dislike);

        likeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The like is applied and recorded only on the first tap; later taps do nothing.
                if (!liked) {
                    liked = true;

                    ImageView imageView = view.findViewById(R.id.img_like);
                    imageView.setImageDrawable(ServiceContext.getInstance().getAppContext().getResources().getDrawable(R.drawable.tmps_feed_ic_detail_like_check));

                    TextView textView = view.findViewById(R.id.tv_like);
                    textView.setTextColor(ServiceContext.getInstance().getAppContext().getResources().getColor(R.color.tmps_feed_web_detail_like_check_color));

                    FeedReportManager.getInstance(detail.type).addLikeRecord(detail.imageData, detail.digest, detail.time, detail.description);
                }
            }
        });

        dislikeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until a reason is chosen, each tap opens the feedback dialog again; disliked is
                // set only in the callback, which also swaps the icon and color, lowers
                // recommendations and records the reason.
                if (!disliked) {
                    ChannelRegistry.getChannel(detail.type).showFeedbackDialog(context, new FeedbackPanel.FeedbackListener() {
                        @Override
                        public void onReasonSelected(int reason) {
                            disliked = true;

                            ImageView imageView = view.findViewById(R.id.img_dislike);
                            imageView.setImageDrawable(ServiceContext.getInstance().getAppContext().getResources().getDrawable(R.drawable.tmps_feed_ic_detail_dislike_check));

                            TextView textView = view.findViewById(R.id.tv_dislike);
                            textView.setTextColor(ServiceContext.getInstance().getAppContext().getResources().getColor(R.color.tmps_feed_web_detail_like_check_color));

                            ChannelRegistry.getChannel(detail.type).reduceRecommend(context);
                            FeedReportManager.getInstance(detail.type).addDisLikeRecord(detail.imageData, detail.digest, detail.time, reason, detail.description);
                        }
                    });
                }
            }
        });
    }

}
