/*
 * Schedules cloud recognition of nearby Wi-Fi networks on the Wi-Fi work looper. postRecognize
 * moves each request onto that looper, and doStartRecognize decides urgency, throttling and task
 * limits. doRecognize starts a CloudRecognizeTask and keeps it in recognizingTasks until it
 * delivers a result. Handler message 0 runs a deferred recognition with source 12, set up by
 * scheduleDelayed, and message 1, sent 60 seconds after each start, finishes every running task
 * with result 4. Result codes reach the caller's ICloudRecognizeCallback through reportResult.
 */
package com.tencent.qqpimsecure.wificore.recognize;

import android.net.wifi.ScanResult;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.qqpimsecure.wificore.api.WifiServiceCenter;
import com.tencent.qqpimsecure.wificore.api.movestate.IMovementDetectManager;
import com.tencent.qqpimsecure.wificore.api.movestate.MovementState;
import com.tencent.qqpimsecure.wificore.api.proxy.util.log.ColorLg;
import com.tencent.qqpimsecure.wificore.api.recognize.ICloudRecognizeCallback;
import com.tencent.qqpimsecure.wificore.api.recognize.ICloudRecognizeCallback.RecognizeResult;
import com.tencent.qqpimsecure.wificore.api.recognize.WifiCloudInfoManagerConfig;
import com.tencent.qqpimsecure.wificore.api.recognize.monitor.DogFood;
import com.tencent.qqpimsecure.wificore.common.BaseHandler;
import com.tencent.qqpimsecure.wificore.common.NetworkUtil;
import com.tencent.qqpimsecure.wificore.common.SyroVanActionManager;
import com.tencent.qqpimsecure.wificore.common.SyroVanContext;
import com.tencent.qqpimsecure.wificore.common.WifiManagerWrapper;
import com.tencent.qqpimsecure.wificore.recognize.CloudRecognizeTask.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public class WifiRecognizeManager {
   /**
    * Message codes for handler: 0 runs resetSchedule, 1 is the task timeout.
    */
   public final int MSG_SCHEDULE = 0;
   public final int MSG_TIMEOUT = 1;
   public long lastRecognizeTime = 0L;
   public boolean firstRecognize = true;
   public boolean timedOut = false;
   public final List<CloudRecognizeTask> recognizingTasks = new ArrayList<>();
   /**
    * Wall-clock time of the pending deferred recognition, or -1 when none is pending.
    */
   public long nextScheduledTime = -1L;
   /**
    * Handled on the same work looper that postRecognize runs requests on, so messages and
    * recognition starts run on one thread.
    */
   public Handler handler = new BaseHandler(SyroVanContext.getInstance().getWifiWorkLooper()) {
      @Override
      public void handleMessage(Message msg) {
         if (msg != null) {
            switch(msg.what) {
            case 0:
               WifiRecognizeManager.this.resetSchedule();
               break;
            case 1:
            default:
               if (msg.what == 1) {
                  // Copies the list first because each deliverResult call removes its task from
                  // recognizingTasks through the override in doRecognize.
                  List<CloudRecognizeTask> tasks = new ArrayList<>(WifiRecognizeManager.this.recognizingTasks);
                  int count = tasks.size();

                  for(int i = 0; i < count; ++i) {
                     CloudRecognizeTask task = tasks.get(i);
                     RecognizeResult result = new RecognizeResult();
                     result.mRecognizeId = task.recognizeId;
                     // Every task still running is finished with result 4 and shark error 0, and
                     // the number of such tasks is saved with action 502191.
                     result.mResult = 4;
                     result.mSharkErrorCode = 0;
                     task.deliverResult(result);
                  }

                  WifiRecognizeManager.this.recognizingTasks.clear();
                  WifiRecognizeManager.this.timedOut = true;
                  ArrayList<String> values = new ArrayList<>();
                  values.add(String.valueOf(count));
                  SyroVanActionManager.saveString(502191, values);
               }
            }
         }

      }
   };

   private void scheduleDelayed(long delay) {
      long scheduled = this.nextScheduledTime;
      // Reschedules only if nothing is pending (-1) or
      // the new time is earlier than the pending one; a later request never pushes back an earlier
      // one.
      if (scheduled < 0L || scheduled > 0L && System.currentTimeMillis() + delay < this.nextScheduledTime) {
         // For example, with a run pending at now+30000 ms, delay 10000 replaces it with
         // now+10000, while delay 50000 leaves it as it is.
         this.nextScheduledTime = System.currentTimeMillis() + delay;
         this.handler.removeMessages(0);
         this.handler.sendEmptyMessageDelayed(0, delay);
      }
   }

   /**
    * Returns false, so the disabled branch in doStartRecognize is never taken.
    */
   public static boolean isRecognizeDisabled() {
      return false;
   }

   /**
    * Clears the pending marker first, so a reschedule from this run can post a new message. Id -1
    * skips watchdog feeding, and the null callback means no result is reported.
    */
   private void resetSchedule() {
      this.nextScheduledTime = -1L;
      this.postRecognize(-1L, 12, (ICloudRecognizeCallback)null);
   }

   /**
    * Feeds the watchdog only for positive ids, then forwards the result code and shark error code
    * to the callback if one was given; src is not used here.
    */
   private void reportResult(ICloudRecognizeCallback callback, long recognizeId, int src, int resultCode, int sharkErrorCode) {
      if (recognizeId > 0L) {
         WifiCloudInfoManagerImpl.getInstance().getWatchDogWalker().feedDog(recognizeId, new DogFood(recognizeId + "", "deal_recognize_result_time_bg"));
      }

      if (callback != null) {
         RecognizeResult result = new RecognizeResult();
         result.mRecognizeId = recognizeId;
         result.mResult = resultCode;
         result.mSharkErrorCode = sharkErrorCode;
         callback.onFinish(result);
      }

   }

   private void doStartRecognize(final long recognizeId, final int src, final ICloudRecognizeCallback callback) {
      SyroVanActionManager.saveIntDefault(502028, src);
      int recognizingCount = this.recognizingTasks.size();
      // The task limit below is checked only when more than one task is already running.
      boolean hasRunningTasks = recognizingCount > 1;
      boolean isFirst = this.firstRecognize;
      this.firstRecognize = false;
      long now = System.currentTimeMillis();
      boolean appOnTop = false;
      boolean mainPageShowing = false;
      SyroVanContext.ISyroVanBridge bridge = SyroVanContext.getInstance().getSyroVanBridge();
      if (bridge != null) {
         appOnTop = bridge.getSyroVanExtender().isAppOnTop();
         mainPageShowing = bridge.getSyroVanExtender().isMainPageShowing();
      }

      // A request is urgent for free Wi-Fi sources, for this manager's first request, or while the
      // app is on top or its main page is showing; source 10 is also urgent while the device is
      // staying still.
      boolean lowPriority = false;
      boolean urgent;
      if (!WifiCloudInfoManagerImpl.isFreeWifiType(src) && !isFirst && !appOnTop && !mainPageShowing) {
         urgent = false;
      } else {
         urgent = true;
      }

      boolean stay = false;
      if (((IMovementDetectManager)WifiServiceCenter.getInstance().getService(6)).getMovementState() == MovementState.STATE_STAY) {
         stay = true;
      }

      if (src == 10 && stay) {
         urgent = true;
      }

      ColorLg.i("WifiRecognizeManager", "startRecognizeAsync called : recognizeId=" + recognizeId + " src=" + src + " recognizingCount=" + recognizingCount + " firstRecognize=" + isFirst + " isUrgent=" + urgent);
      // While recognition is disabled, any non-free-wifi source ends here with result 3.
      if (isRecognizeDisabled() && !WifiCloudInfoManagerImpl.isFreeWifiType(src)) {
         this.reportResult(callback, recognizeId, src, 3, 0);
         SyroVanActionManager.saveAction(502029);
      } else if (!WifiManagerWrapper.isWifiEnabled()) {
         this.reportResult(callback, recognizeId, src, 3, 0);
         SyroVanActionManager.saveAction(502029);
      } else {
         List<ScanResult> scanResults = WifiManagerWrapper.getScanResults();
         // With Wi-Fi enabled but no scan results there is nothing to recognize, so the request
         // ends with result 3.
         if (scanResults != null && scanResults.size() > 0) {
            if (urgent) {
               SyroVanActionManager.saveIntDefault(502030, this.recognizingTasks.size());
            } else {
               SyroVanActionManager.saveIntDefault(502031, this.recognizingTasks.size());
            }

            // Non-urgent work is low priority while Wi-Fi is active and the device is not staying,
            // or when it comes too soon after the last result. In the latter case a deferred run
            // is also scheduled for when the gap ends: a configured gap of 30 gives 30000 ms, and
            // after 12000 ms elapsed the run is scheduled in 18000 ms.
            if (!urgent) {
               if (NetworkUtil.isWifiActive() && !stay) {
                  lowPriority = true;
               }

               long elapsed = now - this.lastRecognizeTime;
               long minimalGap = (long)(WifiCloudInfoManagerImpl.getInstance().getConfig().mMinimalWifiRecognizeGapTime * 1000);
               if (elapsed < minimalGap) {
                  SyroVanActionManager.saveAction(502032);
                  lowPriority = true;
                  this.scheduleDelayed(minimalGap - elapsed);
               }
            }

            if (hasRunningTasks) {
               WifiCloudInfoManagerConfig config = WifiCloudInfoManagerImpl.getInstance().getConfig();
               int maxTasks = urgent ? config.mMaxUrgentTaskNums : config.mMaxNonUrgentTaskNums;
               // At the limit the request is refused with result 3. A callback is hooked to the
               // newest task, so a deferred run is scheduled one minimal gap after that task
               // finishes.
               if (this.recognizingTasks.size() >= maxTasks) {
                  this.reportResult(callback, recognizeId, src, 3, 0);
                  CloudRecognizeTask lastTask = null;
                  if (this.recognizingTasks.size() > 0) {
                     lastTask = this.recognizingTasks.get(this.recognizingTasks.size() - 1);
                  }

                  if (lastTask != null) {
                     lastTask.addCallback(new ResultCallback() {
                        @Override
                        public void onRecognized(RecognizeResult result, boolean reschedule, long delay) {
                           WifiRecognizeManager.this.scheduleDelayed((long)(WifiCloudInfoManagerImpl.getInstance().getConfig().mMinimalWifiRecognizeGapTime * 1000));
                        }
                     });
                  }

                  return;
               }
            }

            // Throttled requests still run here, only with lowPriority set; the task's result goes
            // through reportResult to the caller.
            this.doRecognize(recognizeId, src, new ResultCallback() {
               @Override
               public void onRecognized(RecognizeResult result, boolean reschedule, long delay) {
                  ColorLg.i("WifiRecognizeManager", "startRecognizeAsync onFinish, result = " + result.toString());
                  WifiRecognizeManager.this.reportResult(callback, recognizeId, src, result.mResult, result.mSharkErrorCode);
               }
            }, urgent, appOnTop, mainPageShowing, lowPriority, stay);
         } else {
            this.reportResult(callback, recognizeId, src, 3, 0);
            SyroVanActionManager.saveAction(502029);
         }
      }

   }

   // Starts a task; an ignored urgent result hands its callback on to the newest running task.
   private void doRecognize(long recognizeId, int src, final ResultCallback callback, final boolean urgent, boolean appOnTop, boolean mainPageShowing, boolean lowPriority, boolean stay) {
      CloudRecognizeTask task = new CloudRecognizeTask(new ResultCallback() {
         @Override
         public void onRecognized(RecognizeResult result, boolean reschedule, long delay) {
            ColorLg.i("WifiRecognizeManager", "doRecognize onFinish, result = " + result.toString());
            // Each finished task updates lastRecognizeTime, the base for the minimal gap check,
            // and clears every pending timeout message.
            WifiRecognizeManager.this.lastRecognizeTime = System.currentTimeMillis();
            WifiRecognizeManager.this.handler.removeMessages(1);
            // For an urgent task ending with result 3 while others run, the caller gets the newest
            // task's result instead of this one.
            if (urgent && result.mResult == 3 && WifiRecognizeManager.this.recognizingTasks.size() > 0) {
               CloudRecognizeTask lastTask = WifiRecognizeManager.this.recognizingTasks.get(WifiRecognizeManager.this.recognizingTasks.size() - 1);
               ColorLg.i("WifiRecognizeManager", "doRecognize onFinish, addCallback to another task after ignore");
               lastTask.addCallback(callback);
            } else {
               callback.onRecognized(result, reschedule, delay);
            }

            // A task can ask for a follow-up run after delay ms, subject to scheduleDelayed's
            // earlier-wins rule.
            if (reschedule) {
               WifiRecognizeManager.this.scheduleDelayed(delay);
            }
         }
      }, recognizeId, src, urgent, appOnTop, mainPageShowing, lowPriority, stay) {
         @Override
         public void deliverResult(RecognizeResult result) {
            // Removing the task before delivering keeps recognizingTasks limited to unfinished
            // tasks, which the task limit and the timeout handler rely on.
            WifiRecognizeManager.this.recognizingTasks.remove(this);
            super.deliverResult(result);
         }
      };
      this.recognizingTasks.add(task);
      task.start();
      // Each start posts another 60000 ms timeout message, and a finishing task removes all of
      // them.
      this.handler.sendEmptyMessageDelayed(1, 60000L);
   }

   /**
    * May be called from any thread. On the work looper the request runs inline before this method
    * returns; otherwise it is posted to the work handler.
    */
   public void postRecognize(final long recognizeId, final int src, final ICloudRecognizeCallback callback) {
      Runnable runnable = new Runnable() {
         @Override
         public void run() {
            if (recognizeId > 0L) {
               WifiCloudInfoManagerImpl.getInstance().getWatchDogWalker().feedDog(recognizeId, new DogFood(recognizeId + "", "recognize_task_run_in_thread_time_bg"));
            }

            WifiRecognizeManager.this.doStartRecognize(recognizeId, src, callback);
         }
      };
      if (recognizeId > 0L) {
         // For positive ids the watchdog record gets one stage here at posting and another when
         // the runnable starts.
         WifiCloudInfoManagerImpl.getInstance().getWatchDogWalker().feedDog(recognizeId, new DogFood(recognizeId + "", "post_recognize_task_to_thread_time_bg"));
      }

      if (Looper.myLooper() == SyroVanContext.getInstance().getWifiWorkLooper()) {
         runnable.run();
      } else {
         SyroVanContext.getInstance().getWifiWorkHandler().post(runnable);
      }

   }
}
