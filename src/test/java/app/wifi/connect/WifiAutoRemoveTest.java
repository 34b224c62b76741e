package app.wifi.connect;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.tencent.ep.shark.server.SharkServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
// the auto-remove package runs on Robolectric's clock, so the test can let the delay pass
@Config(instrumentedPackages = "syrovan.bridge.autoremove")
public class WifiAutoRemoveTest extends WifiSdkTestBase {

    @Test
    public void aNetworkTheSdkJoinedIsForgottenAfterTheCloudSetDelay() {
        SharkServer.get().setConch(1577, "2", "0"); // forget after 2 minutes, not on disconnect
        startPhone(ap("Home", "00:11:22:33:44:03", "[WPA2-PSK-CCMP][ESS]", -40));
        scan();
        WifiManager2.getInstance().connectWifi(info("Home", 2), "homepass");
        idle();
        answerJoin("Home", "00:11:22:33:44:03", "homepass");
        waitForEvent("success Home");

        systemLeaves();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        assertNotNull("kept before the delay", savedConfig("Home"));

        advance(Duration.ofMinutes(3));
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        waitFor(() -> savedConfig("Home") == null);
        assertNull(savedConfig("Home"));
    }
}
