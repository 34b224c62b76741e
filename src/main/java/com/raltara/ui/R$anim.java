package com.raltara.ui;

/**
 * Each constant re-exports the matching anim resource id from com.quarivik.wifisdkuipack.R, so callers
 * in this package resolve to that package's ids.
 */
public final class R$anim {
    public static final int tmps_q_dialog_bottom_in_anim = com.quarivik.wifisdkuipack.R.anim.tmps_q_dialog_bottom_in_anim;
    public static final int tmps_q_dialog_bottom_out_anim = com.quarivik.wifisdkuipack.R.anim.tmps_q_dialog_bottom_out_anim;
    public static final int tmps_q_dialog_center_in_anim = com.quarivik.wifisdkuipack.R.anim.tmps_q_dialog_center_in_anim;
    public static final int tmps_q_dialog_center_out_anim = com.quarivik.wifisdkuipack.R.anim.tmps_q_dialog_center_out_anim;

    public R$anim() {
    }
}
