package wifi.conch;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import app.sync.ChannelInfo;
import app.sync.ChannelStatus;
import app.sync.DataProvider;
import app.sync.ReportChannelRequest;
import app.sync.TrackMetadata;
import app.sync.TrackHeader;

import app.module.core.service.api.ServiceLocator;
import app.api.sdk.service.push.ArticleListener;
import app.api.sdk.service.push.ArticleService;

import com.tencent.qqpimsecure.wificore.api.proxy.util.log.Log;
import com.tencent.qqpimsecure.wificore.util.SDKUtil;

import sdk.protocol.codec.struct.PushMessage;

import app.wifi.connect.service.CloudCmdManager;
import base.common.AppContextProvider;
import wifi.core.util.ChannelChecker;
import wifi.core.util.DeviceInfo;
import wifi.core.util.EnvChecker;
import wifi.core.util.StringUtil;
import app.wifi.core.sdk.api.contract.CommonPrefs;
import app.wifi.core.sdk.api.contract.ConchWatcher;

import java.util.Date;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;


public class ConchManager {

    public static ConchManager instance;
    public final CommonPrefs prefs;
    public final Handler reportHandler;
    public final Object lock = new Object();
    /**
     * A value of -1 makes the first pull always pass the 10-minute check.
     */
    public volatile long lastPullTime = -1;

    public ConchManager() {
        prefs = SyroVanBootstrap.getCommonPrefs();
        CloudCmdManager cloudCmdService = SyroVanBootstrap.getCloudCmdService();

        // Messages are handled on SyroVanBootstrap's thread looper instead of the caller's
        // thread.
        reportHandler = new Handler(SyroVanBootstrap.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_REPORT_CHANNEL:
                        Log.i(TAG, "MSG_REPORT_CHANNEL");
                        final Context context = SyroVanBootstrap.getAppContext();
                        ArticleService articleService = ServiceLocator.getService(ArticleService.class);
                        final ReportChannelRequest reportChannelReq = new ReportChannelRequest();
                        DataProvider dataProvider = new DataProvider();
                        dataProvider.typeId = 2;
                        dataProvider.subTypeId = 201;
                        reportChannelReq.dataProvider = dataProvider;

                        TrackMetadata trackMetadata = new TrackMetadata();
                        // The same device id goes into key and, with a "V2;" prefix, into lyrics.
                        final String IMEI = DeviceInfo.getImei(AppContextProvider.getContext());
                        trackMetadata.key = IMEI;
                        trackMetadata.genre = "194732930ED261C5";
                        trackMetadata.publisher = "310001";
                        trackMetadata.coverUrl = StringUtil.safe(DeviceInfo.getDeviceName());
                        trackMetadata.trackNumber = 128;
                        trackMetadata.metadata = new TrackHeader();
                        String current = "2.0.21";
                        // Splits "2.0.21" into major 2, minor 0, patch 21; with fewer than three
                        // parts the version fields keep their defaults.
                        String[] strings = current.trim().split("[\\.]");
                        if (strings.length >= 3) {
                            trackMetadata.metadata.major = Integer.parseInt(strings[0]);
                            trackMetadata.metadata.minor = Integer.parseInt(strings[1]);
                            trackMetadata.metadata.patch = Integer.parseInt(strings[2]);
                        }

                        trackMetadata.lyrics = "V2;" + IMEI + ";" + StringUtil.safe(DeviceInfo.getDeviceKey(context));
                        trackMetadata.comment = StringUtil.safe(DeviceInfo.getDeviceExtra(context));
                        trackMetadata.durationSec = ChannelChecker.check(context) == ChannelStatus.MATCHED ? 2 : 1;
                        trackMetadata.bitrate = EnvChecker.isEnabled(context) ? 1 : 0;
                        trackMetadata.channels = SDKUtil.getSDKVersion();
                        trackMetadata.codec = 7001;

                        // articleService may be null here, but sendRequest below is still called
                        // on it.
                        if (articleService != null) {
                            trackMetadata.note = articleService.getVersion();
                        }

                        reportChannelReq.trackMetadata = trackMetadata;

                        ChannelInfo channelInfo = new ChannelInfo();

                        channelInfo.channelId = "310001";
                        channelInfo.product = 128;

                        reportChannelReq.channelInfo = channelInfo;

                        Log.i(TAG, "ChannelId is " + reportChannelReq.channelInfo.channelId);
                        Log.i(TAG, "product is " + reportChannelReq.channelInfo.product);
                        Log.i(TAG, "lc is " + reportChannelReq.trackMetadata.genre);
                        Log.i(TAG, "imei is " + reportChannelReq.trackMetadata.key);
                        articleService.sendPush(553, reportChannelReq, null, 0, new ArticleListener() {
                            @Override
                            public void onFinish(int cmd, int jobId, int errCode, int pushId, PushMessage pushMessage) {
                                // The reported flag is stored only on success, so a failed report
                                // is retried by a later reportChannelIfNeeded call.
                                if (errCode == 0) {
                                    Log.i(TAG, "report Cmd_CSReportChannel suc");
                                    ConchManager.getPrefs(ConchManager.this).putBoolean("wfk70100", true);
                                }
                                // Cleared on every completion, successful or not, so another
                                // report can start.
                                reportingFlag.set(false);
                            }
                        });
                        break;
                    default:
                        break;
                }
            }
        };

        // Listens for all command ids (-1); the posted runnable does nothing.
        cloudCmdService.addListener(-1, new ConchWatcher() {
            @Override
            public void update(int cmdId) {
                Log.i(TAG, "update cmdId: " + cmdId);
                getHandler(ConchManager.this).post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        });
    }

    private static final String TAG = "ConchManager";
    public static AtomicBoolean reportingFlag = new AtomicBoolean(false);

    private final static int MSG_REPORT_CHANNEL = 1;

    public static Handler getHandler(ConchManager manager) {
        return manager.reportHandler;
    }

    public static CommonPrefs getPrefs(ConchManager manager) {
        return manager.prefs;
    }

    public static AtomicBoolean getReportingFlag() {
        return reportingFlag;
    }

    public static ConchManager getInstance() {
        if (instance == null) {
            synchronized (ConchManager.class) {
                if (instance == null) {
                    instance = new ConchManager();
                }
            }
        }
        return instance;
    }

    public void pullAndReportConch() {
        synchronized (lock) {
            Log.i(TAG, "RPT do pull and rpt. last: " + new Date(lastPullTime));
            long t = System.currentTimeMillis();
            // Pulls are throttled to at most one every 10 minutes; the time is recorded before the
            // task runs, so a failed pull still blocks the next one for 10 minutes.
            if (t - lastPullTime < TimeUnit.MINUTES.toMillis(10)) {
                return;
            }
            lastPullTime = t;
        }
        SyroVanBootstrap.getThreadPool().addTask(new Runnable() {
            @Override
            public void run() {

                Log.i(TAG, "begin Cmd_CSPullConch");
                SyroVanBootstrap.getCloudCmdService().pullCmd(-1);

            }
        }, "doPullAndReport");
    }

    public void reportChannelIfNeeded() {

        // compareAndSet allows only one report at a time.
        if (!reportingFlag.compareAndSet(false, true)) {
            Log.i(TAG, "rpclinf-is-reporting ");
            return;
        }

        // When the report has already been made, reportingFlag stays true after this return, so
        // later calls return early at the compareAndSet check.
        if (prefs.getBoolean("wfk70100", false)) {
            Log.i(TAG, "rpclinf-already-reported");
            return;
        }
        Log.i(TAG, "MSG_REPORT_CHANNE");
        // The report is sent 10 seconds later on the handler thread.
        reportHandler.sendEmptyMessageDelayed(MSG_REPORT_CHANNEL, 10000);
    }
}
