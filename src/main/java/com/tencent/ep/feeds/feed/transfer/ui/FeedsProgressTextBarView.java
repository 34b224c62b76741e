/*
 * Shows a horizontal progress bar with a range of 0 to 100 and a centred text label drawn over it,
 * both stacked in one FrameLayout. setProgress stores the raw value and writes it to the bar. When
 * correction is switched on and onLayout has recorded the width, updateProgressBar replaces the
 * bar value with a rescaled one. setProgressWithAnim walks the value upward through main-looper
 * handler messages, one step every 2 ms. Callers and the handler share progress, targetProgress
 * and pendingProgress, and all of them lock on the view itself.
 */
package com.tencent.ep.feeds.feed.transfer.ui;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.ep.feeds.R;

import g.r.a.g.context.ServiceContext;
import app.feeds.util.StatusBarUtils;

/**
 * 可以自定义进度和进度文字
 */
public class FeedsProgressTextBarView extends LinearLayout{
    /**
     * Last value passed to setProgress, kept as given even when negative; the bar itself may show
     * a rescaled or filled value instead.
     */
    private int progress;
    private TextView progressText;
    private ProgressBar progressBar;
    /**
     * When false, the bar shows progress unchanged. initView resets this to false, so
     * setCorrectProgress(true) must come before layout for onLayout to compute the scale.
     */
    private boolean correctProgress;
    private Context context;
    private FrameLayout progressContainer;

    /**
     * Width-derived terms for updateProgressBar, filled in by onLayout; sizeReady stays false
     * until then, so setProgress skips the rescale.
     */
    private int offset = 0;
    private int scale = 0;
    private int width = 0;
    private boolean sizeReady = false;

    /**
     * Value that the step-by-step animation climbs toward.
     */
    private int targetProgress;

    public FeedsProgressTextBarView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public FeedsProgressTextBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public int getProgress(){
        return progress;
    }

    @Override
    protected void onLayout(boolean isInit, int left, int top, int right, int bottom) {
        // The width and both terms are recomputed on every layout pass while correction is on, so
        // a resize refreshes the mapping of the current progress.
        if(correctProgress){
            width = right - left;

            float density = context.getResources().getDisplayMetrics().density;

            // With density 1.5 and a view 300 px wide, scale becomes 296 and offset 200.
            scale = width - (int) (4 * density / 1.5f);
            offset = (int) (200 * density / 1.5f);
            sizeReady = true;
            updateProgressBar();
        }
        super.onLayout(isInit, left, top, right, bottom);
    }

    public void setCorrectProgress(boolean correctProgress) {
        this.correctProgress = correctProgress;
    }

    public synchronized void setProgress(int progress) {
        if(progressBar == null){
            return;
        }

        // A negative value fills the bar completely, yet the negative number itself is what gets
        // stored in progress.
        if(progress>=0) {
            progressBar.setProgress(progress);
        }
        else{
            progressBar.setProgress(100);
        }
        this.progress = progress;
        // Before the first corrected layout, or with correction off, the plain value just written
        // is left on the bar.
        if(!sizeReady||!correctProgress)
            return;
        updateProgressBar();
    }

    public void setProgressText(String text) {
        progressText.setText(text);
    }

    public void setProgressTextVisible(int visibility) {
        progressText.setVisibility(visibility);
    }

    private void initView(){
        setCorrectProgress(false);

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        // The bar drawable is a stroked rounded background under a vertically graded front, which
        // a ClipDrawable reveals from the left in proportion to the progress.
        GradientDrawable background = new GradientDrawable();
        background.setColor(ServiceContext.getInstance().getAppContext().getResources().getColor(R.color.tmps_feed_progress_color_bg));
        background.setCornerRadius(4);
        background.setStroke(
                1,
                ServiceContext.getInstance().getAppContext().getResources().getColor(R.color.tmps_feed_progress_color_stroke));

        GradientDrawable front = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{
                        ServiceContext.getInstance().getAppContext().getResources().getColor(R.color.tmps_feed_progress_color_start),
                        ServiceContext.getInstance().getAppContext().getResources().getColor(R.color.tmps_feed_progress_color)
                });
        front.setCornerRadius(4);
        ClipDrawable clipDrawable = new ClipDrawable(front, Gravity.LEFT, ClipDrawable.HORIZONTAL);

        LayerDrawable drawable = new LayerDrawable(new Drawable[]{background, clipDrawable});
        // These ids let ProgressBar find which layer is the track and which one to clip by level.
        drawable.setId(0, android.R.id.background);
        drawable.setId(1, android.R.id.progress);

        progressContainer = new FrameLayout(context);

        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        progressBar.setProgressDrawable(drawable);

        progressText = new TextView(context);
        progressText.setTextSize(14);
        progressText.setTextColor(ServiceContext.getInstance().getAppContext().getResources().getColor(R.color.tmps_feed_text_black));
        progressText.setGravity(Gravity.CENTER);

        // Bar and text share these params, so the text, added second, fills the bar area and sits
        // centred on top of it.
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT,
                Gravity.CENTER);

        progressContainer.addView(progressBar, flp);
        progressContainer.addView(progressText, flp);

        progressContainer.setMinimumHeight(StatusBarUtils.dpToPx(context, 30));
        progressContainer.setMinimumWidth(StatusBarUtils.dpToPx(context, 60));

        LinearLayout.LayoutParams llp = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        addView(progressContainer, llp);
    }

    public void updateProgressBar(){
        // Guards the division below; width stays zero until onLayout runs with correction on.
        if(width==0){
            return;
        }
        // Maps progress onto the bar. With width 300, scale 296 and offset 200, progress 50 gives
        // 15000/300 = 50, plus 1 makes 51, and 100 gives 29800/300 = 99, plus 1 makes 100.
        int des = offset + scale * progress;
        int ret = des/width;

        // Zero stays zero, so an empty bar shows no sliver; any other value is bumped up by one
        // after the truncating division.
        if(progress != 0){
            ret += 1;
        }

        progressBar.setProgress(ret);
    }

    /** 伪造进度相关 */

    private int pendingProgress;

    /**
     * Moving down jumps straight to the target, moving up starts the stepping chain in the
     * handler, and an equal value does nothing.
     */
    public synchronized void setProgressWithAnim(int progress) {
        targetProgress = progress;

        if(this.progress > targetProgress){
            setProgress(targetProgress);
        }
        else if(this.progress != targetProgress){
            progressHandler.sendEmptyMessageDelayed(2, 2);
        }
    }

    /**
     * Runs on the main thread and takes the view's lock, so its read-modify-write of progress
     * cannot interleave with setProgress or setProgressWithAnim called from other threads.
     */
    private Handler progressHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            synchronized (FeedsProgressTextBarView.this){
                switch (msg.what){
                    // Moves progress toward pendingProgress by up to 2 per message, capped so it
                    // never overshoots upward and floored at 0. It then re-posts itself with no
                    // delay until the two are equal.
                    case 1:
                        int current = getProgress();
                        if(pendingProgress==current){
                            return;
                        }
                        else if(pendingProgress>current){
                            current = current + 2>pendingProgress?pendingProgress:current + 2;
                        }
                        else{
                            current -= 2;
                        }
                        if (current<0) current = 0;
                        setProgress(current);
                        progressHandler.sendEmptyMessage(1);
                        break;
                    case 2:
                        // Adds 1 and re-posts with a 2 ms delay until progress reaches
                        // targetProgress, so a climb from 0 to 100 takes 100 messages.
                        if(progress<targetProgress){
                            setProgress(progress + 1);
                            progressHandler.sendEmptyMessageDelayed(2, 2);
                        }
                        break;
                }
            }
        }
    };
}
