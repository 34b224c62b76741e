/*
 * Wraps an inflated QProgressBar that fills this layout, copies each value into both its primary
 * and secondary progress, and reports it to an optional listener. Values are set directly, or
 * animated upward by a main-looper Handler: setProgressWithAnim records the goal and posts a
 * message, and each handled message advances one unit and posts itself again. The handler body
 * takes the same monitor as the synchronized setters, so progress and pendingProgress are read and
 * written under one lock.
 */
package uilib.components;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;

import com.tencent.uilib.R;

import app.page.UiUtils;

public class QProgressBarView extends QLinearLayout {
	public Handler progressHandler = null;
	public QProgressBar progressBar = null;
	public ProgressChangeListener progressListener = null;
	/**
	 * Last value passed to setProgress, kept even when it is negative.
	 */
	public int progress = 0;
	/**
	 * Goal of the upward animation. The kAnim handler reads it on every tick, so raising it while
	 * a chain is running lets that chain carry on to the new value.
	 */
	public int pendingProgress = 0;
	public int targetProgress = 0;
	private static final int kChanged  = 1;
    private static final int kAnim = 2;

    public QProgressBarView(Context context) {
        super(context);
        addView(progressBar = (QProgressBar) UiUtils.inflateAppView(R.layout.tmps_layout_progress, null), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        initHandler();
    }

    private void initHandler() {
    	progressHandler = new Handler(Looper.getMainLooper()) {
		    @Override
		    public void handleMessage(Message msg) {
		    	int temp = -1;
		    	synchronized(QProgressBarView.this) {
			    	switch (msg.what) {
			    	// Moves two units toward targetProgress on each pass, capped at the target
			    	// going up and floored at 0 going down, and posts itself again without delay
			    	// until the two match; from 5 to a target of 10 it sets 7, 9 and then 10.
			    	case kChanged:
			    		temp = getProgress();
			    		if (targetProgress == temp) {
			    			break;
			    		}
			    		if (targetProgress > temp) {
			    			temp += 2;
			    			temp = temp > targetProgress ? targetProgress : temp;
			    		} else {
			    			temp -= 2;
			    		}
			    		setProgress(temp < 0 ? 0 : temp);
			    		progressHandler.sendEmptyMessage(kChanged);
			    		break;
			    	// Adds one unit every 2 ms until progress reaches pendingProgress, then stops
			    	// without posting again.
			    	case kAnim:
		    			if(progress< pendingProgress){
		    				setProgress(progress+1);
		    				progressHandler.sendEmptyMessageDelayed(kAnim, 2);
		    			}
		    			break;
			    	}
			    }
		 }};;
    }

    public QProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(progressBar = (QProgressBar) UiUtils.inflateAppView(R.layout.tmps_layout_progress, null), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        initHandler();
    }

    public synchronized int getProgress() {
    	return progress;
    }

    public synchronized void setProgress(final int progressValue) {
    	if(progressBar == null)return;
        // A negative value shows a full bar (100), but the negative number itself is still stored
        // and passed to the listener.
        if (progressValue >= 0) {
            progressBar.setProgress(progressValue);
            progressBar.setSecondaryProgress(progressValue);
        } else {
            progressBar.setProgress(100);

            progressBar.setSecondaryProgress(100);
        }
        if (progressListener != null) {
        progressListener.onProgressChanged(progressValue);
        }
        progress = progressValue;
    }

    public synchronized void setProgressChangeListener(ProgressChangeListener listener) {
    	progressListener = listener;
    }

    public interface ProgressChangeListener {
    	void onProgressChanged(int pv);
    }

    public synchronized void setProgressDrawable(Drawable progressDrawable) {
    	if(progressBar == null)return;
    	progressBar.setProgressDrawable(progressDrawable);
    }

	// A lower value is applied at once; a higher one is reached one step at a time.
	public synchronized void setProgressWithAnim(int step) {
		pendingProgress = step;
		if (progress > step) {
			setProgress(step);
		} else if (progress == step) {
			// ignore
		} else {
			progressHandler.sendEmptyMessageDelayed(kAnim, 2);
		}
	}
}
