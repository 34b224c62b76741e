package app.wifi.connect;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "wifi.sandbox.connect")
public class WifiConnectTest extends WifiSdkTestBase {

    @Test
    public void connectsToOpenAndPasswordNetworksAndAWrongPasswordFails() {
        startPhone(ap("Guest", "00:11:22:33:44:04", "[ESS]", -50),
                ap("Home", "00:11:22:33:44:03", "[WPA2-PSK-CCMP][ESS]", -40),
                ap("Lab", "00:11:22:33:44:05", "[WPA2-PSK-CCMP][ESS]", -45));
        scan();

        WifiManager2.getInstance().connectWifi(info("Guest", 0), null);
        idle();
        assertTrue(hasEvent("start Guest"));
        assertTrue(answerJoin("Guest", "00:11:22:33:44:04", null));
        waitForEvent("success Guest");

        WifiManager2.getInstance().connectWifi(info("Home", 2), "homepass");
        idle();
        assertTrue("the typed password is the one saved", answerJoin("Home", "00:11:22:33:44:03", "homepass"));
        waitForEvent("success Home");
        assertNotNull(savedConfig("Home"));

        WifiManager2.getInstance().connectWifi(info("Lab", 2), "not-the-password");
        idle();
        answerJoin("Lab", "00:11:22:33:44:05", "labpass");
        waitForEvent("failed -5");
        assertNull("the wrong password is not kept", savedConfig("Lab"));
    }
}
