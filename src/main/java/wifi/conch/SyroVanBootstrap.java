/*
 * Builds the SDK's process-wide services as static fields and hands them to the Wi-Fi core through
 * SyroVanContext. It then starts the auto-remove manager, background reporting and scanning. init
 * is the entry point: it is synchronized, returns early once initialized is set, and calls
 * initBaseServices, initSyroVan, AutoRemoveManager.getInstance and initAsync in that order. The
 * static getters simply return those fields, so they are null until init has run. Core services
 * not backed here are stubs that return null or false or do nothing.
 */
package wifi.conch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.qqpimsecure.wificore.api.proxy.service.IConfigManagerService;
import com.tencent.qqpimsecure.wificore.api.proxy.service.ICrashUploadService;
import com.tencent.qqpimsecure.wificore.api.proxy.service.IMessageService;
import com.tencent.qqpimsecure.wificore.api.proxy.service.IPhoneInfoService;
import com.tencent.qqpimsecure.wificore.api.proxy.service.IPreferenceService;
import com.tencent.qqpimsecure.wificore.api.proxy.service.IThreadPoolService;
import com.tencent.qqpimsecure.wificore.api.proxy.service.appinfoservice.AppInfo;
import com.tencent.qqpimsecure.wificore.api.proxy.service.appinfoservice.IAppInfoService;
import com.tencent.qqpimsecure.wificore.api.proxy.service.lbs.ILocatorService;
import com.tencent.qqpimsecure.wificore.api.proxy.service.net.INetService;
import com.tencent.qqpimsecure.wificore.api.proxy.service.report.IReportService;
import com.tencent.qqpimsecure.wificore.api.proxy.util.log.ColorLg;
import com.tencent.qqpimsecure.wificore.api.proxy.util.log.ILoggerBridge;
import com.tencent.qqpimsecure.wificore.api.wifilist.AccessPoint;
import com.tencent.qqpimsecure.wificore.common.SyroVanContext;
import com.tencent.qqpimsecure.wificore.common.cloudcmd.IWifiCloudCmdDataManager;
import com.tencent.qqpimsecure.wificore.api.proxy.util.log.Log;
import com.tencent.qqpimsecure.wificore.scan.helper.WifiScannerHelper;

import app.wifi.common.lifecycle.release.ReleaseHandler;
import syrovan.bridge.autoremove.AutoRemoveManager;
import app.wifi.connect.service.CloudCmdManager;
import app.wifi.connect.service.DebugLogger;
import app.wifi.connect.service.MessageBridge;
import app.wifi.proxy.NetManager;
import app.wifi.connect.service.PhoneInfoService;
import app.wifi.connect.service.PreferenceStore;
import app.wifi.connect.service.ReportManager;
import app.wifi.proxy.ThreadPoolManager;
import app.wifi.proxy.SyroVanExtender;
import base.common.AppContextProvider;
import app.wifi.core.sdk.api.contract.CommonPrefs;
import app.wifi.cloudcmd.CloudConfigCore;
import app.wifi.connect.base.report.ReportChannelHub;
import app.wifi.connect.base.storage.PrefStorage;
import app.wifi.connect.base.storage.StorageFactory;
import wifi.sdk.threading.ThreadPoolProvider;
import wifi.core.util.ChannelChecker;

import java.util.ArrayList;

public class SyroVanBootstrap {

    /**
     * Set once in the static block; getTag2 and the log calls in initAsync read it.
     */
    public static final String TAG;
    /**
     * Set by init to the application context. getAppContext dereferences it, so initBaseServices
     * and initSyroVan need it set first.
     */
    public static Context appContext;
    public static DebugLogger debugLogger;
    public static CommonPrefs commonPrefs;
    public static ThreadPoolManager threadPoolManager;
    public static CloudCmdManager sCloudCmdService;
    public static PreferenceStore preferenceStore;
    public static ReportManager sReportService;
    public static MessageBridge messageBridge;
    public static NetManager sNetService;

    /**
     * Raised and lowered by updateInstanceCount; hasInstances is true only while it is above zero.
     */
    public static int instanceCount = 0;
    /**
     * Set only at the end of init, after every step has returned.
     */
    public static boolean initialized = false;

    static {
        TAG = "d";
    }

    public static String getTag2() {
        return TAG;
    }

    public static ReportManager getReportService() {
        return sReportService;
    }

    public static CloudCmdManager getCloudCmdManager() {
        return sCloudCmdService;
    }

    public static ThreadPoolManager getThreadPoolManager() {
        return threadPoolManager;
    }

    public static NetManager getNetService() {
        return sNetService;
    }

    public static DebugLogger getDebugLogger() {
        return debugLogger;
    }

    public static MessageBridge getMessageBridge() {
        return messageBridge;
    }

    public static PreferenceStore getPreferenceStore() {
        return preferenceStore;
    }

    /**
     * Calls getApplicationContext again on the stored context, so it needs init to have run.
     */
    public static Context getAppContext() {
        return appContext.getApplicationContext();
    }

    public static CloudCmdManager getCloudCmdService() {
        return sCloudCmdService;
    }

    public static CommonPrefs getCommonPrefs() {
        return commonPrefs;
    }

    public static ReportManager getReportManager() {
        return sReportService;
    }

    /**
     * Delegates to the thread pool manager, which exists only after initBaseServices.
     */
    public static Looper getLooper() {
        return threadPoolManager.getLooper();
    }

    public static ThreadPoolManager getThreadPool() {
        return threadPoolManager;
    }

    /**
     * Creates the "syrovan" preference store first, because the bridge below hands it out via
     * getPreferenceService. Reads getAppContext(), so appContext must already be set.
     */
    public static void initSyroVan() {
        Log.i(TAG, "TMSDK init syrovan begin");
        PrefStorage syrovanStorage = StorageFactory.create(getAppContext(), "syrovan");
        preferenceStore = new PreferenceStore(syrovanStorage);
        // The core calls these bridge getters. Those returning static fields rely on
        // initBaseServices and on the preference store set just above, while PhoneInfoService and
        // SyroVanExtender are built anew on each call.
        SyroVanContext.getInstance().init(appContext, new SyroVanContext.ISyroVanBridge() {
            @Override
            public IAppInfoService getAppInfoService() {
                // Reports no app information: both queries return null.
                return new IAppInfoService() {
                    @Override
                    public AppInfo getAppInfo(String packageName, int flags) {
                        return null;
                    }

                    @Override
                    public ArrayList<AppInfo> getInstalledApp(int type, int flags) {
                        return null;
                    }
                };
            }

            @Override
            public IWifiCloudCmdDataManager getCloudCmdBridge() {
                return SyroVanBootstrap.getCloudCmdManager();
            }

            @Override
            public ColorLg.IColorLogBridge getColorLogBridge() {
                return new ColorLg.IColorLogBridge() {
                    @Override
                    public void d(String tag, String msg) {
                        Log.d(tag, msg);
                    }

                    @Override
                    public void e(String tag, String msg) {
                        Log.e(tag, msg);
                    }

                    @Override
                    public void i(String tag, String msg) {
                        Log.i(tag, msg);
                    }

                    @Override
                    public void w(String tag, String msg) {
                        Log.w(tag, msg);
                    }

                    // Trace output is discarded; the other levels forward to Log.
                    @Override
                    public void trace(String msg) {}
                };
            }

            @Override
            public IConfigManagerService getConfigManagerService() {
                // Reports a fixed build number and version string, the same values printed in
                // init's log line.
                return new IConfigManagerService() {
                    @Override
                    public String getBuild() {
                        return String.valueOf(7001);
                    }

                    @Override
                    public String getSoftFakeVersion() {
                        return "2.0.21";
                    }
                };
            }

            @Override
            public ICrashUploadService getCrashUploadService() {
                // Exceptions and user data are discarded, and ANR reporting is reported as off.
                return new ICrashUploadService() {
                    @Override
                    public void handleCatchException(Thread thread, Throwable throwable, String message, byte[] data) {}

                    @Override
                    public boolean isAnrReportEnable() {
                        return false;
                    }

                    @Override
                    public void putUserData(String key, String value) {}
                };
            }

            @Override
            public ILoggerBridge getDebugLoggerBridge() {
                return SyroVanBootstrap.getDebugLogger();
            }

            @Override
            public ILocatorService getLocatorService() {
                // Location requests do nothing, and observers passed in are not stored.
                return new ILocatorService() {
                    @Override
                    public void addObserver(ILocatorService.ILocatorObserver observer) {}

                    @Override
                    public void startAccurateLocate(double accuracy) {}

                    @Override
                    public void startNormalLocate() {}
                };
            }

            @Override
            public IMessageService getMessageService() {
                return SyroVanBootstrap.getMessageBridge();
            }

            @Override
            public IPhoneInfoService getPhoneInfoService() {
                return new PhoneInfoService();
            }

            @Override
            public IPreferenceService getPreferenceService() {
                return SyroVanBootstrap.getPreferenceStore();
            }

            @Override
            public IReportService getReportService() {
                return SyroVanBootstrap.getReportService();
            }

            @Override
            public INetService getSharkNetService() {
                return SyroVanBootstrap.getNetService();
            }

            @Override
            public IThreadPoolService getThreadPoolManager() {
                return SyroVanBootstrap.getThreadPoolManager();
            }

            @Override
            public SyroVanContext.IWebViewBridge getWebViewBridge() {
                // Every web view request is ignored.
                return new SyroVanContext.IWebViewBridge() {
                    @Override
                    public void openAuthWebView(AccessPoint point) {}

                    @Override
                    public void openAuthWebView(AccessPoint point, String url) {}

                    @Override
                    public void openUrlByInnerWebView(String url) {}
                };
            }

            @Override
            public SyroVanContext.ISyroVanExtender getSyroVanExtender() {
                return new SyroVanExtender();
            }
        });
        Log.i(TAG, "TMSDK init syrovan end");
    }

    public static boolean hasInstances() {
        return instanceCount > 0;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * Synchronized on the class, so concurrent callers run one at a time; after a successful run,
     * further calls return true at once. A null context returns false before any field is touched.
     */
    public static synchronized boolean init(Context context) {
        if (isInitialized()) {
            return true;
        }
        Log.i(TAG, "TMSDK init context begin. info: 2.0.21|7001|310001|APP_KEY_PLACEHOLDER context: " + context);
        if (context == null) {
            return false;
        }
        // Keeps the application context rather than the one passed in, so the static field does
        // not hold a shorter-lived Context.
        appContext = context.getApplicationContext();
        Handler handler = new Handler(Looper.getMainLooper());
        // Order matters. Base services fill the static fields the wifi core bridge reads. The core
        // must exist before AutoRemoveManager, whose constructor uses SyroVanContext and the
        // service center. initAsync needs the thread pool.
        initBaseServices(context);
        initSyroVan();
        // creating the singleton registers its listeners
        AutoRemoveManager.getInstance();
        initAsync(context);
        // If any step throws, this flag stays false and the next init call repeats every step.
        initialized = true;
        Log.i(TAG, "TMSDK init context end");
        return true;
    }

    /**
     * The channel report, the config pull and the report-service start run in that order on a pool
     * thread, and only when ChannelChecker enables them. The scanner starts on the calling thread
     * either way.
     */
    public static void initAsync(final Context context) {
        getThreadPool().addTask(new Runnable() {
            @Override
            public void run() {
                if (ChannelChecker.isEnabled(context)) {
                    Log.i(SyroVanBootstrap.getTag2(), "TMSDK init report channel begin");
                    ConchManager.getInstance().reportChannelIfNeeded();
                    Log.i(SyroVanBootstrap.getTag2(), "TMSDK init doPull begin");
                    ConchManager.getInstance().pullAndReportConch();
                    SyroVanBootstrap.getReportService().start();
                }
            }
        }, "init-async");
        WifiScannerHelper.getInstance().start();
    }

    /**
     * Creates the stores and services in dependency order: the thread pool and net service come
     * first, because the report channel hub and the cloud config core take them as arguments. Uses
     * getAppContext, so appContext must already be set, as init does.
     */
    public static void initBaseServices(Context context) {
        Log.i(TAG, "TMSDK init base services begin");
        debugLogger = new DebugLogger();
        PrefStorage commonPrefStorage = StorageFactory.create(context, "wfsdk_common");
        // A PreferenceStore over the wfsdk_common store, held as CommonPrefs. It uses the passed
        // context, while the report and conch stores use getAppContext.
        commonPrefs = new PreferenceStore(commonPrefStorage);
        threadPoolManager = new ThreadPoolManager(ThreadPoolProvider.getInstance());
        sNetService = new NetManager();
        PrefStorage acPrefStorage1 = StorageFactory.create(getAppContext(), "rpt_ac");
        PreferenceStore acPrefs = new PreferenceStore(acPrefStorage1);
        PrefStorage uniPrefStorage = StorageFactory.create(getAppContext(), "rpt_uni");
        PreferenceStore uniPrefs = new PreferenceStore(uniPrefStorage);
        ReportChannelHub channelHub = ReportChannelHub.create(threadPoolManager, sNetService, acPrefs, uniPrefs);
        sReportService = new ReportManager(channelHub);
        PrefStorage conchPrefsStorage = StorageFactory.create(getAppContext(), "conch_cache");
        PreferenceStore conchPrefs = new PreferenceStore(conchPrefsStorage);
        CloudConfigCore cloudCmdCore = CloudConfigCore.getInstance(threadPoolManager, sNetService, conchPrefs);
        // Wraps the cloud config core; the Wi-Fi core receives this object through
        // getCloudCmdBridge.
        sCloudCmdService = new CloudCmdManager(cloudCmdCore);
        messageBridge = new MessageBridge();
        AppContextProvider.init(context);
        Log.i(TAG, "TMSDK init base services end");
    }

    public static void setLogEnable(boolean enable) {
        Log.setLogEnable(enable);
    }

    /**
     * Each true adds one. Each false subtracts one and calls ReleaseHandler.release whatever count
     * remains; for example, two connects then one disconnect leave the count at 1 and still
     * release.
     */
    public static void updateInstanceCount(boolean connected) {
        instanceCount += connected ? 1 : -1;
        if (!connected) {
            ReleaseHandler.release();
        }
    }
}
