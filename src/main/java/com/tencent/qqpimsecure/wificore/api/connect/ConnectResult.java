package com.tencent.qqpimsecure.wificore.api.connect;

import android.net.NetworkInfo;

/**
 * How a connection attempt ended: the final state and, as an int, the reason of that state
 * (a CancelReason, StopReason or TimeoutReason value).
 */
public class ConnectResult {
    public FinalState mState;
    public int mReason = -1;

    public ConnectResult(FinalState state) {
        this.mState = state;
    }

    @Override
    public String toString() {
        String reason;
        if (mState == FinalState.CANCEL) {
            reason = String.valueOf(CancelReason.valueOf(mReason));
        } else if (mState == FinalState.STOP) {
            reason = String.valueOf(StopReason.valueOf(mReason));
        } else if (mState == FinalState.TIMEOUT) {
            reason = String.valueOf(TimeoutReason.valueOf(mReason));
        } else {
            reason = String.valueOf(mReason);
        }
        return "ConnectResult{mState=" + mState + ", mReason=" + reason + '}';
    }

    public enum FinalState {
        SUCCESS, CANCEL, STOP, TIMEOUT;

        public int toInt() {
            return ordinal();
        }

        public static FinalState valueOf(int value) {
            for (FinalState s : values()) {
                if (s.toInt() == value) {
                    return s;
                }
            }
            return null;
        }
    }

    public enum CancelReason {
        CANCEL_BY_MANUAL_CANCEL, CANCEL_BY_MANUAL_CHANGE_WIFI, CANCEL_BY_CHANGE_WIFI, CANCEL_BY_CLOSE_WIFI_SWITCH,
        CANCEL_BY_OTHER_CANCEL, CANCEL_BY_REFRESH_AP_GONE;

        public int toInt() {
            return ordinal();
        }

        public static CancelReason valueOf(int value) {
            for (CancelReason s : values()) {
                if (s.toInt() == value) {
                    return s;
                }
            }
            return null;
        }
    }

    public enum StopReason {
        DISABLED_EXCEPTION, DISABLED_AUTH_FAILURE, DISABLED_ASSOCIATION_REJECT, DISABLED_DHCP_FAILURE,
        DISABLED_DNS_FAILURE, DISABLED_HAS_INVALID_CONFIG, DISABLED_UNKNOWN_REASON;

        public int toInt() {
            return ordinal();
        }

        public static StopReason valueOf(int value) {
            for (StopReason s : values()) {
                if (s.toInt() == value) {
                    return s;
                }
            }
            return null;
        }
    }

    public enum TimeoutReason {
        IDLE, CONNECTING, AUTHENTICATING, OBTAINING_IPADDR;

        public int toInt() {
            return ordinal();
        }

        public static TimeoutReason valueOf(int value) {
            for (TimeoutReason s : values()) {
                if (s.toInt() == value) {
                    return s;
                }
            }
            return null;
        }

        /** The stage a connection was stuck in when its time ran out. */
        public static TimeoutReason convertByDetailedState(NetworkInfo.DetailedState state) {
            if (state == null) {
                return IDLE;
            }
            switch (state) {
                case SCANNING:
                case CONNECTING:
                    return CONNECTING;
                case AUTHENTICATING:
                    return AUTHENTICATING;
                case OBTAINING_IPADDR:
                    return OBTAINING_IPADDR;
                default:
                    return IDLE;
            }
        }
    }
}
