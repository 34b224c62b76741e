package app.model;

import java.io.Serializable;

/**
 * Reward settings of the game-day list: coins per task, play seconds and the coin's name.
 */
public class SetInfo implements Serializable {
    public float point;
    public int playTime;
    public String coinName;

    public float getPoint() { return point; }
    public int getPlayTime() { return playTime; }
    public String getCoinName() { return coinName; }
}
