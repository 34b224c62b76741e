/*
 * Adapts either a progress bar or a fallback view to ProgressView, and estimates transfer speed
 * from successive byte samples. Each display call goes to the progress bar when one was given,
 * else to the fallback view only if that view itself implements ProgressView. Each constructor
 * sets one of the two. update keeps the latest sample, so each call measures against the one
 * before it.
 */
package app.software.ui;

import android.content.Context;
import android.view.View;

import app.software.contract.ProgressView;
import uilib.components.QProgressTextBarView;

public class ProgressTracker implements ProgressView{

    public long lastBytes;
    public long lastTime;
    public double speed = -1;
    public Context context;
    public View fallbackView;
    public QProgressTextBarView progressBar;

    public ProgressTracker(Context context, QProgressTextBarView progressBar) {
        this.context = context;
        this.progressBar = progressBar;
    }

    /**
     * On the fallback path, visibility changes too need the view to implement ProgressView.
     */
    public void setVisibility(int visibility) {
        if (progressBar != null) {
            progressBar.setVisibility(visibility);
        } else if (fallbackView != null && fallbackView instanceof ProgressView) {
            fallbackView.setVisibility(visibility);
        }
    }

    public double getSpeed() {
        return speed;
    }

    /**
     * Never returns null: with neither view set, it creates a new empty View on each call.
     */
    public View getView() {
        View view;
        if (progressBar != null) {
            view = progressBar;
        } else if (fallbackView != null) {
            view = fallbackView;
        } else {
            view = new View(context);
        }
        return view;
    }

    @Override
    public void setProgress(int paramInt)  {
        if (progressBar != null) {
            progressBar.setProgress(paramInt);
        } else if (fallbackView != null && fallbackView instanceof ProgressView) {
            ((ProgressView) fallbackView).setProgress(paramInt);
        }
    }

    @Override
    public void setProgressText(String text)  {
        if (progressBar != null) {
            progressBar.setProgressText(text);
        } else if (fallbackView != null && fallbackView instanceof ProgressView) {
            ((ProgressView) fallbackView).setProgressText(text);
        }
    }

    public ProgressTracker(Context context, View view) {
        this.context = context;
        this.fallbackView = view;
    }

    /**
     * A speed of -1 means no rate has been measured since the last reset.
     */
    public void reset() {
        this.speed = -1;
        this.lastBytes = 0L;
        this.lastTime = 0L;
    }

    /**
     * A rate is computed only when both the byte counts and the times increase and the previous
     * sample is positive. For example, going from 1,000 to 6,000 bytes over 2,000 ms gives 2,500
     * bytes per second. Otherwise the old speed is kept, but the sample still becomes the new
     * baseline.
     */
    public void update(long bytes, long timeInMills) {
        // 按两次采样的差值计算每秒速度
        if ((bytes > lastBytes) && (lastBytes > 0L)) {
            if ((timeInMills > lastTime) && (lastTime > 0L)) {
                speed = ((bytes - lastBytes) * 1.0D) / (1.0D * (timeInMills - this.lastTime) / 1000.0D);
            }
        }
        this.lastBytes = bytes;
        this.lastTime = timeInMills;
    }

}
