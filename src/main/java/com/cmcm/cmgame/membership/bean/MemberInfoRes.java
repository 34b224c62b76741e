package com.cmcm.cmgame.membership.bean;

import com.google.gson.annotations.SerializedName;

import net.sydalor.ApiResponse;

/**
 * The membership server's reply for the signed-in user: whether they are a member, until when, and
 * their tool benefits.
 */
public class MemberInfoRes extends ApiResponse {
    @SerializedName("is_vip")
    public boolean vip;
    @SerializedName("mix")
    public boolean mix;
    @SerializedName("member_icon")
    public boolean memberIcon;
    @SerializedName("expires")
    public int expires;
    @SerializedName("tips_expired_mills")
    public long tipsExpiredMills;
    @SerializedName("tool_benefits")
    public Benefit[] toolBenefits;

    public boolean isVip() {
        return vip;
    }

    public boolean isMix() {
        return mix;
    }

    public boolean hasMemberIcon() {
        return memberIcon;
    }

    public int getExpires() {
        return expires;
    }

    public long getTipsExpiredMills() {
        return tipsExpiredMills;
    }

    public Benefit[] getToolBenefits() {
        return toolBenefits;
    }
}
