package com.raltara.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.raltara.ui.page.WiFiConnectActivity;
import com.raltara.ui.view.WifiContentView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import app.wifi.connect.WifiSdkTestBase;
import app.wifi.item.WifiApItem;
import wifi.sdk.ui.WifiPasswordDialog;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "wifi.sandbox.uipassword")
public class WifiPasswordConnectTest extends WifiSdkTestBase {

    @Test
    public void aPasswordNetworkAsksForItsPasswordRefusesAnEmptyOneAndConnectsWithTheTypedOne() {
        startPhone(ap("Home", "00:11:22:33:44:03", "[WPA2-PSK-CCMP][ESS]", -40));
        WifiSDKUIActivity list = Robolectric.buildActivity(WifiSDKUIActivity.class).setup().get();
        final WifiContentView content = list.findViewById(R.id.tmsdk_wifi_content_view);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return content.adapter != null && content.adapter.getCount() == 1;
            }
        });
        assertEquals("Home", ((WifiApItem) content.adapter.getItem(0)).ssid);
        content.adapter.getView(0, null, content.listView).findViewById(R.id.tmps_wifi_list_lockwifi_item).performClick();
        idle();

        WifiPasswordDialog dialog = (WifiPasswordDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse("an empty password is refused", dialog.okButton.isEnabled());
        dialog.passwordInput.setText("short");
        assertFalse("a password under 8 characters is refused", dialog.okButton.isEnabled());
        dialog.passwordInput.setText("");
        assertFalse(dialog.okButton.isEnabled());
        dialog.passwordInput.setText("homepass");
        assertTrue(dialog.okButton.isEnabled());
        dialog.okButton.performClick();
        idle();
        assertFalse(dialog.isShowing());

        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals("homepass", intent.getStringExtra("click_wifi_pwd"));
        final WiFiConnectActivity connect = Robolectric.buildActivity(WiFiConnectActivity.class, intent).setup().get();
        idle();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return savedConfig("Home") != null;
            }
        });
        assertTrue("the typed password is the one the phone joins with",
                answerJoin("Home", "00:11:22:33:44:03", "homepass"));
        waitForEvent("success Home");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return connect.infoCard.stepStates[2] == 3;
            }
        });
        assertTrue("the ripple plays while the page shows", connect.connectingAnim.isAnimating());
    }
}
