package com.tencent.qqpimsecure.wificore.common;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/** A handler that holds its owner weakly and hands it to handleMessage (null once it is gone). */
public abstract class WeakReferenceHandler<T> extends Handler {
    private final WeakReference<T> ref;

    public WeakReferenceHandler(T owner, Looper looper) {
        super(looper);
        this.ref = new WeakReference<>(owner);
    }

    @Override
    public void handleMessage(Message msg) {
        handleMessage(ref.get(), msg);
    }

    public abstract void handleMessage(T owner, Message msg);
}
