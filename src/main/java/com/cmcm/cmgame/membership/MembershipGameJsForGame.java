package com.cmcm.cmgame.membership;

import android.webkit.JavascriptInterface;

import com.cmcm.cmgame.activity.BaseH5GameActivity;
import com.cmcm.cmgame.membership.bean.MemberInfoRes;

import game.sdk.core.membership.MemberInfoLoader;

/**
 * The game page's membership bridge ("GameVipJS"): whether the user is a member, as the
 * membership server last said.
 */
public class MembershipGameJsForGame extends BaseGameJs {
    public MembershipGameJsForGame(BaseH5GameActivity activity) {
        super(activity);
    }

    @JavascriptInterface
    public boolean isVip() {
        MemberInfoRes info = MemberInfoLoader.getMemberInfo();
        return info != null && info.isVip();
    }

    /** Asks the membership server again; the page hears of it on its next isVip call. */
    @JavascriptInterface
    public void refreshMemberInfo() {
        MemberInfoLoader.pullMembershipData();
    }
}
