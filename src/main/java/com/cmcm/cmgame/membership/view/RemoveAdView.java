package com.cmcm.cmgame.membership.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.cmcm.cmgame.R;

import app.util.ContextUtils;
import game.sdk.core.membership.MemberView;

/**
 * The "remove ads" label laid over an ad: tapping it offers membership through the host app's
 * member view (where there is one). The source says which ad it covers.
 */
public class RemoveAdView extends TextView implements View.OnClickListener {
    public int source;
    public int style;

    public RemoveAdView(Context context) {
        super(context);
        setId(R.id.remove_ad_tv);
        setText(R.string.cmgame_sdk_label_remove_ad);
        setGravity(Gravity.CENTER);
        setOnClickListener(this);
    }

    public void setSource(int source) {
        this.source = source;
    }

    /** 102: the small label with its own background. */
    public void applyStyle(int style) {
        this.style = style;
        setBackgroundResource(R.drawable.cmgame_sdk_remove_ad_bg);
        setTextColor(0xFFFFFFFF);
        int pad = (int) (getResources().getDisplayMetrics().density * 6);
        setPadding(pad, pad / 2, pad, pad / 2);
    }

    @Override
    public void onClick(View v) {
        MemberView memberView = ContextUtils.getMemberView();
        if (memberView != null && getContext() instanceof android.app.Activity) {
            memberView.attachTo((android.app.Activity) getContext());
            memberView.showPay(new MemberView.PayOrder("remove_ad_" + source), new MemberView.MemberStatus(false, 0L, ""));
        }
    }
}
