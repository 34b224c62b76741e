package com.cmcm.cmgame.gamedata.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One tab of the game centre.
 */
public class CmGameClassifyTabInfo {
    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
    @SerializedName("sort_last_play")
    public boolean sortLastPlay;
    @SerializedName("categories")
    public List<CmGameCategoryInfo> categories;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSortLastPlay() {
        return sortLastPlay;
    }

    public List<CmGameCategoryInfo> getCategories() {
        return categories;
    }
}
