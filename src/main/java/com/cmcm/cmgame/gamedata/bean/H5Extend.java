package com.cmcm.cmgame.gamedata.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Display extras of a game's H5 page.
 */
public class H5Extend {
    @SerializedName("landscape")
    public boolean landscapeGame;
    @SerializedName("game_id_server")
    public int gameIdServer;
    @SerializedName("menu_style")
    public String menuStyle;

    public boolean isLandscapeGame() {
        return landscapeGame;
    }

    public int getGameIdServer() {
        return gameIdServer;
    }

    public String getMenuStyle() {
        return menuStyle;
    }

    @SerializedName("reward_video_id")
    public String rewardVideoID;
    @SerializedName("full_video_id")
    public String fullVideoID;
    @SerializedName("express_interaction_id")
    public String expressInteractionID;

    /** The game's own ad slots; empty ones fall back to the app's (AdIds). */
    public String getRewardVideoID() {
        return rewardVideoID;
    }

    public String getFullVideoID() {
        return fullVideoID;
    }

    public String getExpressInteractionID() {
        return expressInteractionID;
    }
}
