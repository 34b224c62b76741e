/*
 * Carries out one second of the pre-Android 10 count on the service handler. A second is counted
 * only when AppUsageUtils reports the watched package in the foreground and pendingResume is
 * clear. Leaving the foreground sets pendingResume, so the first tick after returning shows a
 * toast instead of counting. When the target is reached, it pushes time past the target, schedules
 * a StopTask one second later and shows a success toast.
 */
package com.tencent.tmsecure.dksdk.util;

import android.util.Log;

import com.tencent.tmsecure.dksdk.R;

import app.ad.support.AdCommonUtils;
import app.ad.support.AppUsageUtils;

public class PostedTick implements Runnable{
    public final com.tencent.tmsecure.dksdk.util.ShowInfoTask showInfoTask;

    public PostedTick(com.tencent.tmsecure.dksdk.util.ShowInfoTask showInfoTask) {
        this.showInfoTask = showInfoTask;
    }

    @Override
    public void run() {
        // After completion, time is the target plus one, so every later tick stops here.
        if(showInfoTask.service.getTime()>showInfoTask.targetTime){
            return;
        }
        Log.i("DKTMSDK", "MyAppService----showMyInfo-----timer" + showInfoTask.service.getTime());
        if (showInfoTask.service.getTime() >= showInfoTask.targetTime) {
            // The extra increment makes the next tick return at the first check, so StopTask is
            // scheduled only once.
            showInfoTask.service.setTime(showInfoTask.service.getTime() + 1);
            showInfoTask.service.getTimer().schedule(new com.tencent.tmsecure.dksdk.util.StopTask(this), 1000);
            Log.e("DKTMSDK", "--------试玩成功，请返回APP领取奖励");
            AdCommonUtils.showToastWithIcon(showInfoTask.service.getApplicationContext(), R.drawable.djspop_icon_gold, "试玩成功，请返回APP领取奖励");
            return;
        }
        boolean isRunForeground = AppUsageUtils.isPackageForeground(showInfoTask.service,showInfoTask.packageName);
        Log.i("DKTMSDK","MyAppService----showMyInfo-----isRunForeground"+isRunForeground);
        if (isRunForeground) {
            if (showInfoTask.service.isPendingResume()) {
                showInfoTask.service.setPendingResume(false);
                // For example, target 60 and time 25 show 35; no toast appears if nothing has been
                // counted yet.
                if (showInfoTask.service.getTime() > 0) {
                    AdCommonUtils.showToastWithIcon(showInfoTask.service.getApplicationContext(), R.drawable.djspop_icon_gold, "暂停回来，还需再试玩" + (showInfoTask.targetTime - showInfoTask.service.getTime()) + "秒,才能获取奖励");
                }
            } else {
                if (showInfoTask.targetTime - showInfoTask.service.getTime() > 0) {
                    // A reminder every 10 counted seconds; the second is counted in both branches.
                    if (showInfoTask.service.getTime() % 10 == 0 && showInfoTask.service.getTime() != 0) {
                        AdCommonUtils.showToastWithIcon(showInfoTask.service.getApplicationContext(), R.drawable.djspop_icon_gold, "还需再试玩" + (showInfoTask.targetTime - showInfoTask.service.getTime()) + "秒,才能获取奖励");
                        Log.i("DKTMSDK", "已试玩" + showInfoTask.service.incrementTime() + "秒");
                    } else {
                        Log.i("DKTMSDK", "已试玩" + showInfoTask.service.incrementTime() + "秒");
                    }

                } else {
                    Log.i("DKTMSDK", "已试玩" + showInfoTask.service.incrementTime() + "秒");
                }


            }
        } else {


            // The flag is set only on the change to background, so the pause is logged once per
            // absence.
            if (!showInfoTask.service.isPendingResume()) {
                showInfoTask.service.setPendingResume(true);
                Log.i("DKTMSDK", "试玩暂停，试玩" + showInfoTask.service.getTime() + "秒");
            }

        }
    }

}
