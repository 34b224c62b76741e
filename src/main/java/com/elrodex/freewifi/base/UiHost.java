package com.elrodex.freewifi.base;

import android.content.Context;
import android.util.Log;

import app.page.AppHost;

/**
 * What the UI library asks of the app (app.page.UiUtils): the application context, a background
 * thread for a task and a place for timing reports.
 */
public class UiHost implements AppHost {
    public final Context context;

    public UiHost(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void postTask(Runnable task, String threadName) {
        new Thread(task, threadName).start();
    }

    @Override
    public void reportDuration(String tag, long cost) {
        Log.i("UiTiming", tag + " " + cost + "ms");
    }
}
