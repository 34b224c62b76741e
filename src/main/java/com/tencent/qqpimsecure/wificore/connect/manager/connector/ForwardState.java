package com.tencent.qqpimsecure.wificore.connect.manager.connector;

import com.tencent.qqpimsecure.wificore.api.wifilist.AccessPoint;
import com.tencent.qqpimsecure.wificore.common.SyroVanContext;
import com.tencent.qqpimsecure.wificore.connect.manager.ConnectConfig;

/** A network whose login is forwarded to a web page (type 9): once joined, the host opens that page. */
public class ForwardState extends WifiConnector {
    public ForwardState(AccessPoint ap, ConnectConfig timeouts) {
        super(ap, timeouts);
    }

    @Override
    public void onJoined() {
        SyroVanContext.getInstance().getSyroVanBridge().getWebViewBridge().openAuthWebView(accessPoint);
        super.onJoined();
    }
}
