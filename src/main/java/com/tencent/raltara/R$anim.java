package com.tencent.raltara;

/**
 * Each field mirrors the animation resource id of the same name in com.quarivik.wifisdkuipack.R, so
 * code referring to this class gets the same ids the resource package defines. Add or rename an
 * entry there and here together, or this class stops compiling.
 */
public final class R$anim {

	public static final int tmps_q_dialog_bottom_in_anim = com.quarivik.wifisdkuipack.R.anim.tmps_q_dialog_bottom_in_anim;
	public static final int tmps_q_dialog_bottom_out_anim = com.quarivik.wifisdkuipack.R.anim.tmps_q_dialog_bottom_out_anim;
	public static final int tmps_q_dialog_center_in_anim = com.quarivik.wifisdkuipack.R.anim.tmps_q_dialog_center_in_anim;
	public static final int tmps_q_dialog_center_out_anim = com.quarivik.wifisdkuipack.R.anim.tmps_q_dialog_center_out_anim;
}
