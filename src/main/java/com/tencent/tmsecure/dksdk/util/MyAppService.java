/*
 * Counts the seconds a user spends in a trial app and, once a target is reached, dispatches a
 * reward callback and stops itself. On Android 10 and later, onTrimMemory starts the count in
 * notifyBackground: a Timer ticks every second and posts to the handler, and time only grows while
 * background is true. The activity lifecycle callbacks clear background and show how much is left.
 * Below Android 10, showMyInfo schedules a ShowInfoTask, whose PostedTick checks the watched
 * package's foreground state, and a StopTask finishes the run. Both paths share time, timer and
 * the service reference, and a non-null timer blocks a new showMyInfo.
 */
package com.tencent.tmsecure.dksdk.util;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.app.usage.UsageStatsManager;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.tencent.tmsecure.dksdk.R;

import app.ad.support.AdCommonUtils;
import app.ad.support.ForegroundNotifier;
import app.ad.support.IntCallbackHub;

import java.util.Timer;
import java.util.TimerTask;

public class MyAppService extends Service {
    /**
     * Set in onCreate to this instance through the binder; the completion paths read it to call
     * stopSelf.
     */
    public MyAppService service;
    public LocalBinder binder = new LocalBinder();
    /**
     * Target in seconds for the Android 10+ count, taken from the bind intent; it is zeroed on
     * completion and on destroy.
     */
    public int targetTime;
    /**
     * Seconds passed to showMyInfo, used by the pre-Android 10 pause toast as the target.
     */
    public int requestedTime;
    /**
     * Shared by both counting paths; while it is non-null, showMyInfo returns without starting
     * anything.
     */
    public Timer timer;
    /**
     * Created in onCreate, so it posts to that thread's looper; Timer ticks post here so counter
     * changes happen on one thread.
     */
    public Handler handler;
    public int time = 0;
    public int remainingTime;
    /**
     * Starts true, so the first foreground tick in PostedTick clears it and shows a toast instead
     * of counting a second.
     */
    public boolean pendingResume = true;
    /**
     * Starts true; notifyForeground clears it and onTrimMemory sets it, which gates the Android
     * 10+ increment.
     */
    public boolean background = true;
    /**
     * Written by the ForegroundNotifier listener; when true, onActivityStarted only logs instead
     * of showing a toast.
     */
    public boolean paused = false;

    public class LocalBinder extends Binder {
        public MyAppService getService() {
            return MyAppService.this;
        }
    }


    @Override
    public IBinder onBind(Intent intent) {
        // Defaults to 30 seconds when the intent has no "activityTime" extra.
        targetTime = intent.getIntExtra("activityTime", 30);
        Log.i("DKTMSDK", "MyAppService----onBind targetTime =" + targetTime);
        return  binder;

    }

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new Handler();

        if(Build.VERSION.SDK_INT>21) {
            UsageStatsManager usageStatsManager = (UsageStatsManager) this.getSystemService(USAGE_STATS_SERVICE);
        }

        // The binder returns the outer instance, so this simply stores this.
        service = binder.getService();
    }

    @Override
    public void onDestroy() {
        // Cancelling the timer stops pending ticks from touching the counters after the service is
        // gone.
        try {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            targetTime = 0;
            remainingTime = 0;
            time = 0;
        } catch (Exception e) {
            new IllegalAccessException(e.getMessage());
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // TRIM_MEMORY_UI_HIDDEN is delivered when the app's UI stops being visible; only Android
        // 10+ starts the timed count from here.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            //app 切换到后台
            background = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                notifyBackground();
            }
        }
    }
    public final void notifyForeground() {

        // Clearing this makes later Android 10+ ticks skip the increment, so the count pauses
        // while the UI is visible.
        background = false;

        // Once the count has passed the target, nothing more is reported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && time>targetTime) {
            return;

        }
        if (background) {

            Log.e("MyAppService", "notifyForeground targetTime" + targetTime + "--time" + time);
            remainingTime = targetTime - time;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                AdCommonUtils.showToastWithIcon(getApplicationContext(), R.drawable.djspop_icon_gold, "需再试玩" + remainingTime + "秒,才能获取奖励");
            }


        }


    }

    public final void notifyBackground() {

        Log.e("MyAppService", "notifyBackground" + " 版本" + Build.VERSION.SDK_INT);

        Log.e("MyAppService", "notifyBackground targetTime" + targetTime);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // For example, targetTime 30 and time 12 give remainingTime 18; a value equal to
            // targetTime means time is still 0, so the first-time message is shown.
            remainingTime = targetTime - time;
            if (remainingTime == targetTime) {
                AdCommonUtils.showToastWithIcon(getApplicationContext(), R.drawable.djspop_icon_gold, "注册试玩" + targetTime + "秒才能获得奖励哦!");
                Log.e("MyAppService", "targetTime" + targetTime);

            } else if (remainingTime <= 0) {
                // A finished count returns before any timer task is scheduled.
                return;
            } else {
                Log.e("MyAppService", "fortime" + remainingTime + "--->>targetTime" + targetTime);
                AdCommonUtils.showToastWithIcon(getApplicationContext(), R.drawable.djspop_icon_gold, "需再试玩" + remainingTime + "秒,才能获取奖励");

            }
            // An existing timer is reused, so each call adds another repeating task to it.
            if (timer == null) {
                timer = new Timer();
            }

            // The first run comes after 15000 ms and then every 1000 ms; each run only posts work
            // to the handler.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (getTime() > targetTime) {
                                return;
                            }
                            if (targetTime - getTime() > 0) {
                                // A reminder every 20 counted seconds; for example, time 20 with
                                // target 30 shows 10.
                                if (getTime() % 20 == 0 && getTime() != 0) {
                                    AdCommonUtils.showToastWithIcon(getApplicationContext(), R.drawable.djspop_icon_gold, "还需再试玩" + (targetTime - getTime()) + "秒,才能获取奖励");
                                }
                            }
                            Log.i("DKTMSDK", "MyAppService----showMyInfo-----(Android10)倒计时：" + getTime());

                                if (null != getTimer()) {
                                    if (getTime() >= targetTime) {
                                        // The one-shot runs one second later; its targetTime > 0
                                        // check makes it do nothing if the counters were already
                                        // zeroed.
                                        getTimer().schedule(new TimerTask() {
                                            @Override
                                            public void run() {
                                                if (targetTime > 0) {
                                                    IntCallbackHub.getInstance().dispatch(targetTime);
                                                    if (null != getService()) {
                                                        // stopSelf(-1) is what the no-argument stopSelf
                                                        // uses; a service that is still bound keeps running
                                                        // until it is unbound.
                                                        getService().stopSelf(-1);
                                                    }
                                                    try {
                                                        if (getTimer() != null) {
                                                            getTimer().cancel();
                                                            setTimer(null);
                                                        }
                                                        targetTime = 0;
                                                        remainingTime = 0;
                                                        time = 0;
                                                        Log.i("DKTMSDK", "MyAppService----time-----(Android10)清空：" + getTime());
                                                    } catch (Exception e) {
                                                        new IllegalAccessException(e.getMessage());
                                                    }
                                                }
                                            }
                                        }, 1000);
                                        // Returning here skips the increment, so time stays equal
                                        // to targetTime.
                                        AdCommonUtils.showToastWithIcon(getApplicationContext(), R.drawable.djspop_icon_gold, "试玩成功，请返回APP领取奖励");
                                        return;
                                    }
                                }

                            // Counts only while the UI is hidden.
                            if(isBackground())
                            time++;
                        }
                    });
                }
            }, 15000, 1000);
        }
    }

    /**
     * Called from showMyInfo; each call registers a new callback object on the application.
     */
    public final void registerLifecycleCallbacks() {
        // 注册Activity生命周期监听
        getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                Log.d("DKTMSDK", "onActivityCreated() called with: activity = [" + activity + "], savedInstanceState = [" + savedInstanceState + "]");
            }

            @Override
            public void onActivityStarted(Activity activity) {
                Log.d("DKTMSDK", "onActivityStarted() called with: activity = [" + activity + "]");

                // Once the count has reached its target, a started activity changes nothing.
                remainingTime = targetTime - time;

                if (remainingTime <= 0) {
                    return;
                }

                // Installs a listener that copies the foreground flag into paused.
                ForegroundNotifier.getInstance().setListener(new ForegroundNotifier.ForegroundListener() {
                    @Override
                    public void onForegroundChanged(boolean isForeground) {
                        setPaused(isForeground);
                    }
                });
                if (isPaused()) {
                    Log.i("DKTMSDK", "试玩暂停，请继续试玩此APP");
                } else {
                    // Android 10+ shows remainingTime; older versions show requestedTime minus
                    // time, for example 60 minus 25 gives 35.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                        AdCommonUtils.showToastWithIcon(getApplicationContext(), R.drawable.djspop_icon_gold, "试玩暂停，请继续试玩此APP   " + getRemainingTime() + "秒");
                    } else {
                        AdCommonUtils.showToastWithIcon(getApplicationContext(), R.drawable.djspop_icon_gold, "试玩暂停，请继续试玩此APP  " + (getRequestedTime() - getTime()) + "秒");
                    }
                }


                // Clears background, so the Android 10+ tick stops counting while an activity is
                // visible.
                notifyForeground();
            }
            @Override
            public void onActivityResumed(Activity activity) {
                Log.d("DKTMSDK", "onActivityResumed() called with: activity = [" + activity + "]");
            }
            @Override
            public void onActivityPaused(Activity activity) {
                Log.d("DKTMSDK", "onActivityPaused() called with: activity = [" + activity + "]");
            }
            @Override
            public void onActivityStopped(Activity activity) {
                Log.d("DKTMSDK", "onActivityStopped() called with: activity = [" + activity + "]");

            }
            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                Log.d("DKTMSDK", "onActivitySaveInstanceState() called with: activity = [" + activity + "], outState = [" + outState + "]");

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                Log.d("DKTMSDK", "onActivityDestroyed() called with: activity = [" + activity + "]");
                // Destroying any activity drops the running count: the timer is cancelled and all
                // counters return to zero.
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                targetTime = 0;
                remainingTime = 0;
                time = 0;
            }
        });
    }

    /**
     * The time parameter hides the field of the same name. On Android 10+ this only stores
     * requestedTime and registers callbacks, and counting starts later from onTrimMemory. Below
     * Android 10 it starts the per-second ShowInfoTask after 5000 ms, using time as that task's
     * own target.
     */
    public void showMyInfo(int time, String packageName, ServiceConnection serviceConnection) {
        if(timer !=null) {
            Log.e("DKTMSDK", "MyAppService----showMyInfo !timer = null");
            return;
        }
        requestedTime = time;
        Log.i("DKTMSDK", "MyAppService----showMyInfo targetTime =" + time);
        registerLifecycleCallbacks();
        Log.e("MyAppService", "showMyInfo" + " 版本" + Build.VERSION.SDK_INT);

         if( Build.VERSION.SDK_INT<Build.VERSION_CODES.Q) {
        AdCommonUtils.showToastWithIcon(getApplicationContext(), R.drawable.djspop_icon_gold, "注册试玩" + time + "秒才能获得奖励哦!");
             if (timer == null) {
                 timer = new Timer();
             }
             timer.schedule(new com.tencent.tmsecure.dksdk.util.ShowInfoTask(this,time,packageName), 5000, 1000);
         }
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public boolean isPaused() {
        return paused;
    }

    public Timer getTimer() {
        return timer;
    }

    public Timer setTimer(Timer timer) {
        this.timer = timer;
        return timer;
    }

    public int getTime() {
        return time;
    }

    public int setTime(int time) {
        this.time = time;
        return time;
    }

    // Returns the value before incrementing
    public int incrementTime() {
        return time++;
    }

    public boolean isPendingResume() {
        return pendingResume;
    }

    public boolean setPendingResume(boolean pendingResume) {
        this.pendingResume = pendingResume;
        return pendingResume;
    }

    public boolean isBackground() {
        return background;
    }

    public int getRemainingTime() {
        return remainingTime;
    }

    public int getRequestedTime() {
        return requestedTime;
    }

    public Handler getHandler() {
        return handler;
    }
    public MyAppService getService() {
        return service;
    }

}
