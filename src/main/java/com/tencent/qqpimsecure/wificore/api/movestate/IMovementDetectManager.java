package com.tencent.qqpimsecure.wificore.api.movestate;

import com.tencent.qqpimsecure.wificore.api.IWifiService;

public interface IMovementDetectManager extends IWifiService {
    MovementState getMovementState();

    void addMoveStateChangedObserver(IMovementStateChangedCallBack observer);

    void removeMoveStateChangedObserver(IMovementStateChangedCallBack observer);

    boolean switchStateByWiFiConnection();
}
