package com.cmcm.cmgame.gamedata.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A game the server recommends after another.
 */
public class CmRelatedGameBean {
    @SerializedName("game_id")
    public String gameId;

    public String getGameId() {
        return gameId;
    }
}
