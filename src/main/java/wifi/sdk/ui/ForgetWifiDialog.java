/*
 * Builds a confirmation dialog for forgetting a Wi-Fi network, and its text and OK action depend
 * on the platform level. Below API 23 it shows the SSID as title, and OK forgets that SSID through
 * WifiConnectionState. From API 23 it shows a generic title, and OK hands off to
 * WifiConnector.handleWifiAction. Both buttons dismiss the dialog.
 */
package wifi.sdk.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.raltara.ui.R;

import app.util.DeviceInfo;
import base.common.support.helper.StringResources;
import app.sdk.wifi.action.WifiConnector;
import app.wifi.connect.core.state.WifiConnectionState;
import app.menu.MessageDialog;

import uilib.components.QTextView;

public class ForgetWifiDialog extends MessageDialog {

    public QTextView descView;
    public Context context;

    public ForgetWifiDialog(Context context, String ssid) {
        super(context);
        this.context = context;
        View msgView = StringResources.getInstance()
            .inflate(context, R.layout.tmps_layout_dialog_forget_wifi_dlg,
                null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        setContent(msgView, params);
        descView = msgView.findViewById(R.id.tmsdk_dialog_forget_wifi);
        // Below API 23 the network can be forgotten directly; otherwise the user is sent elsewhere.
        if (DeviceInfo.getSdkInt() < 23) {
            setTitle(ssid);
            descView.setText(R.string.tmps_forget_wifi_desc);
        } else {
            setTitle(R.string.tmps_forget_dialog_title);
            descView.setText(R.string.tmps_disconnect_failed_dialog_content);
        }
        // The OK action sits in the negative button slot and cancel in the positive one. The SDK
        // check is repeated at click time so the action matches the text chosen above.
        setNegativeButton(StringResources.getInstance()
            .getString(R.string.tmps_dialog_btn_ok), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DeviceInfo.getSdkInt() < 23) {
                    WifiConnectionState.forget(ssid);
                } else {
                    WifiConnector.handleWifiAction(context);
                }
                dismiss();
            }
        });
        setPositiveButton(StringResources.getInstance()
            .getString(R.string.tmps_dialog_btn_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Marks the dialog cancelable, so it can close without either button's action running.
        setCancelable(true);
    }
}
