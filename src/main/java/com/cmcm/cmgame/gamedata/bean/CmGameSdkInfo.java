package com.cmcm.cmgame.gamedata.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The server's game list with the ad slot ids that go with it.
 */
public class CmGameSdkInfo {
    @SerializedName("gamelist")
    public List<GameInfo> gameList;
    @SerializedName("adinfo")
    public AdInfo adInfo;
    public boolean fromRemote;

    public List<GameInfo> getGameList() {
        return gameList;
    }

    public AdInfo getAdInfo() {
        return adInfo;
    }

    public boolean isFromRemote() {
        return fromRemote;
    }

    public void setFromRemote(boolean fromRemote) {
        this.fromRemote = fromRemote;
    }
}
