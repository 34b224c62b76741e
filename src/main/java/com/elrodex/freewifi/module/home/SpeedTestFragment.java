/*
 * Measures network latency and download speed, shows both live, and opens a result screen when the
 * download finishes. A click on the start view resets the display and posts a ping job to a
 * dedicated looper thread. The ping job parses the average round trip and sends message 0. Its
 * handler updates the delay label and starts a download whose progress callbacks refresh the speed
 * labels and gauge on the UI thread. When the download ends, message 1 makes startResultActivity
 * open the result screen with the delay and average speed.
 */
package com.elrodex.freewifi.module.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.elrodex.freewifi.R;
import com.elrodex.freewifi.base.BaseNormalFragment;
import com.elrodex.freewifi.base.widgets.SpeedIndicatorView;
import com.elrodex.freewifi.module.speed.SpeedTestResultActivity;

import app.network.AdSdkHelper;
import app.util2.ToastUtils;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.SpeedCalculator;
import com.liulishuo.okdownload.core.breakpoint.BlockInfo;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed;
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Map;

/**
 * 测速模块首页
 */
public class SpeedTestFragment extends BaseNormalFragment {
    public static final String TAG = SpeedTestFragment.class.getSimpleName();
    /**
     * Resolved once when the class is loaded; the download file is written under a wifiboost
     * folder inside it.
     */
    public static final String externalStoragePath = Environment.getExternalStorageDirectory().getAbsolutePath();

    /**
     * Static, so it is shared by all instances and stays set across fragment recreation. It is
     * cleared when the download task ends or when the ping yields no average.
     */
    public static boolean isTesting = false;

    @BindView(R.id.networkDelay)
    public TextView mNetworkDelay;
    @BindView(R.id.speedAvg)
    public TextView mSpeedAvg;
    @BindView(R.id.speedAvgUnit)
    public TextView mSpeedAvgUnit;
    @BindView(R.id.networkDelayProgress)
    public ImageView delayProgress;
    @BindView(R.id.speedIndicator)
    public SpeedIndicatorView mSpeedIndicator;
    @BindView(R.id.speedInstant)
    public TextView mSpeedInstant;
    @BindView(R.id.speedInstantUnit)
    public TextView mSpeedInstantUnit;

    /**
     * The handler runs on delayThread's looper, so the ping job and both message cases execute off
     * the UI thread, one at a time in the order they are queued.
     */
    public HandlerThread delayThread;
    public Handler delayHandler;

    /**
     * Milliseconds, integer part only; written by the ping job and read by the UI update and the
     * result screen.
     */
    public int networkDelay = 0;//平均网络延时

    /**
     * Bytes per second since the download began, set only in taskEnd; startResultActivity opens
     * nothing while it is 0.
     */
    public long avgSpeed = 0;//平均网速

    @Override
    public void initViews() {
        super.initViews();
        delayThread = new HandlerThread("delayThread");
        delayThread.start();
        delayHandler = new Handler(delayThread.getLooper()){
            @Override
            public void handleMessage(Message msg) {
                // Message 0 comes from the ping job after a delay value is parsed, and message 1
                // from the download's taskEnd.
                switch (msg.what){
                    case 0:
                        // A null label means the views are no longer bound, so both the delay
                        // update and the download are skipped.
                        if (mNetworkDelay != null){
                            updateDelayView();
                            startDownloadSpeedTask();
                        }
                        break;
                    case 1:
                        startResultActivity();
                        break;
                    default:
                        break;
                }
            }
        };
    }

    @OnClick(R.id.img_speed_start)
    public void startSpeedTest(){
        // A tap during a run only shows a toast; because isTesting is static, a run started by any
        // instance blocks it.
        if (!isTesting){
            resetDisplay();
            startMeasurement();
        }else{
            ToastUtils.show("\u6d4b\u901f\u4e2d\uff0c\u8bf7\u7a0d\u5019");
        }
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        //native广告加载
        AdSdkHelper.getAdManager().createAdNative(getContext());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_speedtest;
    }

    /**
     * 重置视图
     */
    public final void resetDisplay(){
        // Hides the delay spinner; startDelayTest then shows it again and hides the delay label
        // until a value arrives.
        mNetworkDelay.setText("0");
        mSpeedAvg.setText("0");
        mSpeedInstant.setText("0");
        delayProgress.setVisibility(View.GONE);
    }

    /**
     * 开始测速
     */
    public final void startMeasurement(){
        ToastUtils.show("\u6b63\u5728\u4e3a\u60a8\u514d\u8d39\u6d4b\u901f");
        //开始延时测试
        startDelayTest();
    }

    /**
     * 开始ping测试
     */
    public final void startDelayTest(){
        // Set before the ping starts, and reset in the download taskEnd callback or after a failed ping.
        isTesting = true;
        mNetworkDelay.setVisibility(View.GONE);
        delayProgress.setVisibility(View.VISIBLE);
        // The job is posted as a Runnable, so its run method executes on delayThread rather than
        // on a thread of its own.
        PingThread pingThread = new PingThread();
        delayHandler.post(pingThread);
    }

    /**
     * 开启结果页
     */
    public final void startResultActivity(){
        Activity activity = getActivity();
        // The result screen needs a positive average speed and an attached activity; otherwise the
        // run ends without it. The result comes back under request code 225.
        if (avgSpeed > 0 && activity != null){
            Intent result = new Intent();
            result.setClass(activity, SpeedTestResultActivity.class);
            result.putExtra("EXTRA_DELAY", networkDelay);
            result.putExtra("EXTRA_AVG_SPEED", avgSpeed);
            activity.startActivityForResult(result, 225);
        }
    }

    /**
     * 在主线程刷新延时lable
     */
    public final void updateDelayView(){
        // Called on delayThread, so the label changes are posted to the UI thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mNetworkDelay.setText(String.valueOf(networkDelay));
                mNetworkDelay.setVisibility(View.VISIBLE);
                delayProgress.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 开启download测试
     */
    public final void startDownloadSpeedTask(){
        String path = externalStoragePath + File.separator + "wifiboost";
        String url = getString(R.string.speed_test_url);
        // Saves to the wifiboost folder as "speed". Callbacks arrive on the UI thread no more
        // often than every 100 ms, which lets progress touch the views directly.
        DownloadTask.Builder builder = new DownloadTask.Builder(url, path, "speed");
        builder.setFilename("speed");
        builder.setMinIntervalMillisCallbackProcess(100);
        builder.setAutoCallbackToUIThread(true);
        builder.build().enqueue(new DownloadListener4WithSpeed() {
            @Override
            public void progressBlock(@NonNull DownloadTask task, int blockIndex, long blockOffset, @NonNull SpeedCalculator speedInfo) {
                Log.i(TAG, String.format("progressBlock:%s:%d", task.getId(), blockIndex));
            }

            @Override
            public void connectEnd(@NonNull DownloadTask task, int blockIndex, int responseCode, @NonNull Map<String, List<String>> responseHeaderFields) {
                Log.i(TAG, String.format("connectEnd:%s:%d", task.getId(), blockIndex));
            }

            @Override
            public void connectStart(@NonNull DownloadTask task, int blockIndex, @NonNull Map<String, List<String>> requestHeaderFields) {
                Log.i(TAG, String.format("connectStart:%s:%d", task.getId(), blockIndex));
            }

            @Override
            public void taskStart(@NonNull DownloadTask task) {
                Log.i(TAG, String.format("taskStart:%s", task.getId()));
            }

            @Override
            public void progress(@NonNull DownloadTask task, long currentOffset, @NonNull SpeedCalculator speedInfo) {
                Log.i(TAG, String.format("progress:%s:%d:%s", task.getId(), currentOffset, speedInfo.averageSpeed()));
                Log.i(TAG, "progress-avgspeed-long:" + speedInfo.getBytesPerSecondFromBegin());

                // Each speed string is split at its first space into number and unit, with the
                // unit keeping the leading space: a string such as "1.5 MB/s" gives "1.5" and "
                // MB/s".
                String instantSpeed = speedInfo.instantSpeed();
                mSpeedInstant.setText(instantSpeed.substring(0, instantSpeed.indexOf(' ')));
                mSpeedInstantUnit.setText(instantSpeed.substring(instantSpeed.indexOf(' '), instantSpeed.length()));

                String avgSpeedStr = speedInfo.averageSpeed();
                mSpeedAvg.setText(avgSpeedStr.substring(0, avgSpeedStr.indexOf(' ')));
                mSpeedAvgUnit.setText(avgSpeedStr.substring(avgSpeedStr.indexOf(' '), avgSpeedStr.length()));
                // The gauge uses the average bytes per second since the start, not the instant
                // value.
                mSpeedIndicator.setCurrentNum(toSpeedPercent(speedInfo.getBytesPerSecondFromBegin()));
            }

            @Override
            public void blockEnd(@NonNull DownloadTask task, int blockIndex, BlockInfo info, @NonNull SpeedCalculator speedInfo) {
                Log.i(TAG, String.format("blockEnd:%s:%d:%s", task.getId(), blockIndex, speedInfo.averageSpeed()));
            }

            @Override
            public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause, @NonNull SpeedCalculator speedInfo) {
                Log.i(TAG, String.format("taskEnd:%s:%s:%s", task.getId(), speedInfo.averageSpeed(), speedInfo.instantSpeed()));
                String avgSpeedStr = speedInfo.averageSpeed();
                mSpeedAvg.setText(avgSpeedStr.substring(0, avgSpeedStr.indexOf(' ')));
                mSpeedAvgUnit.setText(avgSpeedStr.substring(avgSpeedStr.indexOf(' '), avgSpeedStr.length()));
                // The raw byte rate is stored for the result screen, while the labels show the
                // formatted average.
                avgSpeed = speedInfo.getBytesPerSecondFromBegin();
                // Cleared here for every end cause the task reports, before the result screen is
                // requested.
                isTesting = false;
                //下载任务结束，开启结果页
                Message message = delayHandler.obtainMessage();
                message.what = 1;
                message.sendToTarget();
            }

            @Override
            public void infoReady(@NonNull DownloadTask task, @NonNull BreakpointInfo info, boolean fromBreakpoint, @NonNull Listener4SpeedAssistExtend.Listener4SpeedModel model) {

            }
        });
    }

    public class PingThread extends Thread{
        @Override
        public void run() {
            Runtime runtime = Runtime.getRuntime();
            boolean found = false;
            try {
                // Runs the configured ping command with three probes against the configured host
                // and reads its standard output line by line.
                Process process = runtime.exec(getString(R.string.ping_command) + " -c 3 " + getString(R.string.ping_host));
                BufferedReader bufferedReader =
                        new BufferedReader(new InputStreamReader(process.getInputStream()));
                String output = null;
                while ((output = bufferedReader.readLine()) != null) {
                    // Take a summary line such as "rtt min/avg/max/mdev =
                    // 10.123/20.456/30.789/1.234 ms". Searching for '/' from index 20 skips the
                    // slashes in the label and lands at 29. The next '.' is at 32, so
                    // substring(30, 32) gives 20.
                    if (output.contains("avg")) {
                        found = true;
                        int s = output.indexOf("/", 20);
                        int endd = output.indexOf(".", s);
                        Log.i(TAG, "avg delay:" + output.substring(s + 1, endd) + "ms");
                        networkDelay = Integer.parseInt(output.substring(s + 1, endd));

                        Message message = delayHandler.obtainMessage();
                        message.what = 0;
                        message.sendToTarget();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // When no line contains avg, for example because the command failed or printed no
            // summary, the flag is cleared so a new run can start.
            if (!found) {
                isTesting = false;
            }
        }
    }

    /**
     * byte转换成仪表盘百分比
     */
    public static int toSpeedPercent(long speed){
        // Maps bytes per second to the gauge, with 1,000,000 giving 100. For example, 250,000
        // gives 25 and 123,456 truncates to 12. The result is not capped, so 2,000,000 gives 200.
        return (int) (speed * 100 / 1000000);
    }
}
