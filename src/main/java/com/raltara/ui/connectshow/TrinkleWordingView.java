/*
 * Swaps its text with a two-phase animation. The exit phase slides the view down by its measured
 * height while fading it out. When that phase ends, it applies the pending nextText and plays the
 * enter phase, which slides the view in from one height above while fading it in. Both animator
 * sets are built only once, on the first measure, because their distances depend on the measured
 * height.
 */
package com.raltara.ui.connectshow;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;

import uilib.components.QTextView;

public class TrinkleWordingView extends QTextView {

    /**
     * Text applied between the two phases; if it is null or empty, the current text stays but both
     * phases still play.
     */
    public String nextText;
    public AnimatorSet exitAnimator = new AnimatorSet();
    public AnimatorSet enterAnimator = new AnimatorSet();
    public boolean initialized = false;
    public TrinkleWordingView(Context context) {
        super(context);
    }

    public TrinkleWordingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Without this flag, each measure pass would add another listener to exitAnimator and
        // start the enter phase more than once.
        if (!initialized) {
            initAnimations();
        }
    }

    public void initAnimations() {
        //重置动画属性
        int h = getMeasuredHeight();
        Log.i("TrinkleWordingView", "init getHeight:" + h);
        // The exit moves from 0 down to h, so with h = 48 the view ends 48 px below its resting
        // spot at alpha 0.
        Animator translationAnimator = ObjectAnimator.ofFloat(this, "translationY", 0, h);
        Animator alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", 1, 0f);
        exitAnimator.playTogether(translationAnimator, alphaAnimator);
        exitAnimator.setDuration(300);
        exitAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                //退出动画结束，设置text，再播放enter动画.
                if (!TextUtils.isEmpty(nextText)) {
                    setText(nextText);
                }
                enterAnimator.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // The enter starts h above (-48 for h = 48) and returns to 0, so the new text drops in
        // from the top.
        translationAnimator = ObjectAnimator.ofFloat(this, "translationY", -h, 0);
        alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", 0f, 1);
        enterAnimator.playTogether(translationAnimator, alphaAnimator);
        enterAnimator.setDuration(300);
        initialized = true;
    }

}
