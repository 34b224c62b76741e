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
}
