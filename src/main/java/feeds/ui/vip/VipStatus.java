package feeds.ui.vip;

import android.content.Context;

import com.tencent.ep.feeds.api.vip.VIPInfo;

/**
 * VIP服务
 */
public interface VipStatus {
    /**
     * Current VIP details.
     */
    VIPInfo getVipInfo();

    /**
     * 是否VIP
     * @return 是 VIP 返回 true
     */
    boolean isVip();

    /**
     * 展示VIP对话框
     */
    void showVipDialog(Context context, int sourceType);
}
