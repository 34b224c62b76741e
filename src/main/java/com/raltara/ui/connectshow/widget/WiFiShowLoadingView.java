/*
 * Draws a step indicator from two stacked images, a spinner and a finish icon, and switches
 * between them with alpha. startLoading shows the spinner and rotates it endlessly around the
 * view's centre. stopLoading fades the spinner out and then cancels the rotation, and showFinish
 * does the same while fading the finish icon in. The rotation is created on the first delayed
 * start and reused later, so stopLoading does nothing until that start has run.
 */
package com.raltara.ui.connectshow.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.raltara.ui.R;

public class WiFiShowLoadingView extends FrameLayout {

    public ImageView loadingImage, finishImage;
    public RotateAnimation rotateAnimation;

    public WiFiShowLoadingView(@NonNull Context context) {
        super(context);
        initImages();
    }

    public WiFiShowLoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initImages();
    }

    public final void initImages() {
        loadingImage = new ImageView(getContext());
        finishImage = new ImageView(getContext());
        loadingImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        finishImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        finishImage.setImageResource(R.drawable.tmps_linkshow_finish_ic);
        loadingImage.setImageResource(R.drawable.tmps_linkshow_loading);

        addView(loadingImage);
        // finishImage is added last, so it is drawn above the spinner.
        addView(finishImage);
    }

    public void startLoading() {
        // delayed so the view has its size for the rotation pivot
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (rotateAnimation == null) {
                    // The pivot comes from the view size when the runnable runs, so a 48×48 view
                    // gives (24, 24); because the rotation is built once, a later size change
                    // keeps the first pivot.
                    rotateAnimation = new RotateAnimation(0, 360, WiFiShowLoadingView.this.getWidth() / 2,
                            WiFiShowLoadingView.this.getHeight() / 2);
                    // -1 means repeat without end, so the spinner makes one full turn every 660 ms
                    // at constant speed.
                    rotateAnimation.setRepeatCount(-1);
                    rotateAnimation.setInterpolator(new LinearInterpolator());
                    rotateAnimation.setDuration(660);
                }

                // Resets the alpha values left by an earlier stopLoading or showFinish fade.
                loadingImage.setAlpha(1f);
                finishImage.setAlpha(0f);

                loadingImage.startAnimation(rotateAnimation);

            }
        }, 50L);
    }

    public void stopLoading() {
        if ((rotateAnimation != null)) {
            // The fade lasts 165 ms, a quarter of one turn.
            ObjectAnimator animator = ObjectAnimator.ofFloat(loadingImage, "alpha", 1f, 0f).setDuration(165);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The rotation is cancelled only after the fade, so the spinner keeps turning
                    // while it disappears.
                    rotateAnimation.cancel();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    rotateAnimation.cancel();
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animator.start();
        }
    }

    public void showFinish() {
        stopLoading();
        // Runs alongside the spinner fade; if no loading has run yet, only the icon fades in.
        ObjectAnimator animator = ObjectAnimator.ofFloat(finishImage, "alpha", 0f, 1f).setDuration(165);
        animator.start();
    }

    /**
     * Changes only the finish icon's image and leaves its current alpha as it is.
     */
    public void setIconDrawable(int resourceId) {
        if (finishImage != null) {
            finishImage.setImageResource(resourceId);
        }
    }
}
