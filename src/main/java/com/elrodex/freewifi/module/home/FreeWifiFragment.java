/*
 * Drives the home Wi-Fi screen: it shows the current connection's name, status and signal,
 * measures ping latency and download speed, and opens tool screens or reward-video ads on click.
 * initView subscribes to connection events, starts a background HandlerThread, and starts the
 * latency and speed tests. The ping runs on that thread and the download callback posts back to
 * it; both pass results through the delayText and speedText fields plus a message (what 0 or 1) to
 * delayHandler, which hands the label update to the UI thread. Each ad click picks one of two ad
 * SDKs from remote weights.
 */
package com.elrodex.freewifi.module.home;

import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.google.gson.reflect.TypeToken;
import com.elrodex.freewifi.R;
import com.elrodex.freewifi.api.bean.WeightBean;
import com.elrodex.freewifi.base.BaseNormalFragment;
import com.elrodex.freewifi.module.boost.WifiBoostActivity;
import com.elrodex.freewifi.module.opt.HWOptimizeActivity;
import com.elrodex.freewifi.module.setting.InAppBrowserActivity;
import com.elrodex.freewifi.module.setting.MessageActivity;
import com.elrodex.freewifi.module.speed.SpeedTestActivity;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.tencent.stat.StatConfig;
import com.raltara.ui.view.WifiMainView;

import app.bus.EventBus;
import app.network.AdSdkHelper;
import app.network.ResourceUtil;
import com.app.core.net.wifi.WifiConnectEvent;
import com.app.core.net.wifi.WifiUtils;
import app.util2.Utils2;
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
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class FreeWifiFragment extends BaseNormalFragment {

    @BindView(R.id.free_wifi_main_view)
    public WifiMainView mWifiMainView;

    @BindView(R.id.wifi_ad_top)
    public LottieAnimationView wifiAdTop;
    @BindView(R.id.wifi_ad_bottom)
    public LottieAnimationView wifiAdBottom;

    @BindView(R.id.wifi_conn_name_status)
    public AppCompatTextView wifiConnName;
    @BindView(R.id.wifi_conn_quality_status)
    public AppCompatTextView wifiConnQuality;
    @BindView(R.id.wifi_conn_delay_status)
    public AppCompatTextView wifiConnStatus;

    @BindView(R.id.wifi_network_delay)
    public AppCompatTextView wifiNetworkDelay;
    @BindView(R.id.wifi_network_speed_avg)
    public AppCompatTextView wifiSpeedAvg;

    @BindView(R.id.wifi_network_speed_avg_progressbar)
    public AppCompatImageView wifiSpeedAvgProgress;

    @BindView(R.id.wifi_network_delay_progressbar)
    public AppCompatImageView wifiNetworkDelayProgress;

    /**
     * Written off the UI thread (the ping on delayThread, the speed in the download callback) and
     * read inside runnables posted to the UI thread; delayText ends up holding only digits,
     * because updateDelayView appends "ms".
     */
    public String delayText = "0ms";
    public String speedText = "0KB/s";

    /**
     * Resolved once when the class loads; the speed test downloads into a "wifiboost" folder under
     * this path.
     */
    public static final String  sdCardPath = Environment.getExternalStorageDirectory().getAbsolutePath();

    public TTAdNative ttAdNative;
    public TTRewardVideoAd ttRewardVideoAd;
    public RewardVideoAD gdtRewardVideoAd;

    /**
     * Bound to delayThread's looper, so both the posted PingThread body and the result messages
     * run there, never on the UI thread.
     */
    public Handler delayHandler;

    public HandlerThread delayThread;
    /**
     * Selects the reward-video SDK: 1 loads TT and 2 loads GDT. It keeps its last value when the
     * remote weights fail to parse or pick.
     */
    public int adPlatform = 1;

    public Disposable wifiEvents;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_free_wifi;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Created once here and reused by every loadTtRewardVideo call.
        ttAdNative = AdSdkHelper.getAdManager().createAdNative(getContext());
    }

    /**
     * Three tool buttons open their activities directly. The message button starts MessageActivity
     * through the host activity with request code 226, so the result reaches the activity's
     * onActivityResult rather than this fragment's. The top banner opens a fixed page in the
     * in-app browser, and the bottom banner starts a reward video.
     */
    @OnClick({R.id.wifi_boost, R.id.wifi_opt, R.id.wifi_test, R.id.wifi_message,R.id.wifi_ad_top,R.id.wifi_ad_bottom })
    public void onOtherFunction(View view) {
        if (view.getId() == R.id.wifi_boost) {
            startActivity(new Intent(getContext(), WifiBoostActivity.class));
        } else if (view.getId() == R.id.wifi_opt) {
            startActivity(new Intent(getContext(), HWOptimizeActivity.class));
        } else if (view.getId() == R.id.wifi_test) {
            startActivity(new Intent(getContext(), SpeedTestActivity.class));
        } else if (view.getId() == R.id.wifi_message) {
            Intent intent = new Intent(getContext(), MessageActivity.class);
            getActivity().startActivityForResult(intent, 226);
        } else if (view.getId() == R.id.wifi_ad_top) {
            InAppBrowserActivity.enter(getContext(), "https://interaction.clotfun.online/horse?appkey=YOUR_APP_KEY&adSpaceKey=YOUR_AD_SPACE_KEY&from=H5&1=1");
        } else if (view.getId() == R.id.wifi_ad_bottom) {
            loadRewardVideo();
        }

    }

    @Override
    public void initView() {
        super.initView();

        // Refreshes the connection labels on each connection event while this view lives.
        wifiEvents = EventBus.getInstance().observeType(WifiConnectEvent.class)
                .subscribe(new Consumer<WifiConnectEvent>() {
                    @Override
                    public void accept(WifiConnectEvent event) throws Exception {
                        updateWifiInfo();
                    }
                });

        // The thread must be started before getLooper(), which returns null for a thread that is
        // not yet running.
        delayThread = new HandlerThread("wifi-" + "delayThread");
        delayThread.start();
        delayHandler = new Handler(delayThread.getLooper()) {
            @Override
            public void handleMessage( Message msg) {
                // what 0 means a new ping result and what 1 means the download has ended; each
                // case skips the refresh once its label field is null.
                switch (msg.what) {
                    case 0:
                        if (wifiNetworkDelay != null) {
                            updateDelayView();
                        }
                        break;
                    case 1:
                        if (wifiSpeedAvg != null) {
                            refreshSpeedView();
                        }
                        break;
                }
            }
        };

        // Order matters: delayHandler must already exist here, because startDelayTest posts to it
        // and the download's taskEnd sends message 1 to it.
        updateWifiInfo();
        startDelayTest();
        startSpeedTest();

        mWifiMainView.setup(getActivity());

        wifiAdTop.setImageAssetsFolder("freewifi_ad_top/images");
        wifiAdTop.setAnimation("freewifi_ad_top/data.json");
        wifiAdTop.playAnimation();

        wifiAdBottom.setImageAssetsFolder("freewifi_ad_bottom/images");
        wifiAdBottom.setAnimation("freewifi_ad_bottom/data.json");
        wifiAdBottom.playAnimation();
    }

    /**
     * Builds a new GDT reward video from two ResourceUtil values and starts loading it. The ad is
     * shown as soon as onADLoad fires, and an event is reported when the video finishes playing.
     * Errors are only logged. Each call replaces gdtRewardVideoAd.
     */
    public final void loadGdtRewardVideo() {
        gdtRewardVideoAd = new RewardVideoAD(getContext(),
                ResourceUtil.UiStrings.shareText,
                ResourceUtil.UiStrings.loginText,
                new RewardVideoADListener() {
                    @Override
                    public void onADLoad() {
                        gdtRewardVideoAd.showAD();
                    }

                    @Override
                    public void onVideoCached() {
                    }

                    @Override
                    public void onADShow() {

                    }

                    @Override
                    public void onADExpose() {

                    }

                    @Override
                    public void onReward() {

                    }

                    @Override
                    public void onADClick() {

                    }

                    @Override
                    public void onVideoComplete() {
                        Utils2.EventUtils.reportEvent(getContext(), "GDT_REWARD_VIDEO_FREEWIFI");
                    }

                    @Override
                    public void onADClose() {
                    }

                    @Override
                    public void onError(AdError adError) {
                        Log.i(tag, "GDT - onError " + adError.getErrorMsg());
                    }
                });
        gdtRewardVideoAd.loadAD();
    }

    /**
     * Parses a JSON list of WeightBean from a StatConfig custom property and lets pickWeighted set
     * adPlatform. Any failure is caught and printed, which leaves adPlatform unchanged, so on a
     * first click it falls back to 1 (TT). The generic load event is reported on every call. A
     * platform-specific event and loader follow only for 1 or 2; any other value loads nothing.
     */
    public final void loadRewardVideo() {
        try {
            final String scheduleSetting = StatConfig.getCustomProperty(ResourceUtil.TextKeys.loadingText, ResourceUtil.TextKeys.emptyText);
            final ArrayList<WeightBean> weightBeans = Utils2.gson.fromJson(scheduleSetting,
                    new TypeToken<ArrayList<WeightBean>>(){}.getType());
            adPlatform = Utils2.WeightUtils.pickWeighted(weightBeans);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Utils2.EventUtils.reportEvent(getContext(), "LOAD_REWARD_VIDEO_FREEWIFI");
        if (adPlatform == 1) { // TT
            Utils2.EventUtils.reportEvent(getContext(), "LOAD_REWARD_VIDEO_FREEWIFI_TT");
            loadTtRewardVideo();
        } else if (adPlatform == 2) { // GDT
            Utils2.EventUtils.reportEvent(getContext(), "LOAD_REWARD_VIDEO_FREEWIFI_GDT");
            loadGdtRewardVideo();
        }

    }

    /**
     * Requests a TT reward video using a code id from ResourceUtil, three ads, a 1080x1920 image
     * size, a reward amount of 1 and the device id as the user id. On load, the ad is stored in
     * ttRewardVideoAd and given a listener that reports an event when the video completes. It is
     * then shown at once in the host activity. Load and playback errors are only logged.
     */
    public final void loadTtRewardVideo() {
        Log.i(tag, "TT - loadTTRewardVideo");
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(ResourceUtil.UiStrings.aboutTitle)
                .setSupportDeepLink(true)
                .setAdCount(3)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("开启任务奖励")
                .setRewardAmount(1)
                .setUserID(Utils2.DeviceUtils.getDeviceId())
                .setMediaExtra("media_extra")
                .setOrientation(1)
                .build();
        ttAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e(tag, String.format("TT:onError-%d, %s", code, message));
            }

            @Override
            public void onRewardVideoAdLoad(final TTRewardVideoAd ad) {
                    ttRewardVideoAd = ad;
                    ttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                        @Override
                        public void onRewardVerify(boolean b, int i, String s) {

                        }

                        @Override
                        public void onAdShow() {

                        }

                        @Override
                        public void onAdVideoBarClick() {

                        }

                        @Override
                        public void onAdClose() {

                        }

                        @Override
                        public void onVideoComplete() {
                            Utils2.EventUtils.reportEvent(getContext(), "TT_REWARD_VIDEO_FREEWIFI");

                        }

                        @Override
                        public void onVideoError() {
                            Log.e(tag, "TT:onVideoError");
                        }

                        @Override
                        public void onSkippedVideo() {

                        }
                    });
                ttRewardVideoAd.showRewardVideoAd(getActivity());
            }

            @Override
            public void onRewardVideoCached() {
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Stops connection events from calling updateWifiInfo once the view is gone. After quit, a
        // late ping or download result sent to delayHandler is no longer delivered.
        wifiEvents.dispose();
        delayThread.quit();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        mWifiMainView.resumeWork();
    }

    /**
     * Called on delayThread, so the label change is posted to the UI thread. It hides the spinner
     * and shows the value with "ms" added; for example, a delayText of "20" shows as "20ms".
     * Nothing happens once the fragment is detached and getActivity() returns null.
     */
    public final void updateDelayView() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    wifiNetworkDelay.setText(delayText + "ms");
                    wifiNetworkDelayProgress.setVisibility(View.GONE);
                    wifiNetworkDelay.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Same pattern for the speed label. It shows speedText exactly as the download's averageSpeed
     * produced it, with no unit added.
     */
    public final void refreshSpeedView() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    wifiSpeedAvg.setText(speedText);
                    wifiSpeedAvgProgress.setVisibility(View.GONE);
                    wifiSpeedAvg.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Runs from initView and on every WifiConnectEvent. When connected, the labels change only if
     * the SSID is wrapped in double quotes, as Android does for SSIDs it can decode as UTF-8; any
     * other SSID leaves all three labels as they were. When not connected, the labels show
     * placeholders.
     */
    public final void updateWifiInfo() {
        Log.w(tag, "WiFiConnectionEvent accepted...");
        if (WifiUtils.isWifiConnected(getContext())) {
            Log.w(tag, "WiFiConnectionEvent isWifiConnected...");
            WifiInfo wifiInfo = WifiUtils.getWifiInfo(getContext());
            String ssid = wifiInfo.getSSID();
            StringBuffer strBuff = new StringBuffer();
            if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
                // Strips the surrounding quotes, so a raw SSID of Office in quotes is shown as
                // Office.
                strBuff.append(ssid.substring(1, ssid.length() - 1));
                wifiConnStatus.setText(R.string.wifi_conn_succ);
                wifiConnName.setText(strBuff.toString());
                // calculateSignalLevel maps the RSSI onto levels 0 to 99 when given 100 levels, so
                // even the strongest signal reads 99%.
                wifiConnQuality.setText(WifiManager.calculateSignalLevel(wifiInfo.getRssi(), 100) + "%");
            }
        } else {
            Log.w(tag, "WiFiConnectionEvent isWifiConnected false...");
            wifiConnName.setText("----");
            wifiConnStatus.setText(R.string.no_wifi_conn);
            wifiConnQuality.setText("--");
        }
    }

    /**
     * Only when Wi-Fi is connected, this swaps the delay label for its spinner and posts
     * PingThread as a plain Runnable to delayHandler. Its run() therefore executes on delayThread,
     * and no new thread is started. Otherwise a toast is shown and the spinner never appears.
     */
    public final void startDelayTest() {
        if (WifiUtils.isWifiConnected(getContext())) {
            wifiNetworkDelay.setVisibility(View.GONE);
            wifiNetworkDelayProgress.setVisibility(View.VISIBLE);
            delayHandler.post(new PingThread());
        } else {
            Utils2.toastHelper.show("无线网络断开，测速失败");
        }
    }

    /**
     * Runs whether or not Wi-Fi is connected and downloads the file at speed_test_url to
     * wifiboost/speed under external storage. Progress callbacks come at most every 100 ms. They
     * stay on the downloader's threads because auto-callback to the UI thread is off. The
     * intermediate callbacks only log.
     */
    public final void startSpeedTest() {
        wifiSpeedAvg.setVisibility(View.GONE);
        wifiSpeedAvgProgress.setVisibility(View.VISIBLE);
        final String DownloadUrl = getString(R.string.speed_test_url);
        final DownloadTask task = new DownloadTask.Builder(DownloadUrl, sdCardPath
                + File.separator + "wifiboost", "speed")
                .setFilename("speed")
                .setMinIntervalMillisCallbackProcess(100)
                .setAutoCallbackToUIThread(false)
                .build();
        task.enqueue(new DownloadListener4WithSpeed() {
            @Override
            public void progressBlock(@NonNull DownloadTask task, int blockIndex, long currentBlockOffset, @NonNull SpeedCalculator status) {
                Log.i(tag, String.format("progressBlock:%s:%d", task.getId(), blockIndex));
            }

            @Override
            public void infoReady(@NonNull DownloadTask task, @NonNull BreakpointInfo info, boolean fromBreakpoint, @NonNull Listener4SpeedAssistExtend.Listener4SpeedModel model) {
            }

            @Override
            public void connectEnd(@NonNull DownloadTask task, int blockIndex, int responseCode, @NonNull Map<String, List<String>> responseHeaderFields) {
                Log.i(tag, String.format("connectEnd:%s:%d", task.getId(), blockIndex));
            }

            @Override
            public void connectStart(@NonNull DownloadTask task, int blockIndex, @NonNull Map<String, List<String>> requestHeaderFields) {
                Log.i(tag, String.format("connectStart:%s:%d", task.getId(), blockIndex));
            }

            @Override
            public void taskStart(@NonNull DownloadTask task) {
                Log.i(tag, String.format("taskStart:%s", task.getId()));
            }

            @Override
            public void progress(@NonNull DownloadTask task, long currentOffset, @NonNull SpeedCalculator status) {
                Log.i(tag, String.format("progress:%s:%d:%s", task.getId(), currentOffset,status.averageSpeed()));
                Log.i(tag, "progress-avgspeed-long:" + status.getBytesPerSecondFromBegin());
            }

            @Override
            public void blockEnd(@NonNull DownloadTask task, int blockIndex, BlockInfo info, @NonNull SpeedCalculator status) {
                Log.i(tag, String.format("blockEnd:%s:%d:%s", task.getId(), blockIndex,status.averageSpeed()));
            }

            @Override
            public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause, @NonNull SpeedCalculator status) {
                // Called once however the task ends, including on error or cancel, so speedText
                // takes the average speed even of a failed download. Message 1 then makes
                // delayHandler refresh the label on the UI thread.
                Log.i(tag, String.format("taskEnd:%s:%s:%s", task.getId(), status.averageSpeed(), status.speedFromBegin()));
                speedText = status.averageSpeed();
                Message msg = delayHandler.obtainMessage();
                msg.what = 1;
                msg.sendToTarget();
            }
        });
    }

    /**
     * Runs the configured ping command with -c 3 against the configured host and scans its
     * standard output line by line. An IOException is only printed, and the delay spinner stays
     * visible.
     */
    public class PingThread extends Thread {
        @Override
        public void run() {
            try {
                Process process = Runtime.getRuntime().exec(getString(R.string.ping_command) + " -c 3 " + getString(R.string.ping_host));
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader
                        (process.getInputStream()));
                String line;
                // the average is the integer part of the value after the first '/' from index 20 of the summary line
                while ((line = bufferedReader.readLine()) != null) {
                    if (line.contains("avg")) {
                        // For a summary line "rtt min/avg/max/mdev = 10.123/20.456/30.789/1.234
                        // ms", the search from index 20 skips the slashes in the label and finds
                        // the slash after 10.123 at index 29. The next '.' is at 32, so delayText
                        // becomes "20".
                        int startIndex = line.indexOf("/", 20);
                        int stopIndex = line.indexOf(".", startIndex);
                        Log.i(tag, "avg delay:" + line.substring(startIndex + 1, stopIndex) + "ms");
                        delayText = line.substring(startIndex + 1, stopIndex);
                        // One message 0 is sent for each output line that contains "avg".
                        Message msg = delayHandler.obtainMessage();
                        msg.what = 0;
                        msg.sendToTarget();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

    }

}
