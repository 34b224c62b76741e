package com.cmcm.cmgame.gamedata.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The tabs of the game centre, each with its categories of games.
 */
public class CmGameClassifyTabsInfo {
    @SerializedName("tabs")
    public List<CmGameClassifyTabInfo> tabs;
    @SerializedName("order_version")
    public int orderVersion;
    public boolean fromRemote;

    public List<CmGameClassifyTabInfo> getTabs() {
        return tabs;
    }

    public int getOrderVersion() {
        return orderVersion;
    }

    public boolean isFromRemote() {
        return fromRemote;
    }

    public void setFromRemote(boolean fromRemote) {
        this.fromRemote = fromRemote;
    }
}
