package com.cmcm.cmgame.membership.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A member's tool benefit and how many of it are left.
 */
public class Benefit {
    @SerializedName("name")
    public String name;
    @SerializedName("num")
    public int num;

    public int getNum() {
        return num;
    }
}
