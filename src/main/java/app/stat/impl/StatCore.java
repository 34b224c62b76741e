package app.stat.impl;

import android.content.Context;

/**
 * Holds the application context of the network layer and opens its channel to the server.
 */
public class StatCore {
    private static Context context;

    public static synchronized void init(Context appContext) {
        if (context == null) {
            context = appContext;
            StatManager.getInstance().connect();
        }
    }

    public static Context getContext() {
        return context;
    }
}
