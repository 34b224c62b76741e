// Stand-in for the outside video SDK's entry (sdk.base.media.api.player.PlayerProvider): its factory
// makes a SurfaceView and a player over the platform MediaPlayer, which plays URLs (the caller
// starts it once told it is prepared); a vid (the video platform's id) can't be resolved here, so
// opening one reports error 1 (MEDIA_ERROR_UNKNOWN).
package sdk.base.media.api.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import sdk.base.media.api.view.PlayerView;

public class PlayerProvider {
    public static VideoFactory getFactory() {
        return new VideoFactory() {
            @Override
            public PlayerView createVideoView(Context context) {
                return new SurfacePlayerView(context);
            }

            @Override
            public VideoPlayer createMediaPlayer(Context context, PlayerView view) {
                return new SystemPlayer(view);
            }
        };
    }

    static class SurfacePlayerView extends SurfaceView implements PlayerView {
        SurfacePlayerView(Context context) {
            super(context);
        }
    }

    static class SystemPlayer implements VideoPlayer {
        final PlayerView view;
        MediaPlayer player;
        boolean loop;
        OnVideoPreparedListener prepared;
        OnErrorListener error;
        OnInfoListener info;
        OnCompletionListener completion;

        SystemPlayer(PlayerView view) {
            this.view = view;
        }

        @Override public void setDisplayMode(int mode) {
            if (view instanceof SurfaceView) {
                ((SurfaceView) view).setScaleX(1f);
                ((SurfaceView) view).setScaleY(1f);
            }
        }
        @Override public void setOnVideoPreparedListener(OnVideoPreparedListener l) { prepared = l; }
        @Override public void setOnErrorListener(OnErrorListener l) { error = l; }
        @Override public void setOnInfoListener(OnInfoListener l) { info = l; }
        @Override public void setOnCompletionListener(OnCompletionListener l) { completion = l; }

        @Override
        public void openMediaPlayerByUrl(Context context, String url, long startPosition, long skipEnd) {
            stop();
            final MediaPlayer mp = new MediaPlayer();
            player = mp;
            try {
                mp.setDataSource(url);
                SurfaceHolder holder = view.getHolder();
                if (holder != null && holder.getSurface() != null && holder.getSurface().isValid()) {
                    mp.setDisplay(holder);
                }
                mp.setLooping(loop);
                mp.setOnPreparedListener(p -> {
                    if (startPosition > 0) p.seekTo((int) startPosition);
                    if (prepared != null) prepared.onVideoPrepared(this);
                });
                mp.setOnErrorListener((p, what, extra) -> error != null && error.onError(this, what, extra));
                mp.setOnInfoListener((p, what, extra) -> info != null && info.onInfo(this, what, extra));
                mp.setOnCompletionListener(p -> { if (completion != null) completion.onCompletion(this); });
                mp.prepareAsync();
            } catch (Exception e) {
                if (error != null) error.onError(this, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }

        @Override
        public void openMediaPlayer(Context context, UserInfo user, VideoInfo video, String definition, long startPosition, long skipEnd) {
            if (error != null) error.onError(this, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }

        @Override public void start() { if (player != null) player.start(); }
        @Override public void pause() { if (player != null && player.isPlaying()) player.pause(); }
        @Override public void suspend() { pause(); }
        @Override public void stop() {
            if (player != null) {
                player.release();
                player = null;
            }
        }
        @Override public boolean isPlaying() { return player != null && player.isPlaying(); }
        @Override public boolean isLoopback() { return loop; }
        @Override public void setLoopback(boolean l) {
            loop = l;
            if (player != null) player.setLooping(l);
        }
        @Override public long getCurrentPosition() { return player == null ? 0 : player.getCurrentPosition(); }
        @Override public void setPivot(float pivot) {
            if (view instanceof SurfaceView) ((SurfaceView) view).setPivotX(pivot);
        }
    }
}
