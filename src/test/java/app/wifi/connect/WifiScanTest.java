package app.wifi.connect;

import static org.junit.Assert.assertEquals;

import com.tencent.qqpimsecure.wificore.api.wifilist.AccessPoint;
import com.tencent.raltara.TMSDKFreeWifiInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "wifi.sandbox.scan")
public class WifiScanTest extends WifiSdkTestBase {

    @Test
    public void scanListsTheNetworksInRangeAndTheFreeOnesTheCloudKnows() {
        cloudKnows("CafeFree", 0, 1, 5, null);
        cloudKnows("Office", 2, 20, 4, "cloudpass");
        cloudKnows("Home", 2, 0, 3, null);
        startPhone(ap("CafeFree", "00:11:22:33:44:01", "[ESS]", -50),
                ap("Office", "00:11:22:33:44:02", "[WPA2-PSK-CCMP][ESS]", -60),
                ap("Home", "00:11:22:33:44:03", "[WPA2-PSK-CCMP][ESS]", -40),
                ap("Guest", "00:11:22:33:44:04", "[ESS]", -70));

        assertEquals(0, scan());

        Set<String> scanned = new HashSet<>();
        for (AccessPoint ap : scanLists.get(scanLists.size() - 1)) {
            scanned.add(ap.getSsid());
        }
        assertEquals(set("CafeFree", "Office", "Home", "Guest"), scanned);
        Set<String> free = new HashSet<>();
        List<TMSDKFreeWifiInfo> freeList = lastFreeList();
        for (TMSDKFreeWifiInfo info : freeList) {
            free.add(info.a);
        }
        // an open public network and one whose password the cloud knows; an ordinary one is not
        assertEquals(set("CafeFree", "Office"), free);
    }

    private static Set<String> set(String... s) {
        Set<String> set = new HashSet<>();
        for (String x : s) {
            set.add(x);
        }
        return set;
    }
}
