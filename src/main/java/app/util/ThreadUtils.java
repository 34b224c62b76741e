/*
 * Provides one shared three-thread scheduled pool, plus helpers that run tasks after a delay or
 * within a timeout. Task failures are routed to handleError, which passes them to ignoreError and
 * so discards them.
 */
package app.util;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import log.LogHelper;

public class ThreadUtils {

   /**
    * The holder class builds the pool on first use, so the pool exists once per process.
    */
   public static class ExecutorHolder {
      public static final ScheduledThreadPoolExecutor ceekExecutor = getDefaultExecutor();

      public static ScheduledThreadPoolExecutor getExecutor() {
         return ceekExecutor;
      }
   }

   public static ScheduledThreadPoolExecutor getThreadPool() {
      return ExecutorHolder.getExecutor();
   }

   public static ScheduledThreadPoolExecutor getExecutor() {
      return getThreadPool();
   }

   public static ScheduledThreadPoolExecutor getDefaultExecutor() {
      return createExecutor();
   }

   public static ScheduledThreadPoolExecutor createExecutor() {
      ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(3) {
         @Override
         public void afterExecute(Runnable r, Throwable t) {
            // Tasks wrapped by the pool keep their exceptions inside the Future, so t is null
            // here. Calling get on the finished task rethrows the exception wrapped in
            // ExecutionException, which is unwrapped below.
            if (t == null   //当没有任何 Throwable 对象弹出来时
               && r instanceof Future<?>) {    //但是判断任务为 Future 对象

               try {
                  ((Future) r).get(); //获取该任务异常封装而成的 ExecutionException 对象
               } catch (ExecutionException e) {
                  handleError(e.getCause());
               } catch (Exception e) {
                  handleError(e.getCause());
               }
            }
         }
      };
      // Core threads never time out, so all three threads stay alive once started.
      executor.allowCoreThreadTimeOut(false);
      return executor;
   }


   /**
    * Handles an exception raised by a task run through this class.
    */
   public static void handleError(Throwable error) {
      ignoreError(error);
   }

   /**
    * Empty consumer of an error.
    */
   public static void ignoreError(Throwable error) {
   }

   public interface Task extends Runnable {
      String getTaskName();
   }

   public static void scheduleDelayed(Runnable runnable, long delayTime) {
      // The delay is in milliseconds, and the task runs on the shared pool.
      getThreadPool().schedule(runnable, delayTime, TimeUnit.MILLISECONDS);
   }

   /**
    * 在线程中执行，超时时间为30秒。
    *
    * @param timedTask 任务
    */
   public static void runWithTimeout(final Task timedTask) {
      runTaskWithTimeout(timedTask, 30 * 1000);
   }

   /**
    * Returns at once: a new thread queues the task on the pool and waits up to taskTimeout
    * milliseconds for it. A timeout only logs; the task is not cancelled and keeps running. An
    * interrupt is ignored silently.
    */
   public static void runTaskWithTimeout(final Task timedTask, final long taskTimeout) {

      new Thread() {
         @Override
         public void run() {
            Callable<String> myCallables = new Callable<String>() {
               public String runTask() {
                  if (timedTask != null) {
                     timedTask.run();
                     return "success";
                  } else {
                     return "success";
                  }
               }

               @Override
               public String call() throws Exception {
                  return runTask();
               }
            };

            FutureTask<String> ft = new FutureTask<String>(myCallables);
            getExecutor().execute(ft);
            try {
               ft.get(taskTimeout, TimeUnit.MILLISECONDS);
               LogHelper.debug("gamesdk_ThreadPool", timedTask.getTaskName() + " run success");
            } catch (InterruptedException e) {
            } catch (ExecutionException e) {
               // Exceptions thrown by the task arrive wrapped in ExecutionException and are
               // unwrapped before going to handleError.
               handleError(e.getCause());
            } catch (TimeoutException e) {
               LogHelper.error("gamesdk_ThreadPool", timedTask.getTaskName() + " timeout");
            }
         }
      }.start();
   }
}
