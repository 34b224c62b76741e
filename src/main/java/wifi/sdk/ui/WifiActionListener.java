/*
 * Callback contract reporting a loaded Wi-Fi list and a clicked Wi-Fi entry, each with an int
 * state.
 */
package wifi.sdk.ui;

import com.tencent.raltara.TMSDKFreeWifiInfo;

import app.wifi.item.WifiListItem;

import java.util.List;

public interface WifiActionListener {

    void onWifiListLoaded(int state, List<WifiListItem> wifiEntries);

    void onWifiClicked(int state, TMSDKFreeWifiInfo wifiInfo);
}
