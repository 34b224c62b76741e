/*
 * Logs the action of each broadcast it receives under the AppActionReceiver tag, then passes the
 * context and intent to the shared AppInfoManager instance to handle.
 */
package feeds.phoneinfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.zenderen.AppLog;

import app.info.AppInfoManager;

public class AppActionReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        AppLog.log("AppActionReceiver",intent.getAction());
        AppInfoManager.getInstance().handlePackageChange(context,intent);
    }
}
