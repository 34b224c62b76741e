package app.wifi.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.wifi.WifiConfiguration;

import com.tencent.qqpimsecure.wificore.api.connect.ConnectSession;
import com.tencent.qqpimsecure.wificore.api.event.CurrentSessionItem;
import com.tencent.qqpimsecure.wificore.api.wifilist.AccessPoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.wifi.connect.util.WifiApHelper;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "wifi.sandbox.outer")
public class WifiOuterSessionTest extends WifiSdkTestBase {

    @Test
    public void aConnectionMadeOutsideTheAppIsTrackedAsASession() {
        startPhone(ap("Home", "00:11:22:33:44:03", "[WPA2-PSK-CCMP][ESS]", -40));
        scan();

        // another app (the system settings) saves the network and joins it
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"Home\"";
        config.preSharedKey = "\"homepass\"";
        config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        int netId = wifiManager.addNetwork(config);
        systemJoins("Home", "00:11:22:33:44:03", netId);
        waitForEvent("success Home");

        CurrentSessionItem item = WifiApHelper.getWifiEventManager().getCurrentSessionItem();
        assertTrue(item.isConnected());
        assertEquals("Home", item.mSsid);
        assertFalse(item.mConnectByWifiManager);
        AccessPoint ap = WifiApHelper.getWifiListManager().getAccessPoint("Home", 2);
        waitFor(() -> ap.getConnectSession().getConnectedTime() > 0);
        assertEquals(ConnectSession.ConnectSource.OUTER, ap.getConnectSession().getConnectSource());
    }
}
