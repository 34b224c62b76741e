package com.cmcm.cmgame.bean;

/**
 * A pay channel's game token and when it expires (seconds since the epoch).
 */
public class GameTokenBean {
    public String game_token;
    public long expire_time;

    public String getGame_token() {
        return game_token;
    }

    public long getExpire_time() {
        return expire_time;
    }
}
