package com.raltara.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.raltara.ui.page.WiFiConnectActivity;
import com.tencent.raltara.TMSDKFreeWifiInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.menu.MessageDialog;
import app.wifi.connect.WifiSdkTestBase;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "wifi.sandbox.uicancel")
public class WifiConnectCancelTest extends WifiSdkTestBase {

    @Test
    public void backOnTheConnectPageAsksAndCancellingStopsTheConnection() {
        startPhone(ap("Home", "00:11:22:33:44:03", "[WPA2-PSK-CCMP][ESS]", -40));
        scan();
        TMSDKFreeWifiInfo home = info("Home", 2);
        Intent intent = new Intent("wifisdkui.action.connect.page")
                .putExtra("click_wifi_name", home).putExtra("click_wifi_pwd", "homepass");
        WiFiConnectActivity connect = Robolectric.buildActivity(WiFiConnectActivity.class, intent).setup().get();
        waitForEvent("start Home");

        connect.onBackPressed();
        idle();
        MessageDialog dialog = connect.disconnectDialog;
        assertTrue(dialog.isShowing());
        assertEquals(connect.getString(R.string.tmps_wifi_disconndlg_title), dialog.titleView.getText().toString());
        dialog.positiveButton.performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertTrue(connect.isFinishing());
        waitForEvent("cancel");
        assertFalse(hasEvent("success Home"));
    }
}
