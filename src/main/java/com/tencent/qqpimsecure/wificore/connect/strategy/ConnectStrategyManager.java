/*
 * Chooses and runs a way to make Android connect to a Wi-Fi configuration, with four strategies
 * behind one connect interface that returns whether the request was issued. connectWifi picks a
 * strategy from past results, whether the config change failed, the API level and the brand. If
 * that strategy returns false it falls back to a plain enableNetwork, and it remembers a strategy
 * that returned true. onConnectStrategySuccess, called once the link is really up, tells later
 * calls to keep reusing that strategy. The priority strategy edits saved configurations and
 * renumbers them when priorities grow too large.
 */
package com.tencent.qqpimsecure.wificore.connect.strategy;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.qqpimsecure.wificore.api.proxy.util.log.ColorLg;
import com.tencent.qqpimsecure.wificore.common.SyroVanActionManager;
import com.tencent.qqpimsecure.wificore.common.SyroVanContext;
import com.tencent.qqpimsecure.wificore.common.WifiManagerWrapper;
import com.tencent.qqpimsecure.wificore.util.SDKUtil;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ConnectStrategyManager {

    private static final String TAG = "ConnectStrategyManager";
    /**
     * Last chosen strategy whose connect returned true; true only means the request was issued,
     * not that the link came up.
     */
    public ConnectStrategy successStrategy;
    /**
     * Set true in onConnectStrategySuccess; together with successStrategy it steers
     * selectStrategy.
     */
    public boolean strategySucceeded;
    public EnableNetworkStrategy enableNetworkStrategy = new EnableNetworkStrategy();
    public AsyncConnectStrategy asyncStrategy = new AsyncConnectStrategy();
    public ReflectionConnectStrategy reflectionStrategy = new ReflectionConnectStrategy();
    public PriorityConnectStrategy prioritySortStrategy = new PriorityConnectStrategy();

    // 连接成功后调用，之后的连接沿用上次成功的策略
    public void onConnectStrategySuccess(){
        ColorLg.i(TAG, "onConnectStrategySuccess");
        strategySucceeded = true;
    }

    public boolean connectWifi(WifiConfiguration config, boolean modifyConfigFail) {
        ColorLg.i(TAG, "connectWifi|" + config.SSID + ", modifyConfigFail=" + modifyConfigFail);

        ConnectStrategy connectStrategy = selectStrategy(modifyConfigFail);
        boolean ret = connectStrategy.connect(config);
        // When the chosen strategy fails, enableNetwork is tried; the fallback's result is
        // returned but is not stored as successStrategy.
        if (!ret) {
            ret = enableNetworkStrategy.connect(config);
        } else {
            successStrategy = connectStrategy;
        }
        ColorLg.i(TAG,
                "connectWifi finish|connectStrategy=" + connectStrategy.getClass().getName()
                        + ", ret=" + ret);
        return ret;
    }
    private String getBrand() {
        String brand = Build.BRAND;
        if (brand == null) {
            return "";
        }
        // Lower-casing lets "HUAWEI" or "Honor" match the lower-case names compared in
        // selectStrategy.
        return brand.toLowerCase();
    }
    private ConnectStrategy selectStrategy(boolean modifyConfigFail) {
        // Order matters: a confirmed strategy is reused, and one that issued a request without
        // later confirmation is replaced by the priority strategy. Only with no history do the
        // config result, API level and brand decide. For example, a first call on API 28 with
        // brand "honor" and a successful config change gets the priority strategy.
        if (strategySucceeded && successStrategy != null) {
            return successStrategy;
        }
        if (successStrategy != null && !strategySucceeded) {
            // 失败之后，走优先级排序策略
            return  prioritySortStrategy;
        }
        if (modifyConfigFail) {
            //修改config失败
            return enableNetworkStrategy;
        }
        //修改config成功

        if (SDKUtil.getSDKVersion() < 16) {
            //API < 16 传统的connectNetwork
            return asyncStrategy;
        } else if(SDKUtil.getSDKVersion() < 27) {
            //API in [ 16, 27 )
            return reflectionStrategy;
        }else {
            //API >= 27
            String brand = getBrand();
            if (TextUtils.equals("huawei", brand) || TextUtils.equals("honor", brand)) {
                return prioritySortStrategy;
            }else {
                return reflectionStrategy;
            }
        }
    }
    public interface  ConnectStrategy {
        boolean connect(WifiConfiguration config);
    }



    /**
     * 直接调用enableNetwork连接
     */
    public static class EnableNetworkStrategy implements ConnectStrategy {
        @Override
        public boolean connect(WifiConfiguration config) {
            // Passing true asks the platform to attempt this network and disable the others.
            return WifiManagerWrapper.enableNetwork(config.networkId, true);
        }
    }

    /**
     * 传统的使用asyncConnect和connectNetwork的方法
     * 主要针对API < 16的设备
     */
    public static class AsyncConnectStrategy implements ConnectStrategy {

        @Override
        public boolean connect(WifiConfiguration config) {
            // Both calls are hidden WifiManager methods looked up by name. Any failure, including
            // a missing method, lands in the catch and returns false, so connectWifi falls back to
            // enableNetwork. asyncConnect runs first to hand the manager a context and the work
            // handler before connectNetwork.
            try {
                Class<?> wifiMgrClass = Class.forName("android.net.wifi.WifiManager");
                Method asyncConnect = wifiMgrClass.getMethod(
                        "asyncConnect", new Class<?>[] {
                                Context.class, Handler.class
                        });

                asyncConnect.invoke(WifiManagerWrapper.getWifiManager(),
                        SyroVanContext.getInstance().getPiApplicationContext(),
                        SyroVanContext.getInstance().getWifiWorkHandler());

                Method connectNetwork = wifiMgrClass.getMethod("connectNetwork",
                        new Class<?>[] {
                                int.class
                        });
                connectNetwork.invoke(WifiManagerWrapper.getWifiManager(),
                        config.networkId);
                return true;
            } catch (Throwable e) {
                e.printStackTrace();
            }

            return false;
        }

    }

    /**
     * 通过反射的方式调用WifiManager.connect方法
     * API 16 时需先通过initialize获取Channel
     */
    public static class ReflectionConnectStrategy implements ConnectStrategy {

        /**
         * Created lazily on first use and reused across calls.
         */
        public ActionListenerHandler actionHandler = null;
        public NoopInvocationHandler noopHandler = null;

        public class NoopInvocationHandler implements InvocationHandler {

            /**
             * Channel callbacks are ignored; the proxy exists only because initialize demands a
             * listener.
             */
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                return null;
            }
        }

        public class ActionListenerHandler implements InvocationHandler {

            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                // Only onFailure has an effect, saving action 261311; every callback returns null.
                if (method.getName().compareTo("onSuccess") == 0) {
                    return null;
                } else if (method.getName().compareTo("onFailure") == 0) {
                    SyroVanActionManager.saveAction(261311);
                }
                return null;
            }
        }

        /**
         * Builds a dynamic proxy that implements the named interface and routes its calls to the
         * given handler; an unknown name throws ClassNotFoundException to the caller.
         */
        @SuppressWarnings("rawtypes")
        public Object createProxy(ActionListenerHandler invocationHandler, String interFaceName)
                throws ClassNotFoundException {
            Class interFace = Class.forName(interFaceName);
            @SuppressWarnings("unchecked")
            Object proxy = Proxy.newProxyInstance(interFace.getClassLoader(),
                    new Class[] {
                            interFace
                    }, invocationHandler
            );
            return proxy;
        }

        @Override
        public boolean connect(WifiConfiguration config) {
            try {
                Class<?> wifiMgrClass = Class.forName("android.net.wifi.WifiManager");
                Object obj_channel = null;
                // On API 16 the connect overload takes a Channel, obtained from initialize with
                // the app context, main looper and a no-op ChannelListener. Other levels use the
                // overload that takes only the network id and listener.
                if (SDKUtil.getSDKVersion() == 16) {
                    if (noopHandler == null) {
                        noopHandler = new NoopInvocationHandler();
                    }

                    Object proxy = Proxy.newProxyInstance(wifiMgrClass.getClassLoader(), new Class[]{Class.forName("android.net.wifi.WifiManager$ChannelListener")}, noopHandler);
                    Class ChannelListener = Class.forName("android.net.wifi.WifiManager$ChannelListener");

                    Method initialize = wifiMgrClass.getMethod("initialize", new Class<?>[]{Context.class, Looper.class, ChannelListener});
                    obj_channel = initialize.invoke(WifiManagerWrapper.getWifiManager(),
                            SyroVanContext.getInstance().getPiApplicationContext(),
                            SyroVanContext.getInstance().getPiApplicationContext().getMainLooper(),
                            proxy);

                    if (actionHandler == null) {
                        actionHandler = new ActionListenerHandler();
                    }
                    proxy = createProxy(actionHandler, "android.net.wifi.WifiManager$ActionListener");
                    Class ActionListener = Class.forName("android.net.wifi.WifiManager$ActionListener");

                    Class<?> wifiManagerChannel = Class.forName("android.net.wifi.WifiManager$Channel");
                    Method connect = wifiMgrClass.getMethod("connect", new Class<?>[]{wifiManagerChannel, int.class, ActionListener});
                    // Returning true means the call was dispatched; the real outcome arrives later
                    // through the ActionListener proxy.
                    connect.invoke(WifiManagerWrapper.getWifiManager(), obj_channel, config.networkId, proxy);
                    return true;
                } else {
                    if (actionHandler == null) {
                        actionHandler = new ActionListenerHandler();
                    }
                    Object proxy = createProxy(actionHandler, "android.net.wifi.WifiManager$ActionListener");
                    Class ActionListener = Class.forName("android.net.wifi.WifiManager$ActionListener");
                    Method connect = wifiMgrClass.getMethod("connect", new Class<?>[]{int.class, ActionListener});
                    connect.invoke(WifiManagerWrapper.getWifiManager(), config.networkId, proxy);
                    return true;
                }
            } catch (Throwable e) {
                // Any reflection error ends in false, so the caller can fall back.
                e.printStackTrace();
            }
            return false;
        }
    }

    /**
     * 将要连接的配置的priority设为当前最大值+1（超过上限时先对已保存列表按priority重新编号），
     * 然后断开当前连接，enableNetwork并reconnect
     */
    public static class PriorityConnectStrategy implements ConnectStrategy {

        /**
         * Starts at 0, so negative priorities are ignored and an empty or null list gives 0,
         * making the next priority 1.
         */
        private int getMaxPriority() {
            List<WifiConfiguration> existConfigs = WifiManagerWrapper.getConfiguredNetworks();
            int maxPriority = 0; // 0代表还未设置

            if (existConfigs != null && existConfigs.size() > 0) {
                for (WifiConfiguration existConfig : existConfigs) {
                    if (existConfig != null) {
                        int priority = existConfig.priority;
                        if (priority > maxPriority) {
                            maxPriority = priority;
                        }
                    }
                }
            }
            return maxPriority;
        }

        /**
         * Returns the first saved configuration whose SSID string equals the given one exactly, or
         * null.
         */
        private WifiConfiguration findBySsid(String ssid) {
            List<WifiConfiguration> existConfigs = WifiManagerWrapper.getConfiguredNetworks();
            WifiConfiguration found = null;
            if (existConfigs != null && existConfigs.size() > 0) {
                for (WifiConfiguration existConfig : existConfigs) {
                    if (existConfig != null && TextUtils.equals(existConfig.SSID, ssid)){
                        found = existConfig;
                        break;
                    }
                }
            }
            return found;
        }

        // 已保存列表按priority排序后依次重设为0..size-1并保存，返回列表大小
        private int reorderPriorities() {
            List<WifiConfiguration> existConfigs = WifiManagerWrapper.getConfiguredNetworks();
            int size = 0;
            if (existConfigs != null && existConfigs.size() > 0) {
                // Sorting ascending before renumbering keeps the old relative order, so the saved
                // networks end up with 0 to size-1 and size is free as the next highest value.
                Collections.sort(existConfigs, new PriorityComparator());
                size = existConfigs.size();
                for (int i = 0; i < size; i++) {
                    WifiConfiguration existConfig = existConfigs.get(i);
                    if (existConfig != null) {
                        existConfig.priority = i;
                        WifiManagerWrapper.updateNetwork(existConfig);
                    }
                }
                WifiManagerWrapper.saveConfiguration();
            }
            return size;
        }


        @Override
        public boolean connect(WifiConfiguration config) {
            // A saved config with the same SSID is reused so its existing networkId is kept;
            // otherwise the given config is added as a new network and takes the id addNetwork
            // returns.
            WifiConfiguration found = findBySsid(config.SSID);
            if (found != null) {
                config = found;
                int maxPriority = getMaxPriority();
                int priority = maxPriority+ 1;
                // Past 99999 the list is renumbered, and the new priority becomes the list size,
                // one above all others. For example, saved priorities 5, 200 and 99999 give max+1
                // = 100000 > 99999, so they become 0, 1 and 2, and this config gets 3.
                if (priority > 99999) {
                    priority = reorderPriorities();
                }
                config.priority = priority;
                WifiManagerWrapper.updateNetwork(config);
            }else {
                int maxPriority = getMaxPriority();
                int priority = maxPriority+ 1;
                if (priority > 99999) {
                    priority = reorderPriorities();
                }
                config.priority = priority;
                config.networkId = WifiManagerWrapper.addNetwork(config);
            }

            // -1 means there is no usable network id, so no connection is attempted.
            if (config.networkId == -1) {
                Log.i(TAG, "netId = " + config.priority);
                return false;
            } else {
                // Disconnecting first, then enabling with others disabled and reconnecting, pushes
                // the system onto this network rather than leaving it on the current one; true is
                // returned without checking these calls.
                WifiManagerWrapper.disconnect(false);
                Log.i(TAG, "netId = " + config.networkId);
                WifiManagerWrapper.enableNetwork(config.networkId, true);
                WifiManagerWrapper.reconnect();
                return true;
            }
        }
    }

    /**
     * 通过 WifiConfiguration.priority 做比较
     */
    public static class PriorityComparator implements Comparator {

        /**
         * Ascending order: lower priority sorts first.
         */
        public final int compareByPriority(WifiConfiguration o1, WifiConfiguration o2) {
            return o1.priority - o2.priority;
        }

        @Override
        public int compare(Object lhs, Object rhs) {
            // A raw Comparator, so both arguments are cast; anything other than a
            // WifiConfiguration throws ClassCastException.
            return compareByPriority((WifiConfiguration) lhs, (WifiConfiguration) rhs);
        }
    }

}
