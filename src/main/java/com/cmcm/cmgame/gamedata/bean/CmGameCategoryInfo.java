package com.cmcm.cmgame.gamedata.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A category of a tab: its title and the names of its games.
 */
public class CmGameCategoryInfo {
    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
    @SerializedName("max_show_number")
    public int maxShowNumber;
    @SerializedName("games")
    public List<String> gameNames;
    @SerializedName("go_to")
    public String goTo;
    @SerializedName("back_to")
    public String backTo;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getMaxShowNumber() {
        return maxShowNumber;
    }

    public List<String> getGameNames() {
        return gameNames;
    }

    public String getGoTo() {
        return goTo;
    }

    public String getBackTo() {
        return backTo;
    }
}
