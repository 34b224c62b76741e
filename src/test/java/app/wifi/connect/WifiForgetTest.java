package app.wifi.connect;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.wifi.connect.core.state.WifiConnectionState;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "wifi.sandbox.forget")
public class WifiForgetTest extends WifiSdkTestBase {

    @Test
    public void forgetRemovesASavedNetwork() {
        startPhone(ap("Home", "00:11:22:33:44:03", "[WPA2-PSK-CCMP][ESS]", -40));
        scan();
        WifiManager2.getInstance().connectWifi(info("Home", 2), "homepass");
        idle();
        answerJoin("Home", "00:11:22:33:44:03", "homepass");
        waitForEvent("success Home");
        assertNotNull(savedConfig("Home"));

        assertTrue(WifiConnectionState.forget("Home"));
        assertNull(savedConfig("Home"));
    }
}
