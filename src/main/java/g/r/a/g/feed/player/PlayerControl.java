package g.r.a.g.feed.player;

/**
 * 播放视频 控制
 */
public interface PlayerControl {
    /**
     * Start the video playing.
     */
    void requestPlay(Playable targetPlayer);

    /**
     * Pause the video.
     */
    void pause();

    void release();

    /**
     * Makes newTarget current, whether or not a video is playing.
     */
    void replace(Playable newTarget);

    /**
     * 延迟解除 pause 的锁定
     */
    void resetLater();
}
