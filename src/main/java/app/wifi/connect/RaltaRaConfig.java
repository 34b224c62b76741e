/*
 * Holds the callbacks the WiFi layer calls out through: a permission checker, an event listener, a
 * connect handler and a stat reporter. Each setter stores its callback and returns this, so calls
 * can be chained. dispatchEvent and handleConnect forward to the stored listener or handler and do
 * nothing when it is unset. The permission checker and stat reporter are only handed out through
 * getters that may return null.
 */
package app.wifi.connect;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RaltaRaConfig {
    public WifiPermissionChecker permissionChecker;
    public ConfigEventListener mNotifyListener;
    public WifiConnectHandler connectHandler;
    public WifiStatReporter statReporter;

    public interface WifiPermissionChecker {
        /**
         * wifi sdk是否对context中的permission权限进行检查
         * @return 是否进行检查，true进行检查，false不进行检查
         */
        boolean isAllowed(Context context, String permission);
    }


    public interface ConfigEventListener {
        /**
         * Wifi sdk内部事件通知wifi模块
         * @param eventName 事件名称
         */
        void onEvent(String eventName);

    }


    public interface WifiStatReporter {
        void reportStat(String id, String... args);
    }

    public interface WifiConnectHandler {
        void handleConnect(Activity whichActivity, String url, WifiConnectCallback connectCallback);
    }


    /**
     * Delivers eventName synchronously on the caller's thread, or drops it when no listener is
     * set.
     */
    public void dispatchEvent(String eventName) {
        if (mNotifyListener != null) {
            mNotifyListener.onEvent(eventName);
        }
    }

    @Nullable
    public WifiPermissionChecker getPermissionChecker() {
        return permissionChecker;
    }

    @Nullable
    public synchronized WifiStatReporter getStatReporter() {
        return statReporter;
    }

    public RaltaRaConfig setPermissionChecker(@NonNull WifiPermissionChecker permissionChecker) {
        this.permissionChecker = permissionChecker;
        return this;
    }

    public RaltaRaConfig setStatReporter(@NonNull WifiStatReporter statReporter) {
        this.statReporter = statReporter;
        return this;
    }

    public RaltaRaConfig setEventListener(@NonNull ConfigEventListener notifyListener) {
        this.mNotifyListener = notifyListener;
        return this;
    }

    public RaltaRaConfig setConnectHandler(@NonNull WifiConnectHandler connectHandler) {
        this.connectHandler = connectHandler;
        return this;
    }

    /**
     * Passes the activity, url and callback through unchanged. Without a handler the request is
     * dropped, and the callback is never invoked.
     */
    public void handleConnect(Activity whichActivity, String url, WifiConnectCallback connectCallback) {
        if (connectHandler != null) {
            connectHandler.handleConnect(whichActivity, url, connectCallback);
        }
    }


    public static interface WifiConnectCallback {
    }

    public interface WifiOptionalHook {
    }

    /**
     * The hook argument is not stored; the call only returns this for chaining.
     */
    public RaltaRaConfig setAuthHook(@NonNull WifiOptionalHook hook) {
        return this;
    }
}
