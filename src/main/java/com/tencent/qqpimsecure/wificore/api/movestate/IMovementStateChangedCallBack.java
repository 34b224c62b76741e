package com.tencent.qqpimsecure.wificore.api.movestate;

public interface IMovementStateChangedCallBack {
    void onStateChanged(MovementState state, long time);
}
