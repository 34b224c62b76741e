/*
 * Timer task holding the target, the watched package and the service; each run posts a new
 * PostedTick so counting happens on the handler's thread.
 */
package com.tencent.tmsecure.dksdk.util;

import java.util.TimerTask;

public class ShowInfoTask extends TimerTask {
    public final int targetTime;
    public final String packageName;
    public final MyAppService service;

    public ShowInfoTask(MyAppService service, int time, String packageName) {

        this.targetTime = time;
        this.packageName = packageName;
        this.service = service;
    }

    @Override
    public void run() {
        service.getHandler().post( new PostedTick(this));
    }

}
