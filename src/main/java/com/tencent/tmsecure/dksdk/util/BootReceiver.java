package com.tencent.tmsecure.dksdk.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.ad.support.InstallCallbackHub;

/**
 * Package added/removed while a landing page is open: an added package is handed to the install
 * callback (which reports the install phase).
 */
public class BootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String pkg = intent.getData() != null ? intent.getData().getSchemeSpecificPart() : null;
        Log.i("DKTMSDK", "BootReceiver " + intent.getAction() + " " + pkg);
        if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
            InstallCallbackHub.getInstance().dispatchEvent(pkg);
        }
    }
}
