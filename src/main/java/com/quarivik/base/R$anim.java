package com.quarivik.base;

/**
 * Each field copies the same-named id from com.quarivik.wifisdkuipack, so code in this package reads
 * the same animation ids under its own name.
 */
@SuppressWarnings("all")
public final class R$anim {
  public static final int tmps_q_dialog_bottom_in_anim = com.quarivik.wifisdkuipack.R$anim.tmps_q_dialog_bottom_in_anim;
  public static final int tmps_q_dialog_bottom_out_anim = com.quarivik.wifisdkuipack.R$anim.tmps_q_dialog_bottom_out_anim;
  public static final int tmps_q_dialog_center_in_anim = com.quarivik.wifisdkuipack.R$anim.tmps_q_dialog_center_in_anim;
  public static final int tmps_q_dialog_center_out_anim = com.quarivik.wifisdkuipack.R$anim.tmps_q_dialog_center_out_anim;
}
