/* Stand-in for the TuiA/Fox ad SDK (com.lechuan.midunovel), which no registry serves: plain placeholder ads. */
package com.lechuan.midunovel.view;

public interface FoxNsTmListener {
    void onReceiveAd(String result);

    void onFailedToReceiveAd();

    void onAdActivityClose(String result);
}
