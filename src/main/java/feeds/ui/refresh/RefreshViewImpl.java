/*
 * Builds a floating round refresh button with a spinning loading icon and drives it from load
 * states. The button sits 80 dp below its slot until show slides it up. reset starts the spin, and
 * setState stops it for every state except CACHE and LOAD_MORE. A tap asks the PageRefreshable to
 * load only while no spin runs, and both showing and tapping are reported for pageId. The
 * isAnimating and isShown flags remember requests, so a pre-draw listener can replay the spin and
 * slide once the icon is measured.
 */
package feeds.ui.refresh;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tencent.ep.feeds.R;

import app.feeds.util.StatusBarUtils;
import g.r.a.g.s.view.ViewUtils;
import g.r.a.g.context.ServiceContext;
import app.registry.ReporterRegistry;
import feeds.ui.state.PageRefreshable;

public class RefreshViewImpl implements RefreshView {
    private PageRefreshable listener;

    private Context context;
    private View loadingView;
    private int pageId;
    private boolean isAnimating;
    private RotateAnimation rotateAnimation;
    private View container;
    private boolean isShown;
    private View rootLayout;


    public RefreshViewImpl(int pageId, Context context) {
        this.pageId = pageId;
        this.context = context;
        this.buildLayout(context);
        this.createRotateAnimation();
    }

    @Override
    public View getContainer() {
        return container;
    }

    public void show() {
        // One-shot: the slide and the shown report happen at most once per instance.
        if (isShown) {
            return;
        }
        isShown = true;
        slideIn(rootLayout);
        ReporterRegistry.getReporter(pageId).reportButtonShown();
    }

    private void createRotateAnimation() {
        // One full turn around the icon's centre every 400 ms, linear and repeating without end.
        rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setRepeatMode(Animation.RESTART);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setDuration(400);
        rotateAnimation.setInterpolator(new LinearInterpolator());
    }

    public void startRotation() {
        if (isAnimating) {
            return;
        }
        // The flag is set even without a view, so the pre-draw listener can still start the spin
        // later.
        isAnimating = true;
        if (loadingView != null) {
            loadingView.startAnimation(rotateAnimation);
        }
    }

    public void stopRotation() {
        if (!isAnimating) {
            return;
        }
        isAnimating = false;
        if (loadingView != null) {
            loadingView.clearAnimation();
        }
    }

    public void setRefreshable(PageRefreshable refreshable) {
        this.listener = refreshable;
    }

    @Override
    public void reset() {
        startRotation();
    }

    @Override
    public void setState(LoadState state, int size) {
        // size is ignored. PREFETCH, FIRST_TIME, SUCCESS, EMPTY and FAILED stop the spin, while
        // CACHE and LOAD_MORE leave it running.
        if (state != LoadState.CACHE &&
                state != LoadState.LOAD_MORE) {
            stopRotation();
        }
    }

    private void buildLayout(Context context) {
        LinearLayout outerLayout = new LinearLayout(context);

        outerLayout.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
        outerLayout.setOrientation(LinearLayout.VERTICAL);

        final RelativeLayout layout = new RelativeLayout(context);
        ViewUtils.setBackground(layout, ServiceContext.getInstance().getAppContext().getResources().getDrawable(R.drawable.tmps_feed_ic_feeds_refresh_button));

        LinearLayout.LayoutParams outerParams = new LinearLayout.LayoutParams(
                StatusBarUtils.dpToPx(context, 56), StatusBarUtils.dpToPx(context, 56));
        // The -80 dp bottom margin pushes the 56 dp button below its slot, and slideIn's -80 dp
        // translation brings it back into view. The 12 dp right margin keeps it off the edge.
        outerParams.setMargins(0, 0, StatusBarUtils.dpToPx(context, 12), -StatusBarUtils.dpToPx(context, 80));
        outerLayout.addView(layout, outerParams);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                StatusBarUtils.dpToPx(context, 28), StatusBarUtils.dpToPx(context, 28));
        // The 28 dp icon is centred horizontally, 12 dp below the top of the 56 dp button.
        layoutParams.setMargins(0, StatusBarUtils.dpToPx(context, 12), 0, 0);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        ImageView innerContainer = new ImageView(context);
        innerContainer.setScaleType(ImageView.ScaleType.CENTER_CROP);
        innerContainer.setImageDrawable(ServiceContext.getInstance().getAppContext().getResources().getDrawable(R.drawable.tmps_feed_ic_feeds_refresh_loading));

        layout.addView(innerContainer, layoutParams);

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap while spinning does not start another load, but the click is reported
                // either way.
                if (!isAnimating && listener != null) {
                    listener.load();
                }
                ReporterRegistry.getReporter(pageId).reportButtonClicked();
            }
        });

        loadingView = innerContainer;
        rootLayout = layout;
        container = outerLayout;
        // Attach-state listeners need API 12, so below that neither the detach cleanup nor the
        // pre-draw replay is installed.
        if (Build.VERSION.SDK_INT >= 12) {
            innerContainer.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {

                }

                @TargetApi(value = 12)
                @Override
                public void onViewDetachedFromWindow(View v) {
                    // On detach the listener removes itself and clears the icon's animation.
                    loadingView.removeOnAttachStateChangeListener(this);
                    loadingView.clearAnimation();
                }
            });
            loadingView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    int w = loadingView.getMeasuredWidth();
                    int h = loadingView.getMeasuredHeight();
                    // Returning true lets drawing go on and keeps this listener until the icon has
                    // a nonzero size. Once it does, the listener removes itself and applies any
                    // spin or slide asked for earlier.
                    if (w == 0 || h == 0) {
                        return true;
                    }
                    loadingView.getViewTreeObserver().removeOnPreDrawListener(this);
                    if (isAnimating) {
                        loadingView.startAnimation(rotateAnimation);
                    }
                    if (isShown) {
                        slideIn(rootLayout);
                    }
                    return true;
                }
            });
        }
    }

    private void slideIn(View view) {
        if (view == null) {
            return;
        }
        // ObjectAnimator needs API 11, so below that the button is not moved. The view moves from
        // 0 to -80 dp in 200 ms; if 80 dp converts to 160 px, it ends 160 px up.
        if (Build.VERSION.SDK_INT >= 11) {
            ObjectAnimator anim = ObjectAnimator.ofFloat(view, "translationY",
                    0, -StatusBarUtils.dpToPx(view.getContext(), 80));
            anim.setInterpolator(new AccelerateDecelerateInterpolator());
            anim.setDuration(200);
            anim.start();
        }
    }
}
