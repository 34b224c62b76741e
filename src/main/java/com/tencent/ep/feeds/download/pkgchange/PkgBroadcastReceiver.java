package com.tencent.ep.feeds.download.pkgchange;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import feeds.download.pkgchange.PkgChangeMonitor;

/**
 * Hands package add and remove broadcasts to PkgChangeMonitor's listeners.
 */
public class PkgBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Uri data = intent.getData();
        if (data == null) {
            return;
        }
        String pkgName = data.getSchemeSpecificPart();
        if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
            PkgChangeMonitor.getInstance().notifyInstalled(pkgName);
        } else if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
            PkgChangeMonitor.getInstance().notifyRemoved(pkgName);
        }
    }
}
