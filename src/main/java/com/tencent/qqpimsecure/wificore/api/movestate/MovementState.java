package com.tencent.qqpimsecure.wificore.api.movestate;

public enum MovementState {
    STATE_DISABLED, STATE_MOVEMENT_DETECTING, STATE_STAY, STATE_MOVE_AROUND, STATE_MOVE_AWAY
}
