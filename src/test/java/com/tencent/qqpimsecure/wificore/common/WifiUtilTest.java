package com.tencent.qqpimsecure.wificore.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.wifi.WifiConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowScanResult;

/** The security a network is taken to have decides how it is joined (open, key, cloud key). */
@RunWith(RobolectricTestRunner.class)
public class WifiUtilTest {

    @Test
    public void securityFollowsTheCapabilitiesAndTheSavedConfiguration() {
        assertEquals(0, WifiUtil.getSecurity(ShadowScanResult.newInstance("a", "00:11:22:33:44:01", "[ESS]", -50, 2437)));
        assertEquals(1, WifiUtil.getSecurity(ShadowScanResult.newInstance("a", "00:11:22:33:44:01", "[WEP][ESS]", -50, 2437)));
        assertEquals(2, WifiUtil.getSecurity(ShadowScanResult.newInstance("a", "00:11:22:33:44:01", "[WPA2-PSK-CCMP][ESS]", -50, 2437)));
        assertEquals(2, WifiUtil.getSecurity(ShadowScanResult.newInstance("a", "00:11:22:33:44:01", "[RSN-SAE-CCMP][ESS]", -50, 2437)));
        assertEquals(3, WifiUtil.getSecurity(ShadowScanResult.newInstance("a", "00:11:22:33:44:01", "[WPA2-EAP-CCMP][ESS]", -50, 2437)));

        WifiConfiguration saved = new WifiConfiguration();
        saved.SSID = "\"a\"";
        saved.preSharedKey = "\"secret\"";
        assertEquals(2, WifiUtil.getSecurity(saved));
    }

    @Test
    public void oneNetworkIsOneSsidAndSecurity() {
        assertEquals(WifiUtil.genWifiHashCode("Home", 2), WifiUtil.genWifiHashCode("\"Home\"", 2));
        assertTrue(WifiUtil.compareSsidAndSecurity("\"Home\"", "Home", 2, 2));
        assertFalse(WifiUtil.compareSsidAndSecurity("Home", "Home", 0, 2));
        assertFalse(WifiUtil.isLegalSsid("<unknown ssid>"));
        assertEquals("00:11:22:aa:bb:cc", WifiUtil.bssidBinary2Str(WifiUtil.bssidStr2Binary("00:11:22:AA:BB:CC")));
    }
}
