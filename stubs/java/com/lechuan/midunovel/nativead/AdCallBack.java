/* Stand-in for the TuiA/Fox ad SDK (com.lechuan.midunovel), which no registry serves: plain placeholder ads. */
package com.lechuan.midunovel.nativead;

public interface AdCallBack {
    void onActivityShow();

    void onActivityClose();

    void onReceiveAd();

    void onFailedToReceiveAd();

    void onRewardShow();

    void onRewardClose();

    void onPrizeShow();

    void onPrizeClose();
}
