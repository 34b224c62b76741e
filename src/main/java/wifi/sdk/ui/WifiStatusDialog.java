/*
 * Shows a dialog for one of three Wi-Fi blockers chosen by the status code, each with its own
 * layout, title and OK action, plus a shared cancel button. The OK action tries to resolve the
 * blocker by requesting location permission, turning Wi-Fi on, or opening system settings. It then
 * reports the click through WifiReporter and WifiStatsReporter and dismisses.
 */
package wifi.sdk.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.raltara.ui.R;

import base.common.support.helper.StringResources;
import app.sdk.wifi.action.WifiConnector;
import wifi.sdk.stat.WifiReporter;
import app.wifi.connect.core.state.WifiConnectionState;
import app.wifi.connect.util.WifiStatsReporter;
import app.menu.MessageDialog;

import pub.devrel.easypermissions.EasyPermissions;

import uilib.components.QTextView;

public class WifiStatusDialog extends MessageDialog {

    public Context context;
    /**
     * Assigned only for status 1; it stays null for the other statuses.
     */
    public QTextView messageView2;

    // wifiStatus: 1 = no location permission, 2 = Wi-Fi switched off, 3 = no GPS
    public WifiStatusDialog(Context context, int wifiStatus) {
        super(context);
        this.context = context;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        // The OK label is read once and used by whichever branch installs the negative button.
        String btnOkText = StringResources.getInstance().getString(R.string.tmps_dialog_btn_ok);
        // A status outside 1 to 3 gets no content, title or OK button, only the cancel button
        // added below.
        if (wifiStatus == 1) {
            View messageView2 = StringResources.getInstance().inflate(context,
                    R.layout.tmps_wifi_view_no_permission, null);
            setContent(messageView2, params);
            this.messageView2 = (QTextView) messageView2.findViewById(R.id.tmsdk_dialog_forget_wifi);
            setTitle(R.string.tmsdk_wifi_no_permission_title);
            setNegativeButton(btnOkText, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
                    // Permission is requested only from an Activity context and only when it is
                    // still missing, with request code 34; the stats are sent either way.
                    if (context instanceof Activity && !EasyPermissions.hasPermissions(
                            context, permissions)) {
                        EasyPermissions.requestPermissions((Activity) context,
                                context.getString(R.string.tmps_perm_toast_wifi_need_location), 34, permissions);
                    }
                    // The setting value differs per branch: "1" here, "3" for Wi-Fi off and "2"
                    // for no GPS.
                    WifiReporter.reportClickEntrance(0, "1");
                    WifiStatsReporter.report(398606);
                    dismiss();
                }
            });
        } else if (wifiStatus == 2) {
            setContent(StringResources.getInstance().inflate(context,
                    R.layout.tmps_wifi_view_wifi_switch_disable, null),
                    params);
            setTitle(R.string.tmsdk_wifi_wifi_switch_disable_title);
            setNegativeButton(btnOkText, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If turning Wi-Fi on directly returns false, the user is handed to
                    // WifiConnector.handleWifiAction instead.
                    if (!WifiConnectionState.setWifiEnabled(true)) {
                        WifiConnector.handleWifiAction(context);
                    }
                    WifiReporter.reportClickEntrance(0, "3");
                    WifiStatsReporter.report(398607);
                    dismiss();
                }
            });
        } else if (wifiStatus == 3) {
            setContent(StringResources.getInstance().inflate(context,
                    R.layout.tmps_wifi_view_no_gps, null), params);
            setTitle(R.string.tmsdk_wifi_no_gps_title);
            setNegativeButton(btnOkText, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // General system settings are opened only from an Activity context; otherwise
                    // only the stats are sent.
                    if (context instanceof Activity) {
                        Intent intent = new Intent(Settings.ACTION_SETTINGS);
                        context.startActivity(intent);
                    }
                    WifiReporter.reportClickEntrance(0, "2");
                    WifiStatsReporter.report(398608);
                    dismiss();
                }
            });
        }
        // The cancel action is shared by all statuses and only dismisses.
        setPositiveButton(StringResources.getInstance().getString(R.string.tmps_dialog_btn_cancel),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
        setCancelable(true);
    }
}
