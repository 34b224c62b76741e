package com.tencent.qqpimsecure.wificore.connect.manager.connector;

import com.tencent.qqpimsecure.wificore.api.wifilist.AccessPoint;
import com.tencent.qqpimsecure.wificore.common.SyroVanContext;
import com.tencent.qqpimsecure.wificore.common.check.NetworkCheckConfig;
import com.tencent.qqpimsecure.wificore.common.check.NetworkChecker;
import com.tencent.qqpimsecure.wificore.connect.manager.ConnectConfig;

/**
 * Joins an open network, then checks that it reaches the internet; a network that wants a web
 * login gets its login page opened by the host.
 */
public class NetCheckState extends WifiConnector {
    /** Where the internet check looks; set by the host (none: no check). */
    public static NetworkCheckConfig sCheckConfig;

    public NetCheckState(AccessPoint ap, ConnectConfig timeouts) {
        super(ap, timeouts);
    }

    @Override
    public void onJoined() {
        final NetworkCheckConfig config = sCheckConfig;
        if (config == null) {
            super.onJoined();
            return;
        }
        SyroVanContext.getInstance().getPluginContext().getThreadPoolManager().addTask(new Runnable() {
            @Override
            public void run() {
                NetworkChecker checker = new NetworkChecker(config);
                int ret = checker.checkNetworkSync("NetCheckState", SyroVanContext.getInstance().getPluginContext());
                if (ret == 2) {
                    SyroVanContext.getInstance().getSyroVanBridge().getWebViewBridge()
                            .openAuthWebView(accessPoint, checker.getRedirectUrl());
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        NetCheckState.super.onJoined();
                    }
                });
            }
        }, "wifi_net_check");
    }
}
