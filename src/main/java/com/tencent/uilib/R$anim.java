package com.tencent.uilib;

/**
 * Forwards each animation ID from the com.quarivik.wifisdkuipack anim class, so code here and there
 * resolves to the same resource.
 */
public final class R$anim
{

    public R$anim()
    {
    }

    public static final int tmps_q_dialog_bottom_in_anim;
    public static final int tmps_q_dialog_bottom_out_anim;
    public static final int tmps_q_dialog_center_in_anim;
    public static final int tmps_q_dialog_center_out_anim;

    /**
     * Values are copied when this class first initializes, so they always equal the source class's
     * fields.
     */
    static
    {
        tmps_q_dialog_bottom_in_anim = com.quarivik.wifisdkuipack.R$anim.tmps_q_dialog_bottom_in_anim;
        tmps_q_dialog_bottom_out_anim = com.quarivik.wifisdkuipack.R$anim.tmps_q_dialog_bottom_out_anim;
        tmps_q_dialog_center_in_anim = com.quarivik.wifisdkuipack.R$anim.tmps_q_dialog_center_in_anim;
        tmps_q_dialog_center_out_anim = com.quarivik.wifisdkuipack.R$anim.tmps_q_dialog_center_out_anim;
    }
}
