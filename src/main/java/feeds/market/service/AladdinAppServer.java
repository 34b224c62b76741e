/*
 * Runs an unbound Android Service that, while it exists, listens for app install, removal and
 * replacement broadcasts and hands each one to the shared AppInfoManager. onCreate registers the
 * receiver and onDestroy unregisters the same stored instance. On Android O and later, a start
 * intent with IS_START_FOREGROUND set to true also puts the service in the foreground under a
 * low-importance notification channel.
 */
package feeds.market.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import app.zenderen.AppLog;
import app.info.AppInfoManager;

public class AladdinAppServer extends Service {
    public final String tag = AladdinAppServer.class.getSimpleName();


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can start this service but cannot bind to it.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppLog.info(tag, "onCreate");
        // The returned manager is not kept here; the receiver fetches it again for each broadcast.
        AppInfoManager.getInstance();
        packageReceiver = new PackageChangeReceiver();
        IntentFilter packageFilter = new IntentFilter();
        packageFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        packageFilter.addAction(Intent.ACTION_MY_PACKAGE_REPLACED);
        // Package broadcasts carry a package: URI in their data, so without this scheme the filter
        // would match none of them.
        packageFilter.addDataScheme("package");
        packageFilter.setPriority(Integer.MAX_VALUE);
        registerReceiver(packageReceiver, packageFilter);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(packageReceiver);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && intent != null) {
            // Below O, with a null intent, or without this extra, the service is started with no
            // notification.
            boolean isStartForeground = intent.getBooleanExtra("IS_START_FOREGROUND", false);
            if (!isStartForeground) {
                return super.onStartCommand(intent, flags, startId);
            } else {
                try {
                    // The notification builder below refers to this channel by the same id,
                    // "aladdin".
                    NotificationChannel channel = new NotificationChannel("aladdin", "aladdin Channel",
                            NotificationManager.IMPORTANCE_LOW);
                    NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                    manager.createNotificationChannel(channel);

                    Notification notification = new NotificationCompat.Builder(this, "aladdin")
                            .setAutoCancel(true)
                            .setCategory("service")
                            .setOngoing(true)
                            .setPriority(NotificationCompat.PRIORITY_MAX).build();
                    startForeground(Integer.MAX_VALUE, notification);
                } catch (Throwable throwable) {
                    // Any failure, including one from startForeground, is only logged, and the
                    // start still returns the default result.
                    AppLog.error(tag, "onStartCommand: ", throwable);
                }

            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    public PackageChangeReceiver packageReceiver;

    public class PackageChangeReceiver extends BroadcastReceiver {
        public final String tag = PackageChangeReceiver.class.getSimpleName();

        @Override
        public void onReceive(Context context, Intent intent) {
            AppLog.debug(tag, intent.getAction());
            // The intent goes on unchanged, so AppInfoManager decides what to do from its action
            // and package data.
            final AppInfoManager appInfoManager = AppInfoManager.getInstance();
            appInfoManager.handlePackageChange(context, intent);

        }
    }

}
