/*
 * Lazily created singleton that holds at most one NiceVideoPlayer; attaching a different player
 * releases and drops the previous one first.
 */
package app.player;

import vallavel.com.novel.video.NiceVideoPlayer;

public class PlayerManager {
    public static PlayerManager playerManager;
    public NiceVideoPlayer player;

    public static synchronized PlayerManager getInstance() {
        if (playerManager == null) {
            playerManager = new PlayerManager();
        }
        return playerManager;
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * 设置当前播放器对象
     */
    public void attachPlayer(NiceVideoPlayer player) {
        // Reattaching the same instance does nothing, so a player that is already attached is
        // never released by this call.
        if (this.player != player) {
            release();
            this.player = player;
        }
    }

}
