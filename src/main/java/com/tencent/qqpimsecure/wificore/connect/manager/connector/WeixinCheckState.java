package com.tencent.qqpimsecure.wificore.connect.manager.connector;

import com.tencent.qqpimsecure.wificore.api.wifilist.AccessPoint;
import com.tencent.qqpimsecure.wificore.common.SyroVanContext;
import com.tencent.qqpimsecure.wificore.connect.manager.ConnectConfig;

/** A network behind a WeChat login (type 4): once joined, the host opens its login page. */
public class WeixinCheckState extends WifiConnector {
    public WeixinCheckState(AccessPoint ap, ConnectConfig timeouts) {
        super(ap, timeouts);
    }

    @Override
    public void onJoined() {
        SyroVanContext.getInstance().getSyroVanBridge().getWebViewBridge().openAuthWebView(accessPoint);
        super.onJoined();
    }
}
