package app.wifi.connect;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.LocationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "wifi.sandbox.scanerror")
public class WifiScanErrorTest extends WifiSdkTestBase {

    @Test
    public void anEmptyScanTellsWhy() {
        startPhone();
        assertEquals("nothing in range", -4, scan());

        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setLocationEnabled(false);
        assertEquals("location off", -3, scan());

        wifiManager.setWifiEnabled(false);
        assertEquals("wifi off", -2, scan());

        wifiManager.setWifiEnabled(true);
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        assertEquals("no location permission", -1, scan());
    }
}
