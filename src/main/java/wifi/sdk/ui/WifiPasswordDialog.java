/*
 * Asks for a Wi-Fi password and launches WiFiConnectActivity with the chosen network and the typed
 * text. The constructor builds the layout, with field a as the title, only when the info and its
 * field a are present; otherwise it dismisses at once. An eye icon toggles the input between
 * hidden and visible password types. A text watcher keeps the OK button disabled until the
 * password reaches eight characters.
 */
package wifi.sdk.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.raltara.TMSDKFreeWifiInfo;
import com.raltara.ui.R;
import com.raltara.ui.page.WiFiConnectActivity;

import base.common.support.helper.StringResources;
import app.menu.MessageDialog;

import uilib.components.QButton;
import uilib.components.QEditText;

public class WifiPasswordDialog extends MessageDialog {

    public Context context;

    /**
     * Tracks which input type is active; it starts false to match the hidden type set in the
     * constructor.
     */
    public boolean passwordVisible = false;

    public QEditText passwordInput;

    public TMSDKFreeWifiInfo wifiInfo;

    public QButton okButton;

    public WifiPasswordDialog(Context context, final TMSDKFreeWifiInfo info) {
        super(context);
        this.context = context;
        wifiInfo = info;
        // Both checks guard setTitle(wifiInfo.a) below; if either fails, the dialog stays empty
        // and is dismissed.
        if (wifiInfo != null && wifiInfo.a != null) {
            View msgView = StringResources.getInstance().inflate(context, R.layout.tmps_layout_wifi_config_dlg,
                    null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            setContent(msgView, params);
            passwordInput = (QEditText) StringResources.findView(msgView, R.id.wifi_psw);
            // 129 = hidden password text, 145 = visible password text
            passwordInput.setInputType(129);
            // passwordWatcher is a field initializer, which Java runs before this constructor
            // body, so it is already non-null here.
            passwordInput.addTextChangedListener(passwordWatcher);
            setTitle(wifiInfo.a);
            final ImageView visibilityIcon = (ImageView) StringResources.findView(msgView, R.id.psk_visibility);
            visibilityIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    passwordVisible = !passwordVisible;
                    if (passwordVisible) {
                        visibilityIcon.setImageDrawable(StringResources.getInstance()
                            .getDrawable(R.drawable.tmps_quick_link_icon_eye_off));
                        passwordInput.setInputType(145);
                    } else {
                        visibilityIcon.setImageDrawable(StringResources.getInstance()
                            .getDrawable(R.drawable.tmps_quick_link_icon_eye_on));
                        passwordInput.setInputType(129);
                    }
                    // After the type switch, the cursor is put back at the end of any existing
                    // text so typing continues after it.
                    Editable editable = passwordInput.getText();
                    if (editable != null && editable.length() > 0 && editable instanceof Spannable) {
                        Selection.setSelection(editable, editable.length());
                    }
                }
            });
            // The OK action is placed in the negative button slot, which is why getNegativeButton
            // below returns the OK button.
            setNegativeButton(StringResources.getInstance().getString(R.string.tmps_dialog_btn_ok),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String wifiPassword = passwordInput.getText().toString();
                            startConnectActivity(wifiInfo, wifiPassword);
                            dismiss();
                        }
                    });
            setPositiveButton(StringResources.getInstance().getString(R.string.tmps_dialog_btn_cancel),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismiss();
                        }
                    });
            setCancelable(true);
            // The button starts disabled; only passwordWatcher re-enables it, once the text
            // reaches eight characters.
            okButton = getNegativeButton();
            okButton.setEnabled(false);
        } else {
            this.dismiss();
        }
    }

    /**
     * Uses an explicit component plus a custom action. The whole info object travels as the
     * click_wifi_name extra and the raw password as click_wifi_pwd.
     */
    public final void startConnectActivity(TMSDKFreeWifiInfo wifiInfo, String wifiPassword) {
        Intent intent = new Intent();
        intent.setAction("wifisdkui.action.connect.page");
        intent.setComponent(new ComponentName(context, WiFiConnectActivity.class));
        intent.putExtra("click_wifi_name", wifiInfo);
        intent.putExtra("click_wifi_pwd", wifiPassword);
        context.startActivity(intent);
    }

    // Enables the OK button only once the password has at least 8 characters.
    public TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Reads the input field rather than s, which holds the same text. For example, 7
            // characters keep OK disabled, the 8th enables it, and deleting back to 7 disables it
            // again.
            if (passwordInput.getText().length() >= 8) {
                okButton.setEnabled(true);
            } else {
                okButton.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


}
