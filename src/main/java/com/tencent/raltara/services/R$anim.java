/*
 * Re-exports the four dialog animation ids of com.quarivik.wifisdkuipack.R.anim under this
 * package, as in/out pairs for the names bottom and center.
 */
package com.tencent.raltara.services;

public final class R$anim {
  public static final int tmps_q_dialog_bottom_in_anim = com.quarivik.wifisdkuipack.R.anim.tmps_q_dialog_bottom_in_anim;

  public static final int tmps_q_dialog_bottom_out_anim = com.quarivik.wifisdkuipack.R.anim.tmps_q_dialog_bottom_out_anim;

  public static final int tmps_q_dialog_center_in_anim = com.quarivik.wifisdkuipack.R.anim.tmps_q_dialog_center_in_anim;

  public static final int tmps_q_dialog_center_out_anim = com.quarivik.wifisdkuipack.R.anim.tmps_q_dialog_center_out_anim;
}
