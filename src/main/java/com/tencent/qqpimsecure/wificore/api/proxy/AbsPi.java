package com.tencent.qqpimsecure.wificore.api.proxy;

import android.content.Context;

/**
 * The host the wifi core runs in: its application context and the services it lends the core.
 */
public abstract class AbsPi {
    public abstract PluginContext getPluginContext();

    public abstract Context getApplicationContext();
}
