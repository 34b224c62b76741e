/*
 * Measures active play time from touch events and reports it after a quiet period. Touches add
 * elapsed time to playMillis; once at least 5 s are counted, a report is posted to the main thread
 * 10 s later and pushed back by each further touch. A report sends the seconds, saves them locally
 * and adds them to extraSeconds; startPlay flushes any pending report before switching games.
 */
package brilefen;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;

import app.stats.GamePlayTimeReport;
import app.util.Md5Utils;
import log.LogHelper;

import java.util.concurrent.TimeUnit;

public class PlayTimer {
  private static final long MAX_GAP_MILLIS = TimeUnit.MINUTES.toMillis(1);

  private long lastTickTime = 0;
  private long playMillis = 0;
  private String gameId = "";
  private String packageName = "";
  private Handler mainHandler = new Handler(Looper.getMainLooper());
  private Runnable reportTask;
  private int extraSeconds = 0;

  public static PlayTimer getInstance() {
    return PlayTimer.InstanceHolder.getInstance();
  }

  private void scheduleReport() {
    if (TextUtils.isEmpty(packageName)) {
      LogHelper.error(TAG, "missed info " + packageName);
      return;
    }
    long now = SystemClock.uptimeMillis();
    long interval = now - lastTickTime;

    // Gaps of a minute or more, such as idle time or the first touch after a reset when
    // lastTickTime is 0 and uptime exceeds a minute, are not counted but still move the baseline.
    if (interval < MAX_GAP_MILLIS) {
      playMillis += interval;
    }
    lastTickTime = now;
    if (playMillis < 5000) {
      return;
    }
    mainHandler.removeCallbacks(reportTask);

    // The record snapshots whole seconds when scheduled, e.g. 12,345 ms gives 12; later touches
    // reschedule with a fresh snapshot.
    final PlayRecord record = new PlayRecord(gameId, packageName, (int) (playMillis / 1000));
    reportTask = new Runnable() {
      @Override
      public void run() {
        // Counters reset only while the same package is active, so a delayed report for an earlier
        // game cannot clear the current game's time.
        if (TextUtils.equals(packageName, record.packageName)) {
          lastTickTime = 0;
          playMillis = 0;
          reportTask = null;
        }
        GamePlayTimeReport report = new GamePlayTimeReport();
        report.setSdkVer("");
        report.setGameVer(Md5Utils.md5Hex(record.gameId));
        report.setGameName(record.packageName);
        report.setGameTime(record.seconds);
        report.send();
        PlayDataStore.save(record.packageName, record.seconds);
        extraSeconds += record.seconds;
      }
    };
    mainHandler.postDelayed(reportTask, 10000);
  }

  public synchronized void onTouchEvent(MotionEvent ev) {
    int action = ev.getAction();
    if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
      scheduleReport();
    }
  }

  public synchronized void startPlay(String gameId, String packageName) {
    LogHelper.info(TAG, "start play " + packageName);
    reportNow();
    this.gameId = gameId;
    this.packageName = packageName;
    playMillis = 0;
    lastTickTime = 0;
    extraSeconds = 0;
  }

  public synchronized void reportNow() {
    if (reportTask != null) {
      LogHelper.info(TAG, "report now");
      mainHandler.removeCallbacks(reportTask);
      // Runs the pending report synchronously on the calling thread.
      reportTask.run();
    }
  }

  public synchronized int getTotalSeconds() {
    // Reported seconds plus the not-yet-reported current count.
    return (int) (extraSeconds + playMillis / 1000);
  }

  // Record Entity.
  class PlayRecord {
    private String gameId;
    private String packageName;
    private int seconds;

    PlayRecord(String gameId, String packageName, int seconds) {
      this.gameId = gameId;
      this.packageName = packageName;
      this.seconds = seconds;
    }
  }

  // Inner class to hold instance.
  private static final class InstanceHolder {

    public static PlayTimer getInstance() {
      return instance;
    }

    private static final PlayTimer instance = new PlayTimer();
  }

  private static final String TAG = "gamesdk_brilefen";
}
