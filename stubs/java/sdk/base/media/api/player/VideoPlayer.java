// Stand-in for the outside video SDK's player (sdk.base.media.api.player.VideoPlayer): the members
// the feeds' TVKVideoView calls. The listeners' callbacks have empty defaults.
package sdk.base.media.api.player;

import android.content.Context;

public interface VideoPlayer {
    interface OnVideoPreparedListener {
        default void onVideoPrepared(VideoPlayer player) {
        }
    }

    interface OnErrorListener {
        default boolean onError(VideoPlayer player, int what, int extra) {
            return false;
        }
    }

    interface OnInfoListener {
        default boolean onInfo(VideoPlayer player, int what, Object extra) {
            return false;
        }
    }

    interface OnCompletionListener {
        default void onCompletion(VideoPlayer player) {
        }
    }

    void setDisplayMode(int mode);

    void setOnVideoPreparedListener(OnVideoPreparedListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setOnInfoListener(OnInfoListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void openMediaPlayerByUrl(Context context, String url, long startPosition, long skipEnd);

    void openMediaPlayer(Context context, UserInfo user, VideoInfo video, String definition, long startPosition, long skipEnd);

    void start();

    void pause();

    void suspend();

    void stop();

    boolean isPlaying();

    boolean isLoopback();

    void setLoopback(boolean loop);

    long getCurrentPosition();

    void setPivot(float pivot);
}
