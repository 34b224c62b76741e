package feeds.installbroadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.broadcast.Broadcaster;

/**
 * Hands the name of each package added or replaced to the Broadcaster's listeners
 * (DownloadServiceWrapper marks its task installed).
 */
public class InstallBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Uri data = intent.getData();
        String packageName = data != null ? data.getSchemeSpecificPart() : context.getPackageName();
        Broadcaster.getInstance().dispatch(packageName);
    }
}
