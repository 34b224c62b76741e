/*
 * Timer-thread completion step for the pre-Android 10 count. It dispatches the target seconds
 * through IntCallbackHub, stops the service, and cancels and clears the shared timer, which lets
 * showMyInfo start again. Unlike the Android 10+ path, it leaves time unchanged.
 */
package com.tencent.tmsecure.dksdk.util;

import app.ad.support.IntCallbackHub;

import java.util.TimerTask;

public class StopTask extends TimerTask{
    private final com.tencent.tmsecure.dksdk.util.PostedTick postedTick;

    public StopTask(com.tencent.tmsecure.dksdk.util.PostedTick postedTick) {
        this.postedTick = postedTick;
    }

    @Override
    public void run() {
        // A target of 0 or less dispatches nothing and leaves the timer running.
        if (postedTick.showInfoTask.targetTime > 0) {
            IntCallbackHub.getInstance().dispatch(postedTick.showInfoTask.targetTime);
            if (null != postedTick.showInfoTask.service.getService()) {
                postedTick.showInfoTask.service.getService().stopSelf(-1);
            }
            if (null != postedTick.showInfoTask.service.getTimer()) {
                postedTick.showInfoTask.service.getTimer().cancel();
                postedTick.showInfoTask.service.setTimer(null);
            }
        }
    }
}
