package g.r.a.g.feed.player;

/**
 * 视屏播放 状态
 *
 */

public interface Playable {

    /**
     * Whether the player has been prepared.
     */
    boolean isPrepared();

    /**
     * 是否播放中
     *
     * @return
     */
    boolean isPlaying();

    /**
     * Whether playback is stopped.
     */
    boolean isStopped();
}
