package com.tencent.qqpimsecure.wificore.api;

import android.util.SparseArray;

import com.tencent.qqpimsecure.wificore.connect.manager.WifiConnectionManagerImpl;
import com.tencent.qqpimsecure.wificore.event.impl.WifiEventManagerImpl;
import com.tencent.qqpimsecure.wificore.movement.MovementDetector;
import com.tencent.qqpimsecure.wificore.recognize.WifiCloudInfoManagerImpl;
import com.tencent.qqpimsecure.wificore.scan.helper.WifiListManagerImpl;

/**
 * Hands out the core services by id: 1 wifi list, 2 cloud info, 3 events, 4 connection,
 * 6 movement. Each is created on first request; startAllService starts them all once.
 */
public class WifiServiceCenter {
    public static final int SERVICE_WIFI_LIST = 1;
    public static final int SERVICE_CLOUD_INFO = 2;
    public static final int SERVICE_EVENT = 3;
    public static final int SERVICE_CONNECTION = 4;
    public static final int SERVICE_MOVEMENT = 6;
    // events come first: the list and the movement detector register on it when they start
    private static final int[] START_ORDER = {3, 1, 6, 2, 4};

    private static final WifiServiceCenter INSTANCE = new WifiServiceCenter();

    private final SparseArray<IWifiService> services = new SparseArray<>();
    private boolean started = false;

    public static WifiServiceCenter getInstance() {
        return INSTANCE;
    }

    public IWifiService getService(int id) {
        synchronized (services) {
            IWifiService service = services.get(id);
            if (service == null) {
                service = create(id);
                if (service == null) {
                    return null;
                }
                services.put(id, service);
                service.onCreate();
            }
            return service;
        }
    }

    private IWifiService create(int id) {
        switch (id) {
            case SERVICE_WIFI_LIST:
                return WifiListManagerImpl.getInstance();
            case SERVICE_CLOUD_INFO:
                return WifiCloudInfoManagerImpl.getInstance();
            case SERVICE_EVENT:
                return WifiEventManagerImpl.getInstance();
            case SERVICE_CONNECTION:
                return new WifiConnectionManagerImpl();
            case SERVICE_MOVEMENT:
                return MovementDetector.getInstance();
            default:
                return null;
        }
    }

    public synchronized void startAllService() {
        if (started) {
            return;
        }
        started = true;
        for (int id : START_ORDER) {
            getService(id).startWork();
        }
    }

    public synchronized void stopAllService() {
        if (!started) {
            return;
        }
        started = false;
        for (int i = START_ORDER.length - 1; i >= 0; i--) {
            getService(START_ORDER[i]).stopWork();
        }
    }
}
