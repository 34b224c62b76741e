package com.raltara.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.raltara.ui.page.WiFiConnectActivity;
import com.raltara.ui.view.WifiContentView;
import com.tencent.ep.feeds.feed.transfer.activity.FeedsListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

import app.wifi.connect.WifiManager2;
import app.wifi.connect.WifiSdkTestBase;
import app.wifi.item.WifiApItem;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "wifi.sandbox.uilist")
public class WifiListScreenTest extends WifiSdkTestBase {

    @Test
    public void listShowsScannedNetworksFreeFirstAndAnOpenOneConnectsThroughTheConnectPage() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        cloudKnows("CafeFree", 0, 1, 5, null);
        startPhone(ap("Home", "00:11:22:33:44:03", "[WPA2-PSK-CCMP][ESS]", -40),
                ap("CafeFree", "00:11:22:33:44:01", "[ESS]", -60),
                ap("Guest", "00:11:22:33:44:04", "[ESS]", -50));
        final WifiSDKUIActivity list = Robolectric.buildActivity(WifiSDKUIActivity.class).setup().get();
        final WifiContentView content = list.findViewById(R.id.tmsdk_wifi_content_view);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // the cloud's answer (which network is free) may come after the first scan list
                return content.adapter != null && content.adapter.getCount() == 3
                        && "CafeFree".equals(((WifiApItem) content.adapter.getItem(0)).ssid);
            }
        });

        // the free network comes first, as a free row with its connect button
        WifiApItem first = (WifiApItem) content.adapter.getItem(0);
        assertEquals("CafeFree", first.ssid);
        View freeRow = content.adapter.getView(0, null, content.listView);
        assertEquals(list.getString(R.string.tmps_free_wifi_sub_des),
                ((TextView) freeRow.findViewById(R.id.tmsdk_wifi_list_item_sub_des)).getText().toString());
        assertNotNull(freeRow.findViewById(R.id.tmps_btn_free_wifi_connect));
        int guest = ((WifiApItem) content.adapter.getItem(1)).ssid.equals("Guest") ? 1 : 2;
        View guestRow = content.adapter.getView(guest, null, content.listView);
        assertEquals(View.VISIBLE, guestRow.findViewById(R.id.tmsdk_wifi_signal_lock).getVisibility());

        // tap the open network: the connect page opens for it with no password
        guestRow.findViewById(R.id.tmps_wifi_list_lockwifi_item).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals("wifisdkui.action.connect.page", intent.getAction());
        assertEquals("", intent.getStringExtra("click_wifi_pwd"));

        ActivityController<WiFiConnectActivity> page = Robolectric.buildActivity(WiFiConnectActivity.class, intent).setup();
        final WiFiConnectActivity connect = page.get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return savedConfig("Guest") != null;
            }
        });
        assertEquals("Guest", connect.infoCard.subtitle1View.getText().toString());
        assertEquals(1, connect.infoCard.stepStates[0]);
        assertTrue(answerJoin("Guest", "00:11:22:33:44:04", null));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return connect.infoCard.stepStates[2] == 3;
            }
        });
        assertEquals(list.getString(R.string.tmps_neo_connect_complete), connect.infoCard.titleView.getText().toString());
        advance(Duration.ofSeconds(3));
        assertTrue(connect.isFinishing());
        // and hands on to the feeds list
        assertEquals(FeedsListActivity.class.getName(), shadowOf(connect).getNextStartedActivity().getComponent().getClassName());

        // back on the list, the connected network heads it
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return content.connectedHeaderView != null && content.listView.getHeaderViewsCount() > 0
                        && "Guest".equals(content.ssidText.getText().toString());
            }
        });

        // a later scan: as soon as the loading gives way to the list, it lists the networks then in range
        shadowOf(wifiManager).setScanResults(new ArrayList<>(Arrays.asList(
                ap("Guest", "00:11:22:33:44:04", "[ESS]", -50),
                ap("Library", "00:11:22:33:44:05", "[ESS]", -55))));
        WifiManager2.getInstance().startUpdate(true);
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        boolean loading = false;
        for (int i = 0; i < 3000 && !(loading && content.getChildAt(0) == content.listView); i++) {
            loading |= content.getChildAt(0) == content.loadingView;
            if (main.isIdle()) {
                Thread.sleep(5);
                ShadowSystemClock.advanceBy(Duration.ofMillis(10));
            } else {
                main.runOneTask();
            }
        }
        assertEquals("Library", ((WifiApItem) content.adapter.getItem(0)).ssid);

        // Library's page starts, the phone falls back to Guest and the page is cancelled: the list's next refresh
        // heads it with Guest again
        content.adapter.getView(0, null, content.listView).findViewById(R.id.tmps_wifi_list_lockwifi_item).performClick();
        WiFiConnectActivity other = Robolectric.buildActivity(WiFiConnectActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        waitForEvent("start Library");
        systemJoins("Guest", "00:11:22:33:44:04", savedConfig("Guest").networkId);
        other.onBackPressed();
        idle();
        other.disconnectDialog.positiveButton.performClick();
        waitForEvent("cancel");
        advance(Duration.ofSeconds(30));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return content.listView.getHeaderViewsCount() > 0 && "Guest".equals(content.ssidText.getText().toString());
            }
        });
    }
}
