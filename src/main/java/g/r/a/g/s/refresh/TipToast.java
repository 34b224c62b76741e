/*
 * Shows a short text tip over a container. ensureTip adds a hidden TextView at the container's top
 * once it is laid out. showText sets the text and plays a fade-in, hold and fade-out animation
 * that hides the view again. showText does nothing until the view exists, and the animator is
 * built once and reused for later tips.
 */
package g.r.a.g.s.refresh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.ep.feeds.R;

import app.feeds.util.StatusBarUtils;
import g.r.a.g.s.view.ViewUtils;
import g.r.a.g.context.ServiceContext;

public class TipToast {
    public TextView tipText;
    public Animator animator;

    public void showText(String str) {
        // tipText stays null until LayoutWaiter runs addTipView, so texts shown before layout are
        // dropped.
        if (tipText == null) {
            return;
        }
        tipText.setText(str);
        showTip(tipText);
    }

    public void ensureTip(final Context context, final ViewGroup container) {
        if (tipText != null) {
            return;
        }
        LayoutWaiter.runWhenLaidOut(context, container, new LayoutWaiter.OnLayoutReadyListener() {
            @Override
            public void onLayoutReady(Context context, ViewGroup view) {
                addTipView(context, view);
            }
        });
    }

    public final void addTipView(Context context, ViewGroup view) {
        LinearLayout wrapper = new LinearLayout(context);
        wrapper.setGravity(Gravity.CENTER_HORIZONTAL);
        wrapper.setOrientation(LinearLayout.VERTICAL);
        // The full-size wrapper is added as the last child, so it draws above earlier children;
        // its vertical, horizontally centred layout puts the tip at top centre.
        view.addView(wrapper, view.getChildCount(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        TextView text = new TextView(context);
        text.setTextSize(12);
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER);
        ViewUtils.setBackground(text, ServiceContext.getInstance().getAppContext().getResources().getDrawable(R.drawable.tmps_feed_bg_feeds_refresh_toast));

        // The tip is 145x33dp with a 10dp top margin, all converted to pixels.
        int t = StatusBarUtils.dpToPx(context, 10);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(StatusBarUtils.dpToPx(context, 145), StatusBarUtils.dpToPx(context, 33));
        lp.topMargin = t;

        wrapper.addView(text, lp);

        tipText = text;
        // Starts hidden; the animation's start callback makes it visible.
        tipText.setVisibility(View.GONE);
    }

    public final void playTipAnimation(final View tip) {
        // Built only once, on API 11 and above, and bound to the view passed on the first call;
        // showTip always passes tipText.
        if (animator == null && Build.VERSION.SDK_INT >= 11) {
            ObjectAnimator anim1 = ObjectAnimator.ofFloat(tip, "alpha", 0f, 1f).setDuration(500);
            ObjectAnimator anim2 = ObjectAnimator.ofFloat(tip, "alpha", 1f, 1f).setDuration(1500);
            ObjectAnimator anim3 = ObjectAnimator.ofFloat(tip, "alpha", 1f, 0f).setDuration(500);
            AnimatorSet set = new AnimatorSet();

            // Both after calls attach to anim3, the play target, so the fade-out starts once anim1
            // and anim2 have each ended.
            set.play(anim3).after(anim2).after(anim1);
            set.setInterpolator(new AccelerateDecelerateInterpolator());
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Hiding at the end means the next showTip starts from GONE.
                    tip.setVisibility(View.GONE);
                }

                @Override
                @SuppressLint("NewApi")
                public void onAnimationStart(Animator animation) {
                    // Alpha is reset to 0 before the view becomes visible, so it does not flash at
                    // full opacity.
                    tip.setAlpha(0);
                    tip.setVisibility(View.VISIBLE);
                }
            });
            animator = set;
        }
    }

    public final void showTip(View tip) {
        playTipAnimation(tip);
        // Below API 11 no animator is ever built, so the tip is never shown.
        if (animator != null) {
            if (Build.VERSION.SDK_INT >= 11) {
                animator.start();
            }
        }
    }
}
