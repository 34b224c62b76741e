package core.toolkit.base.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/** A main-thread handler that holds its target weakly and passes it to handleTargetMessage. */
public abstract class ActivityHandler extends Handler {
    public final WeakReference<Object> target;

    public ActivityHandler(Object target) {
        super(Looper.getMainLooper());
        this.target = new WeakReference<>(target);
    }

    @Override
    public void handleMessage(Message msg) {
        handleTargetMessage(target.get(), msg);
    }

    public abstract void handleTargetMessage(Object target, Message msg);
}
