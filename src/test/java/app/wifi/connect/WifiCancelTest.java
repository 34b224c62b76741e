package app.wifi.connect;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "wifi.sandbox.cancel")
public class WifiCancelTest extends WifiSdkTestBase {

    @Test
    public void cancelStopsAConnection() {
        startPhone(ap("Home", "00:11:22:33:44:03", "[WPA2-PSK-CCMP][ESS]", -40));
        scan();
        WifiManager2.getInstance().connectWifi(info("Home", 2), "homepass");
        idle();
        assertNotNull(savedConfig("Home"));

        WifiManager2.getInstance().cancelWifi();
        waitForEvent("cancel");
        assertNull("the configuration the attempt saved is taken back", savedConfig("Home"));
        advance(Duration.ofMinutes(1));
        assertFalse("no time-out follows", hasEvent("failed -2"));
    }
}
