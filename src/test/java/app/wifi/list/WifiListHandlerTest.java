package app.wifi.list;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import com.tencent.raltara.TMSDKFreeWifiInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.wifi.connect.WifiSdkTestBase;
import app.wifi.item.WifiApItem;
import app.wifi.item.WifiListItem;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "wifi.sandbox.uilisthandler")
public class WifiListHandlerTest extends WifiSdkTestBase {

    @Test
    public void listPutsFreeNetworksFirstByScoreKeepsOneRowPerSsidAndDropsTheConnectedOne() {
        cloudKnows("CafeFree", 0, 1, 5, null);
        startPhone(ap("Home", "00:11:22:33:44:03", "[WPA2-PSK-CCMP][ESS]", -40),
                ap("Guest", "00:11:22:33:44:04", "[ESS]", -80),
                ap("CafeFree", "00:11:22:33:44:01", "[ESS]", -70),
                ap("Home", "00:11:22:33:44:13", "[WPA2-PSK-CCMP][ESS]", -45));
        scan();
        WifiListHandler handler = new WifiListHandler(Looper.getMainLooper(), wifiManager);
        handler.refreshWifiList(2, 0);

        List<String> ssids = new ArrayList<>();
        for (WifiListItem item : handler.getWifiList()) {
            ssids.add(((WifiApItem) item).ssid);
        }
        assertEquals("free first, then the stronger signal", java.util.Arrays.asList("CafeFree", "Home", "Guest"), ssids);
        WifiApItem cafe = (WifiApItem) handler.getWifiList().get(0);
        assertEquals(1, cafe.wifiKind);
        assertEquals("open network", 1, cafe.subType);

        TMSDKFreeWifiInfo connected = info("Home", 2);
        handler.removeFromUsingData(connected);
        assertEquals(2, handler.getWifiList().size());
        assertEquals("the connected network takes the row's signal bars", 3, connected.d);
    }
}
