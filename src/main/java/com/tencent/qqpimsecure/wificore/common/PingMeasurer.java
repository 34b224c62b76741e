package com.tencent.qqpimsecure.wificore.common;

import com.tencent.qqpimsecure.wificore.api.proxy.AbsPi;

import java.lang.ref.WeakReference;
import java.net.InetAddress;

/** Measures how a host answers: count tries, each waiting up to timeout seconds. */
public class PingMeasurer {
    private final AbsPi pi;

    public interface IPingResultCallback {
        /** @param received how many tries were answered; avgMillis their mean time (-1: none) */
        void onPingResult(int received, long avgMillis);
    }

    public PingMeasurer(AbsPi pi) {
        this.pi = pi;
    }

    public void startPing(final String host, final int count, final int timeout, final WeakReference<IPingResultCallback> callback) {
        pi.getPluginContext().getThreadPoolManager().addTask(new Runnable() {
            @Override
            public void run() {
                int received = 0;
                long total = 0;
                for (int i = 0; i < count; i++) {
                    long start = System.currentTimeMillis();
                    try {
                        if (InetAddress.getByName(host).isReachable(timeout * 1000)) {
                            received++;
                            total += System.currentTimeMillis() - start;
                        }
                    } catch (Exception e) {
                        break;
                    }
                }
                IPingResultCallback cb = callback != null ? callback.get() : null;
                if (cb != null) {
                    cb.onPingResult(received, received > 0 ? total / received : -1);
                }
            }
        }, "wifi_ping");
    }
}
