/*
 * Base broadcast receiver that tags the crash service's user data with the incoming intent's
 * action and sends any exception from the subclass handler to crash upload. Subclasses implement
 * doOnRecv, and onReceive is final, so the tagging and the catch always wrap it.
 */
package com.tencent.qqpimsecure.wificore.api.proxy.service.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.qqpimsecure.wificore.api.proxy.service.ICrashUploadService;
import com.tencent.qqpimsecure.wificore.common.SyroVanContext;

/**
 *	封装Receiver捕获异常,统一处理
 */
public abstract class BaseReceiver extends BroadcastReceiver {

    public abstract void doOnRecv(Context context, Intent intent);

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The plugin context's crash service may be null, and then tagging is skipped; tagging
        // also needs ANR reporting enabled and a non-null intent.
        ICrashUploadService crashUploadService = SyroVanContext.getInstance().getPluginContext().getCrashUploadService();
        if (crashUploadService != null){
	        if(crashUploadService.isAnrReportEnable() && intent != null) {
	        	crashUploadService.putUserData("broadcast", intent.getAction());
		    }
        }

        // Catching Throwable keeps a subclass failure inside onReceive. The failure is reported
        // through the bridge's crash service, which is looked up separately from the one above,
        // and a new Thread is passed as the thread argument.
        try {
            doOnRecv(context, intent);
        } catch (Throwable e) {
            SyroVanContext.getInstance().getSyroVanBridge().getCrashUploadService().handleCatchException(new Thread(), e,
                    "broadcast receiver failed", null);
        }
    }
}
