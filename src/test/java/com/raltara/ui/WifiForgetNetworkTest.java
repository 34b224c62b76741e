package com.raltara.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;

import com.raltara.ui.view.WifiContentView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import app.wifi.connect.WifiSdkTestBase;
import wifi.sdk.ui.ForgetWifiDialog;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "wifi.sandbox.uiforget")
public class WifiForgetNetworkTest extends WifiSdkTestBase {

    @Test
    public void longPressOnTheConnectedHeaderOffersToForgetTheNetwork() {
        startPhone(ap("Guest", "00:11:22:33:44:04", "[ESS]", -50),
                ap("Home", "00:11:22:33:44:03", "[WPA2-PSK-CCMP][ESS]", -40));
        systemJoins("\"Guest\"", "00:11:22:33:44:04", 1);
        WifiSDKUIActivity list = Robolectric.buildActivity(WifiSDKUIActivity.class).setup().get();
        final WifiContentView content = list.findViewById(R.id.tmsdk_wifi_content_view);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // the header comes with the connection, the list without it with its next refresh
                return content.connectedHeaderView != null && content.listView.getHeaderViewsCount() > 0
                        && content.adapter.getCount() == 1;
            }
        });
        assertEquals("Guest", content.ssidText.getText().toString());
        assertEquals("the connected network is not listed twice", 1, content.adapter.getCount());

        assertTrue(content.listView.getOnItemLongClickListener()
                .onItemLongClick(content.listView, content.connectedHeaderView, 0, 0));
        idle();
        ForgetWifiDialog dialog = (ForgetWifiDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // from Android 6 an app may not forget a network it did not save: the system settings do it
        assertEquals(list.getString(R.string.tmps_forget_dialog_title), dialog.titleView.getText().toString());
        dialog.getNegativeButton().performClick();
        Intent settings = shadowOf(list.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, settings.getAction());
    }
}
