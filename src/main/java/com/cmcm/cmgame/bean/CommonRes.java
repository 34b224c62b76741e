package com.cmcm.cmgame.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The status every account reply carries: ret 0 is success.
 */
public class CommonRes {
    @SerializedName("ret")
    public int ret;
    @SerializedName("msg")
    public String msg;

    public int getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }
}
