package com.tencent.wifisdk.api;

import android.app.Activity;

import wifi.permission.PermissionManager;

/** Base of the SDK's screens: asks for the runtime permissions the SDK's connect handler needs. */
public class BaseWifiActivity extends Activity {
    public static final int REQUEST_PERMS = 0x1f01;

    public void requestPerms(String[] permissions) {
        requestPermissions(permissions, REQUEST_PERMS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMS) {
            for (String permission : permissions) {
                PermissionManager.getInstance().takeRequests(permission);
            }
        }
    }
}
