package com.cmcm.cmgame.gamedata.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * The ad pool config of the game SDK: one entry per ad position.
 */
public class CmGameAdConfig {
    @SerializedName("ad_config")
    public List<Map<String, Object>> adConfig;
    public boolean fromRemote;

    public List<Map<String, Object>> getAdConfig() {
        return adConfig;
    }

    public boolean isFromRemote() {
        return fromRemote;
    }

    public void setFromRemote(boolean fromRemote) {
        this.fromRemote = fromRemote;
    }
}
