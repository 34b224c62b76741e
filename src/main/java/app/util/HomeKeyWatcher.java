/*
 * Reports Home presses by listening for the system-dialog-close broadcast and forwarding only
 * those whose reason extra is "homekey" to a single listener. Construct it with a context, set the
 * listener, call register, and call unregister on the same instance when done.
 */
package app.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class HomeKeyWatcher {
    public Context context;
    public HomeKeyListener listener;
    public ActionReceiver receiver;

    public interface HomeKeyListener {
        void onHomePressed();
    }

    public class ActionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            dispatchIntent(intent);
        }
    }

    public HomeKeyWatcher(Context context) {
        this.context = context;
        receiver = new ActionReceiver();
    }

    public void unregister() {
        if (context != null) {
            // Android throws IllegalArgumentException when unregistering a receiver that was never
            // registered, so a prior register call is required.
            context.unregisterReceiver(receiver);
        }
    }

    public void register() {
        if (context != null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.intent.action.CLOSE_SYSTEM_DIALOGS");
            context.registerReceiver(receiver, intentFilter);
        }
    }

    public void setListener(HomeKeyListener homeKeyListener) {
        listener = homeKeyListener;
    }

    public final void dispatchIntent(Intent intent) {
        if (intent != null && "android.intent.action.CLOSE_SYSTEM_DIALOGS".equals(intent.getAction()) && "homekey".equals(intent.getStringExtra("reason"))) {
            // Broadcasts with other reasons are dropped, and so is the event when no listener is
            // set.
            if (listener != null) {
                listener.onHomePressed();
            }
        }
    }
}
