package com.tencent.qqpimsecure.wificore.common;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.tencent.qqpimsecure.wificore.api.proxy.AbsPi;
import com.tencent.qqpimsecure.wificore.api.proxy.PluginContext;
import com.tencent.qqpimsecure.wificore.api.proxy.service.IConfigManagerService;
import com.tencent.qqpimsecure.wificore.api.proxy.service.ICrashUploadService;
import com.tencent.qqpimsecure.wificore.api.proxy.service.IMessageService;
import com.tencent.qqpimsecure.wificore.api.proxy.service.IPhoneInfoService;
import com.tencent.qqpimsecure.wificore.api.proxy.service.IPreferenceService;
import com.tencent.qqpimsecure.wificore.api.proxy.service.IThreadPoolService;
import com.tencent.qqpimsecure.wificore.api.proxy.service.appinfoservice.IAppInfoService;
import com.tencent.qqpimsecure.wificore.api.proxy.service.lbs.ILocatorService;
import com.tencent.qqpimsecure.wificore.api.proxy.service.net.INetService;
import com.tencent.qqpimsecure.wificore.api.proxy.service.report.IReportService;
import com.tencent.qqpimsecure.wificore.api.proxy.util.log.ColorLg;
import com.tencent.qqpimsecure.wificore.api.proxy.util.log.ILoggerBridge;
import com.tencent.qqpimsecure.wificore.api.proxy.util.log.Log;
import com.tencent.qqpimsecure.wificore.api.wifilist.AccessPoint;
import com.tencent.qqpimsecure.wificore.common.cloudcmd.IWifiCloudCmdDataManager;

/**
 * Where the wifi core reaches its host: the bridge of host services given at init, and the
 * "wifi work" thread the core runs its own work on.
 */
public class SyroVanContext {
    private static final SyroVanContext INSTANCE = new SyroVanContext();

    private Context appContext;
    private ISyroVanBridge bridge;
    private HandlerThread workThread;
    private Handler workHandler;
    private final AbsPi pi = new AbsPi() {
        @Override
        public PluginContext getPluginContext() {
            return pluginContext;
        }

        @Override
        public Context getApplicationContext() {
            return appContext;
        }
    };
    private final PluginContext pluginContext = new PluginContext() {
        @Override
        public IThreadPoolService getThreadPoolManager() {
            return bridge.getThreadPoolManager();
        }

        @Override
        public IPhoneInfoService getPhoneInfoService() {
            return bridge.getPhoneInfoService();
        }

        @Override
        public ILocatorService getLocatorService() {
            return bridge.getLocatorService();
        }

        @Override
        public IAppInfoService getAppInfoService() {
            return bridge.getAppInfoService();
        }

        @Override
        public ICrashUploadService getCrashUploadService() {
            return bridge.getCrashUploadService();
        }

        @Override
        public IMessageService getMessageService() {
            return bridge.getMessageService();
        }

        @Override
        public INetService getSharkNetService() {
            return bridge.getSharkNetService();
        }
    };

    public static SyroVanContext getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context, ISyroVanBridge bridge) {
        this.appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.bridge = bridge;
        Log.setDebugLoggerBridge(bridge.getDebugLoggerBridge());
        ColorLg.setColorLogBridge(bridge.getColorLogBridge());
        SyroVanActionManager.init(bridge.getReportService());
    }

    public AbsPi getPi() {
        return pi;
    }

    public Context getPiApplicationContext() {
        return appContext;
    }

    public PluginContext getPluginContext() {
        return pluginContext;
    }

    public ISyroVanBridge getSyroVanBridge() {
        return bridge;
    }

    public synchronized Looper getWifiWorkLooper() {
        if (workThread == null) {
            workThread = new HandlerThread("wifi_work");
            workThread.start();
            workHandler = new Handler(workThread.getLooper());
        }
        return workThread.getLooper();
    }

    public synchronized Handler getWifiWorkHandler() {
        getWifiWorkLooper();
        return workHandler;
    }

    /** The host services lent to the core. */
    public interface ISyroVanBridge {
        IAppInfoService getAppInfoService();

        IWifiCloudCmdDataManager getCloudCmdBridge();

        ColorLg.IColorLogBridge getColorLogBridge();

        IConfigManagerService getConfigManagerService();

        ICrashUploadService getCrashUploadService();

        ILoggerBridge getDebugLoggerBridge();

        ILocatorService getLocatorService();

        IMessageService getMessageService();

        IPhoneInfoService getPhoneInfoService();

        IPreferenceService getPreferenceService();

        IReportService getReportService();

        INetService getSharkNetService();

        IThreadPoolService getThreadPoolManager();

        IWebViewBridge getWebViewBridge();

        ISyroVanExtender getSyroVanExtender();
    }

    /** Opens web pages for the core (portal login pages). */
    public interface IWebViewBridge {
        void openAuthWebView(AccessPoint point);

        void openAuthWebView(AccessPoint point, String url);

        void openUrlByInnerWebView(String url);
    }

    /** What the core asks of the host app itself. */
    public interface ISyroVanExtender {
        byte[] encrypt(byte[] key, byte[] data);

        byte[] decrypt(byte[] key, byte[] data);

        int getAppBuildNo();

        String getAppVersion();

        int getCpuInfoMaxFreq();

        int getScalingCurFreq();

        ActivityManager.RunningTaskInfo getCurrentApp();

        long getEnterMainPageTimeStamp();

        boolean isAppOnTop();

        boolean isMainPageShowing();
    }
}
