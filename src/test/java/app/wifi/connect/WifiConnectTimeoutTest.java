package app.wifi.connect;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "wifi.sandbox.timeout")
public class WifiConnectTimeoutTest extends WifiSdkTestBase {

    @Test
    public void aConnectionTheSystemNeverCompletesTimesOut() {
        startPhone(ap("Home", "00:11:22:33:44:03", "[WPA2-PSK-CCMP][ESS]", -40));
        scan();
        WifiManager2.getInstance().connectWifi(info("Home", 2), "homepass");
        idle();

        advance(Duration.ofSeconds(30));
        assertFalse("still within the cloud's 45 s", hasEvent("failed -2"));
        advance(Duration.ofSeconds(20));
        waitForEvent("failed -2");
        assertNull("the configuration the attempt saved is taken back", savedConfig("Home"));
    }
}
