/*
 * Declares volume get/set and a duration query for a player.
 */
package app.player;

public interface PlayerControl {

    void setVolume(int vol);

    int getVolume();

    long getDuration();

}
