package app.wifi.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.util.Base64;

import app.codec.RequestEncoder;
import app.model.ThresholdConfig;

import com.tencent.ep.shark.server.SharkServer;
import com.tencent.qqpimsecure.wificore.common.configdao.WifiCoreConfigDao;
import com.tencent.qqpimsecure.wificore.recognize.WifiCloudInfoManagerImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "wifi.sandbox.scorepush")
public class WifiScoreParamsPushTest extends WifiSdkTestBase {

    @Test
    public void scoringParametersPushedByTheServerAreTakenAndKept() {
        startPhone();
        ThresholdConfig pushed = new ThresholdConfig();
        pushed.enabled = false;
        pushed.peakValue = 21.5d;
        SharkServer.get().push(13713, RequestEncoder.encode(pushed));
        waitFor(() -> WifiCloudInfoManagerImpl.getInstance().scoreParams != null
                && !WifiCloudInfoManagerImpl.getInstance().scoreParams.enabled);

        assertEquals(21.5d, WifiCloudInfoManagerImpl.getInstance().scoreParams.peakValue, 0d);
        String kept = WifiCoreConfigDao.getInstance().getString("p_s_c", null);
        assertNotNull(kept);
        ThresholdConfig readBack = RequestEncoder.decode(Base64.decode(kept, Base64.NO_WRAP), new ThresholdConfig(), true);
        assertEquals("the next start reads the same values", 21.5d, readBack.peakValue, 0d);
    }
}
