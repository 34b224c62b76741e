package com.tencent.ep.feeds.video.player.view;

import android.content.Context;
import android.widget.VideoView;

/**
 * The local-file and URL player under QVideoView: the platform VideoView with a pivot/scale for the
 * frame and a stop callback (told when playback is stopped, so the preview comes back).
 */
public class VideoPlayer extends VideoView {

    public interface OnStopListener {
        void onStop();
    }

    public OnStopListener stopListener;

    public VideoPlayer(Context context) {
        super(context);
    }

    public void setOnStopListener(OnStopListener listener) {
        this.stopListener = listener;
    }

    public void setPivot(float x, float y) {
        setPivotX(x);
        setPivotY(y);
    }

    public void setScale(float scale) {
        setScaleX(scale);
        setScaleY(scale);
    }

    /** Back to the start of the video, paused. */
    public void reset() {
        if (isPlaying()) {
            pause();
        }
        seekTo(0);
    }

    /** Pauses without releasing, for a page that goes to the background. */
    public void pausePlayback() {
        if (isPlaying()) {
            pause();
        }
    }

    public void destroy() {
        stopPlayback();
        if (stopListener != null) {
            stopListener.onStop();
        }
    }
}
