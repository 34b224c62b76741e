package app.wifi.connect;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "wifi.sandbox.cloudpassword")
public class WifiCloudPasswordTest extends WifiSdkTestBase {

    @Test
    public void aNetworkWhosePasswordTheCloudKnowsConnectsWithoutTypingIt() {
        cloudKnows("Office", 2, 20, 4, "cloudpass");
        startPhone(ap("Office", "00:11:22:33:44:02", "[WPA2-PSK-CCMP][ESS]", -60));
        scan();

        WifiManager2.getInstance().connectWifi(info("Office", 2), null);
        idle();
        assertTrue("the cloud's password is the one saved", answerJoin("Office", "00:11:22:33:44:02", "cloudpass"));
        waitForEvent("success Office");
    }
}
