/*
 * Callbacks for play, pause, completion, error and mute-state changes.
 */
package app.player;

public interface PlayerListener {

    void onPlay();

    void onPause();

    void onComplete();

    void onError();

    void onMuteChanged(boolean mute);
}
