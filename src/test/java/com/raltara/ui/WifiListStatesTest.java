package com.raltara.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.LocationManager;

import com.raltara.ui.view.WifiContentView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import app.menu.MessageDialog;
import app.wifi.connect.WifiSdkTestBase;
import uilib.components.QLoadingView;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "wifi.sandbox.uistates")
public class WifiListStatesTest extends WifiSdkTestBase {

    private String latestDialogTitle() {
        MessageDialog dialog = (MessageDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String title = dialog.titleView.getText().toString();
        dialog.dismiss();
        return title;
    }

    @Test
    public void loadingWifiOffGpsOffNoNetworksAndNoPermissionShowTheirViewsAndDialogs() {
        startPhone();
        wifiManager.setWifiEnabled(false);
        WifiSDKUIActivity list = Robolectric.buildActivity(WifiSDKUIActivity.class).setup().get();
        WifiContentView content = list.findViewById(R.id.tmsdk_wifi_content_view);
        assertTrue("loading while the first update runs", content.getChildAt(0) instanceof QLoadingView);
        idle();
        assertEquals(list.getString(R.string.tmsdk_wifi_wifi_switch_disable_title), latestDialogTitle());

        wifiManager.setWifiEnabled(true);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLocationEnabled(false);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        assertEquals(-3, scan());
        idle();
        assertEquals(list.getString(R.string.tmsdk_wifi_no_gps_title), latestDialogTitle());

        shadowOf(lm).setLocationEnabled(true);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(wifiManager).setScanResults(new ArrayList<>());
        assertEquals(-4, scan());
        idle();
        assertEquals(content.noDataView, content.getChildAt(0));

        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        assertEquals(-1, scan());
        assertEquals(-1, scan());
        idle();
        assertEquals("asked once, then the dialog explains",
                list.getString(R.string.tmsdk_wifi_no_permission_title), latestDialogTitle());
    }
}
