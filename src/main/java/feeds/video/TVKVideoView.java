/*
 * Puts a player-library video view inside an AbsVideoView and steers its media player through an
 * integer playState. The constructor gets the view and player from PlayerProvider's factory, adds
 * the view and registers prepared and error callbacks; it returns early when any piece is missing.
 * Most commands post a Runnable, so they and the callbacks change state in order on the UI thread.
 * A source is set by URL or vid. From 1, release() opens it as 3 and the prepared callback starts
 * it as 4; play() pauses it as 5, stop2() resumes it and destroy() stops it back to 1.
 */
package feeds.video;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.tencent.ep.feeds.api.player.AbsVideoView;

import sdk.base.media.api.player.PlayerProvider;
import sdk.base.media.api.player.UserInfo;
import sdk.base.media.api.player.VideoFactory;
import sdk.base.media.api.player.VideoInfo;
import sdk.base.media.api.player.VideoPlayer;
import sdk.base.media.api.view.PlayerView;

/** @noinspection unused*/
public class TVKVideoView extends AbsVideoView {
    /**
     * Vid source; built on the first setSourceVid call and afterwards only given a new vid.
     */
    public VideoInfo vidInfo;

    /**
     * URL source; release() opens it only when videoInfo or vidInfo is still null.
     */
    public String sourceUrl;
    public UserInfo videoInfo;

    /**
     * Stays null when the factory, its view or its player is missing, so each method checks it
     * first.
     */
    public VideoPlayer mediaPlayer;

    /**
     * Raised when a setter gets a source different from the current one; the setters lower it
     * again only outside state 3 while nothing is open.
     */
    public boolean sourceChanged;
    /**
     * Set when an open call is issued and cleared by the error callback; the setters open only
     * while it is false.
     */
    public boolean mediaOpened;
    // 1 ready to open, 3 opening, 4 playing, 5 paused
    public int playState;
    public int nextState;

    public TVKVideoView(Context context) {
        super(context);
        long createBegin = System.currentTimeMillis();
        VideoFactory factory = PlayerProvider.getFactory();
        if (factory == null) {
            return;
        }
        PlayerView videoView = factory.createVideoView(context);
        if (videoView == null) {
            return;
        }
        // Index 0 puts the player's view first among the children, so it draws beneath the others.
        addView((View) videoView, 0);
        long createEnd = System.currentTimeMillis();
        VideoPlayer newMediaPlayer = factory.createMediaPlayer(context, videoView);
        this.mediaPlayer = newMediaPlayer;
        if (newMediaPlayer == null) {
            return;
        }
        newMediaPlayer.setDisplayMode(2);
        // A prepared video starts while the view still waits for it (3); one stopped meanwhile
        // stays prepared (2) until release() starts it.
        this.mediaPlayer.setOnVideoPreparedListener(new VideoPlayer.OnVideoPreparedListener() {
            @Override
            public void onVideoPrepared(VideoPlayer player) {
                // The update is posted so it runs on the UI thread in order with the posted
                // commands.
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (playState == 3) {
                            playState = 4;
                            mediaPlayer.start();
                            started = true;
                            showVideo();
                        } else {
                            playState = 2;
                        }
                    }
                });
            }
        });
        this.mediaPlayer.setOnErrorListener(new VideoPlayer.OnErrorListener() {
            @Override
            public boolean onError(VideoPlayer player, int what, int extra) {
                // Any error drops back to ready (1) with mediaOpened false, so the next release()
                // from state 1 opens the source again.
                post(new Runnable() {
                    @Override
                    public void run() {
                        playState = 1;
                        mediaOpened = false;
                        showPreview(true);
                    }
                });
                return false;
            }
        });
        this.mediaPlayer.setOnInfoListener(new VideoPlayer.OnInfoListener() {
        });
        this.playState = 0;
    }

    @Override
    public void setSourceFile(String sourceFile) {
        setSourceUrl(sourceFile);
    }

    @Override
    public void setSourceUrl(final String sourceUrl) {
        // Null or empty input returns at once without posting anything.
        if (TextUtils.isEmpty(sourceUrl)) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (!sourceUrl.equals(TVKVideoView.this.sourceUrl)) {
                    TVKVideoView.this.sourceUrl = sourceUrl;
                    TVKVideoView.this.sourceChanged = true;
                }

                TVKVideoView.this.nextState = 0;
                // State 3 means an open was requested before a source existed, for example by
                // release() from state 0 or by stop2() from 1, so the URL opens here. Any other
                // state, even 4 or 5, becomes 1 and waits for release().
                if (playState == 3) {
                    if (!TVKVideoView.this.mediaOpened) {
                        if (mediaPlayer == null) {
                            return;
                        }
                        mediaPlayer.openMediaPlayerByUrl(getContext(), sourceUrl, 0, 0);
                        TVKVideoView.this.mediaOpened = true;
                    }
                } else {
                    TVKVideoView.this.playState = 1;
                    if (!TVKVideoView.this.mediaOpened && TVKVideoView.this.sourceChanged) {
                        TVKVideoView.this.sourceChanged = false;
                    }
                }
            }
        });
    }

    @Override
    public void setSourceVid(final String videoId) {
        if (TextUtils.isEmpty(videoId)) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                // One empty UserInfo is created and kept for every later vid.
                if (videoInfo == null) {
                    videoInfo = new UserInfo("", "");
                }
                // The first vid builds the VideoInfo without raising sourceChanged. Later vids
                // raise it only when they differ, so "a" then "b" marks a change but "a" twice
                // does not.
                if (vidInfo == null) {
                    vidInfo = new VideoInfo(2, videoId, "");
                } else if (!videoId.equals(vidInfo.getVid())) {
                    vidInfo.setVid(videoId);
                    sourceChanged = true;
                }

                nextState = 0;

                // Same rule as setSourceUrl: open now only if state 3 is waiting with nothing
                // opened.
                if (playState == 3) {
                    if (!mediaOpened) {
                        if (mediaPlayer == null) {
                            return;
                        }
                        mediaPlayer.openMediaPlayer(getContext(), videoInfo, vidInfo, "fhd", 0, 0);
                        TVKVideoView.this.mediaOpened = true;
                    }
                } else {
                    TVKVideoView.this.playState = 1;
                    if (!TVKVideoView.this.mediaOpened && sourceChanged) {
                        sourceChanged = false;
                    }
                }

            }
        });
    }

    @Override
    public void play() {
        post(new Runnable() {
            @Override
            public void run() {
                // Works as a pause. Playing (4) becomes paused (5) and the player pauses, a
                // requested open (3) goes back to 1, and the paused look is shown unless the
                // player is missing.
                if (playState == 4) {
                    TVKVideoView.this.playState = 5;
                    if (mediaPlayer == null) {
                        return;
                    }
                    mediaPlayer.pause();
                } else if (playState == 3) {
                    TVKVideoView.this.playState = 1;
                }
                showPaused();
            }
        });

    }

    @Override
    public void pause2() {
        // Runs at once, not posted, so it can reach the player before commands still queued.
        if (mediaPlayer == null) {
            return;
        }
        mediaPlayer.suspend();
    }

    @Override
    public void stop2() {
        post(new Runnable() {
            @Override
            public void run() {
                // Starts playback from prepared (2) or paused (5). From 1 it only requests an open
                // (3) without opening anything; release() then keeps state 3 without opening, so
                // the open comes from a later setter call.
                if (playState == 2 || playState == 5) {
                    TVKVideoView.this.playState = 4;
                    if (mediaPlayer == null) {
                        return;
                    }
                    mediaPlayer.start();
                    showPlaying();
                } else if (playState == 3) {
                    showLoading();
                } else if (playState == 1) {
                    TVKVideoView.this.playState = 3;
                    showLoading();
                }

            }
        });
    }

    @Override
    public void reset() {
        if (mediaPlayer == null) {
            return;
        }
        mediaPlayer.setDisplayMode(0);
    }

    @Override
    public void release() {
        post(new Runnable() {
            @Override
            public void run() {
                if (mediaPlayer == null) {
                    return;
                }
                Context context = getContext();
                // A video prepared while not wanted (2) starts now. Any other state ends as 3 with
                // the loading view, but only state 1 issues an open, by vid when both vid objects
                // exist and otherwise by URL.
                if (playState == 2) {
                    TVKVideoView.this.playState = 4;
                    mediaPlayer.start();
                    started = true;
                    showVideo();
                    return;
                } else {
                    if (playState == 1) {
                        if (videoInfo != null && vidInfo != null) {
                            mediaPlayer.openMediaPlayer(context, videoInfo, vidInfo, "fhd", 0, 0);
                            TVKVideoView.this.mediaOpened = true;
                            Log.i("TVKVideoView", mediaPlayer.hashCode() + " start openMediaPlayer " + playState + " vid " + vidInfo.getVid());
                        } else {
                            mediaPlayer.openMediaPlayerByUrl(context, sourceUrl, 0, 0);
                            TVKVideoView.this.mediaOpened = true;
                            Log.i("TVKVideoView", mediaPlayer.hashCode() + " start openMediaPlayerByUrl " + playState + " url " + sourceUrl);
                        }
                    }
                    TVKVideoView.this.playState = 3;
                }
                showLoading();
            }
        });
    }

    @Override
    public void destroy() {
        post(new Runnable() {
            @Override
            public void run() {
                started = false;
                // A requested open (3) just returns to 1. Playing or paused stops the player and
                // applies again the loop flag read before stop(). State 2 is left as is, and the
                // preview is shown unless the player is missing in 4 or 5.
                if (playState == 3) {
                    playState = 1;
                } else if (playState == 4 || playState == 5) {
                    if (mediaPlayer == null) {
                        return;
                    }
                    boolean autoLoop = mediaPlayer.isLoopback();
                    playState = 1;
                    mediaPlayer.stop();
                    mediaPlayer.setLoopback(autoLoop);
                }
                showPreview(true);
            }
        });
    }

    @Override
    public void setAutoLoop(boolean loop) {
        if (mediaPlayer == null) {
            return;
        }
        mediaPlayer.setLoopback(loop);
    }

    @Override
    public boolean isPlaying() {
        // Asks the player rather than playState, and reports false without a player.
        if (mediaPlayer == null) {
            return false;
        }
        return mediaPlayer.isPlaying();
    }

    @Override
    public void prepare(OnCompleteListener onCompleteListener, boolean autoStart) {
        // A null listener skips registration; the end of the video brings the preview back.
        if (onCompleteListener == null || mediaPlayer == null) {
            return;
        }
        // On completion the view returns to 1, shows the preview with autoStart and then calls the
        // caller's listener, all on the UI thread.
        mediaPlayer.setOnCompletionListener(new VideoPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(VideoPlayer player) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        started = false;
                        playState = 1;
                        showPreview(autoStart);
                        onCompleteListener.onComplete();
                    }
                });
            }
        });
    }

    @Override
    public long getCurrentPosition() {
        if (mediaPlayer == null) {
            return 0;
        }
        return mediaPlayer.getCurrentPosition();
    }

    @Override
    public void setPivot(float pivot, float ratio) {
        if (mediaPlayer == null) {
            return;
        }
        mediaPlayer.setPivot(pivot);
    }

    @Override
    public void setScale(float scale) {

    }
}
