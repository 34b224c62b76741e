/*
 * Wraps a VideoPlayer child in the AbsVideoView interface, forwarding sources, scaling, visibility
 * and playback calls to it and switching the inherited preview, video, loading, paused and playing
 * displays around those calls. The constructor adds the player as the first child and hooks two of
 * its events: the first rendering-start event sets the shared started flag and shows the video
 * after a short delay, and a stop event shows the preview. Completion behaviour is installed later
 * by prepare or setAutoLoop, and destroy clears started so a new first frame can be detected.
 */
package com.tencent.ep.feeds.video.player.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.RelativeLayout;

import com.tencent.ep.feeds.api.player.AbsVideoView;

public class QVideoView extends AbsVideoView {
    /**
     * Created once in the constructor and used by every override; being public, outside code can
     * reach the same instance.
     */
    public VideoPlayer player;

    public QVideoView(Context context) {
        super(context);
        RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(-1, -1);
        relativeLayoutParams.addRule(13);
        player = new VideoPlayer(context);
        player.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
                // 3 = MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START
                if (!started && what == 3) {
                    QVideoView.this.started = true;
                    // The started check limits showVideo to the first rendering start of a
                    // session, and the 60 ms post defers it past that event.
                    QVideoView.this.postDelayed(new Runnable() {
                        public void run() {
                            QVideoView.this.showVideo();
                        }
                    }, 60);
                }
                // Returning true reports every info event as handled.
                return true;
            }
        });
        player.setOnStopListener(new VideoPlayer.OnStopListener() {
            public void onStop() {
                QVideoView.this.showPreview(true);
            }
        });
        addView(player, 0, relativeLayoutParams);
    }

    /**
     * Video ids are ignored; only file paths and URLs reach the player.
     */
    @Override
    public void setSourceVid(String videoId) {
    }

    @Override
    public void setSourceFile(String filePath) {
        // A local path goes through Uri.parse like a URL, so a plain path such as /sdcard/a.mp4
        // yields a URI with no scheme.
        player.setVideoURI(Uri.parse(filePath));
    }

    @Override
    public void setSourceUrl(String videoUrl) {
        player.setVideoURI(Uri.parse(videoUrl));
    }

    @Override
    public void prepare(final OnCompleteListener onCompleteListener, final boolean loop) {
        // With a null listener nothing is installed, so a completion listener set earlier by
        // setAutoLoop stays in place.
        if (onCompleteListener != null) {
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // Posting runs the started reset, the preview and the caller's onComplete, in
                    // that order, on the view's UI thread.
                    QVideoView.this.post(new Runnable() {
                        public void run() {
                            QVideoView.this.started = false;
                            QVideoView.this.showPreview(loop);
                            onCompleteListener.onComplete();
                        }
                    });
                }
            });
        }
    }

    @Override
    public void setPivot(float x, float y) {
        player.setPivot(x, y);
    }

    @Override
    public void setScale(float scale) {
        player.setScale(scale);
    }

    @Override
    public void setVisibility(int visibility) {
        // Both this view and the player child receive the same visibility.
        super.setVisibility(visibility);
        player.setVisibility(visibility);
    }

    @Override
    public void setAutoLoop(boolean autoLoop) {
        // Uses the same setter as prepare, so whichever runs last decides completion behaviour;
        // false passes null, dropping a listener installed by prepare too.
        if (autoLoop) {
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer mediaPlayer) {
                    QVideoView.this.player.start();
                }
            });
        } else {
            player.setOnCompletionListener(null);
        }
    }

    @Override
    public void release() {
        player.start();
        showLoading();
    }

    @Override
    public void play() {
        player.pause();
        showPaused();
    }

    @Override
    public void stop2() {
        player.start();
        showPlaying();
    }

    @Override
    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    @Override
    public void reset() {
        player.reset();
    }

    @Override
    public void pause2() {
        player.pausePlayback();
    }

    @Override
    public boolean isPlaying() {
        return player.isPlaying();
    }

    @Override
    public void destroy() {
        // Clearing started lets the next rendering-start event trigger showVideo again.
        started = false;
        player.destroy();
    }
}
