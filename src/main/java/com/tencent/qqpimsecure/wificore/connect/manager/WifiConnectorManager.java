/*
 * Runs one Wi-Fi connection session as a chain of attempts, with one WifiConnector active at a
 * time. connectAll records the session settings and either takes the caller's list or, when that
 * list is empty, draws candidates from the cloud free-Wi-Fi list. It then starts the first attempt
 * through connectNextConfig and connectWifi. In batch mode, each connector's onFinish starts the
 * next candidate. When nothing is left but a retry remains, onFinish queues a message that
 * handleTryNext processes 4 seconds later on the Wi-Fi work looper. finishConnect clears the state
 * and reports to the outer listener. The static sLock guards the candidate lists and the position
 * and count fields, and cloud command updates refresh the shared timeouts.
 */
package com.tencent.qqpimsecure.wificore.connect.manager;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.tencent.qqpimsecure.wificore.connect.manager.connector.CloudPasswordState;
import com.tencent.qqpimsecure.wificore.connect.manager.connector.FreeWifiState;
import com.tencent.qqpimsecure.wificore.connect.manager.connector.ForwardState;
import com.tencent.qqpimsecure.wificore.connect.manager.connector.NetCheckState;
import com.tencent.qqpimsecure.wificore.connect.manager.connector.PassiveState;
import com.tencent.qqpimsecure.wificore.connect.manager.connector.PskRetryState;
import com.tencent.qqpimsecure.wificore.connect.manager.connector.ReportOnlyState;
import com.tencent.qqpimsecure.wificore.connect.manager.connector.WeixinCheckState;
import com.tencent.qqpimsecure.wificore.connect.manager.connector.WifiConnector;
import com.tencent.qqpimsecure.wificore.recognize.FreeWifiRecord;
import com.tencent.qqpimsecure.wificore.api.WifiServiceCenter;
import com.tencent.qqpimsecure.wificore.api.connect.ConnectResult;
import com.tencent.qqpimsecure.wificore.api.connect.ConnectSession;
import com.tencent.qqpimsecure.wificore.api.connect.IWifiConnectionListener;
import com.tencent.qqpimsecure.wificore.api.connect.WifiConfig;
import com.tencent.qqpimsecure.wificore.api.event.IWifiEventManager;
import com.tencent.qqpimsecure.wificore.api.movestate.IMovementDetectManager;
import com.tencent.qqpimsecure.wificore.api.movestate.MovementState;
import com.tencent.qqpimsecure.wificore.api.proxy.util.log.ColorLg;
import com.tencent.qqpimsecure.wificore.api.recognize.IWifiCloudInfoManager;
import com.tencent.qqpimsecure.wificore.api.wifilist.AccessPoint;
import com.tencent.qqpimsecure.wificore.api.wifilist.IWifiListManager;
import com.tencent.qqpimsecure.wificore.common.FreeWifiUtil;
import com.tencent.qqpimsecure.wificore.common.WeakReferenceHandler;
import com.tencent.qqpimsecure.wificore.common.SyroVanActionManager;
import com.tencent.qqpimsecure.wificore.common.SyroVanContext;
import com.tencent.qqpimsecure.wificore.common.WifiManagerWrapper;
import com.tencent.qqpimsecure.wificore.common.WifiUtil;
import com.tencent.qqpimsecure.wificore.common.cloudcmd.WifiCloudCMDResult;
import com.tencent.qqpimsecure.wificore.common.cloudcmd.WifiCloudCmdDataManager;
import com.tencent.qqpimsecure.wificore.common.cloudcmd.WifiCloudCmdWatcher;
import com.tencent.qqpimsecure.wificore.common.configdao.WifiCoreConfigDao;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理多个wifiConnector事务
 */
public class WifiConnectorManager {
    private final static String TAG = "WifiConnectorManager";

    /**
     * The attempt in progress, or null when idle. Callbacks and the query methods read it, so it
     * is only replaced through setWifiConnector.
     */
    public WifiConnector connector = null;

    //自动连接wifi集合,list由调用者创建，其他情况为空
    public final ArrayList<WifiConfig> configs = new ArrayList<WifiConfig>();
    //已尝试连接的wifi集合，访问时对该列表加锁
    public final ArrayList<WifiConfig> triedConfigs = new ArrayList<WifiConfig>();
    /**
     * Outer listener that receives the forwarded callbacks. It may be null, and every forward
     * checks for that.
     */
    public IWifiConnectionListener listener;
    /**
     * When true, a failed attempt can move on to another candidate. resetState clears it, which
     * also stops shouldContinue and hasRetryLeft.
     */
    public boolean batchMode = false;
    /**
     * Counts the attempts started in batch mode and indexes configs in list mode. It is
     * incremented before each connectWifi, so the first attempt runs with 1. connectAll sets it to
     * 0 and resetState to -1.
     */
    public int connectPosition = 0;
    /**
     * Upper bound on attempts. It is the list size in list mode, getMaxConnectCount in dynamic
     * mode, and -1 when idle.
     */
    public int freeWifiCount = -1;
    public int connectCount = 0;
    /**
     * Caller-supplied key, or the current millis followed by two commas. It is copied into each
     * dynamically found config.
     */
    public String sessionKey = null;
    public boolean cancelled = false;
    /**
     * Sampled once per connectAll and written into the session data of every attempt.
     */
    public MovementState movementState = MovementState.STATE_DISABLED;
    /**
     * True when connectAll got a null or empty list, so candidates come from the cloud free-Wi-Fi
     * list.
     */
    public boolean dynamic = false;
    /**
     * Shared by reference with every connector. All values are in milliseconds, filled by
     * loadCloudConfig.
     */
    public final ConnectConfig timeouts = new ConnectConfig();

    /**
     * Static, so all instances share one monitor over configs, triedConfigs, connectPosition and
     * freeWifiCount.
     */
    public static final Object sLock = new Object();

    /**
     * Reloads the timeouts on any update for the registered key. The cmdId is not checked.
     */
    public WifiCloudCmdWatcher cloudWatcher = new WifiCloudCmdWatcher() {
        @Override
        public void update(int cmdId) {
            loadCloudConfig();
        }
    };

    /**
     * Loads the values right after registering, so timeouts hold cloud values or defaults before
     * any connector is built.
     */
    public WifiConnectorManager() {
        WifiCloudCmdDataManager.getInstance().regWatcherByKey(6173, cloudWatcher);
        loadCloudConfig();
    }

    /**
     * Does nothing when idle. After cancelling, the reference is dropped so isConnecting reports
     * false. resetState is not called here.
     */
    public void cancelConnect(ConnectResult.CancelReason cancelReason) {
        if (connector == null) {
            return;
        }
        connector.cancelConnect(cancelReason);
        setWifiConnector(null);
    }

    /**
     * 设置wifi连接状态/连接结果监听器
     * @param listener
     */
    public void setConnectionListener(IWifiConnectionListener listener) {
        this.listener = listener;
    }

    /**
     * 尝试连接一组wifi<br>
     * 尝试集合中的第一个wifi
     * @param wifiConfigs
     */
    public void connectAll(ArrayList<WifiConfig> wifiConfigs, boolean batchMode, int connectCount, String sessionKey) {
        ColorLg.d(TAG, "connectAllWifi");

        // Forgets candidates tried by an earlier session, so they are eligible again in dynamic
        // mode.
        clearTried();

        this.batchMode = batchMode;
        this.connectCount = connectCount;
        this.sessionKey = TextUtils.isEmpty(sessionKey)
                ? (System.currentTimeMillis() + ",,")
                : sessionKey;

        // Taken once here, so a change in movement during the session does not reach later
        // attempts.
        movementState = ((IMovementDetectManager) WifiServiceCenter.getInstance().getService(6)).getMovementState();

        synchronized (sLock) {
            configs.clear();
        }

        // Null and empty lists are treated alike: both switch to dynamic lookup.
        boolean dynamic = wifiConfigs == null || wifiConfigs.isEmpty();
        this.dynamic = dynamic;

        int freeWifiCount;
        if (dynamic) {
            // getMaxConnectCount reads batchMode, so batchMode must be assigned above this call.
            freeWifiCount = getMaxConnectCount();
        } else {
            synchronized (sLock) {
                configs.addAll(wifiConfigs);
            }
            freeWifiCount = wifiConfigs.size();

            // Stamps each config with its index and the total; for example, three configs get
            // positions 0, 1 and 2, each with count 3.
            if (batchMode) {
                for (int i=0; i<wifiConfigs.size(); i++) {
                    final WifiConfig config = wifiConfigs.get(i);
                    config.mConnectPosition = i;
                    config.mFreeWiFiCount = wifiConfigs.size();
                }
            }
        }

        synchronized (sLock) {
            this.freeWifiCount = freeWifiCount;
            this.connectPosition = 0;
        }

        // Only the first attempt starts here. Later ones are driven from the connector's onFinish
        // or from the delayed retry.
        ConnectOutcome outcome = connectNextConfig(dynamic);
        if (outcome == ConnectOutcome.EXCEPTION || outcome == ConnectOutcome.NO_FREE_WIFI) {
            // connectWifi may already have installed a connector before throwing, hence the extra
            // clear. No listener is notified on either path.
            if (outcome == ConnectOutcome.EXCEPTION) {
                SyroVanActionManager.saveAction(501922);
                resetState();
                setWifiConnector(null);
            } else if (outcome == ConnectOutcome.NO_FREE_WIFI) {
                SyroVanActionManager.saveAction(501923);
                resetState();
            }
        }
    }

    /**
     * 判断是否正在连接wifi
     * @return
     */
    public boolean isConnecting() {
        // Unlike isConnectingTo, this also requires that the current connector has not finished.
        return this.connector != null && !this.connector.isFinished();
    }

    /**
     * 判断是否正在连接指定的wifi
     * @param ap
     * @return
     */
    public boolean isConnectingTo(final AccessPoint ap) {
        // Compares against whatever connector is held, without checking isFinished; returns false
        // when idle.
        boolean isConnecting = false;

        if (connector != null) {
            isConnecting = connector.isSameAccessPoint(ap);
        }

        return isConnecting;
    }

    /**
     * 获取当前正在连接的wifi超时时间
     */
    public int getTimeout() {
        // Chooses the batch or single-connection timeout in milliseconds; cloud defaults are 25 s
        // and 45 s.
        if (batchMode) {
            return timeouts != null ? timeouts.batchTimeout : 1000 * 10;
        } else {
            return timeouts != null ? timeouts.connectTimeout : 1000 * 10;
        }
    }

    /**
     * 获取正在连接的wifi
     * @return
     */
    public AccessPoint getConnectingAccessPoint() {
        AccessPoint accessPoint = null;

        if (connector != null) {
            accessPoint = connector.getAccessPoint2();
        }

        return accessPoint;
    }

    //最多连接wifi个数
    private int getMaxConnectCount() {
        // Stays 1 unless batch mode is on and the cloud list is non-empty. Then it is the
        // configured count capped by the list size: configured 5 with 3 free networks gives 3.
        int count = 1;
        IWifiCloudInfoManager cloudWiFiManager = (IWifiCloudInfoManager) WifiServiceCenter.getInstance().getService(2);
        List<AccessPoint> freeWiFiList = cloudWiFiManager.getFreeWifi(4);
        final boolean isFreeWiFiNull = freeWiFiList == null || freeWiFiList.isEmpty();
        if (!isFreeWiFiNull && batchMode) {
            count = cloudWiFiManager.getConfig().getOneKeyConnectCount();
            count = count > freeWiFiList.size() ? freeWiFiList.size() : count;
        }

        return count;
    }

    /**
     * Chooses the connector class from mWifiType and, for type 0, from mSecurity. Any combination
     * not matched, for example type 0 with security 1, falls back to NetCheckState.
     */
    private WifiConnector createConnector(WifiConfig config, AccessPoint ap) {
        WifiConnector connector = null;

        if (config.mWifiType == 0) {
            if (config.mSecurity == 0) {
                connector = new NetCheckState(ap, timeouts);
            } else if (config.mSecurity == 2) {
                connector = new PskRetryState(ap, config.mShare, config.getKeyList(), timeouts);
            }
        } else if (FreeWifiUtil.isPublicFreeWifi(config.mWifiType)) {
            connector = new FreeWifiState(ap, timeouts);
        } else if (config.mWifiType == 4) {
            connector = new WeixinCheckState(ap, timeouts);
        } else if (config.mWifiType == 9) {
            connector = new ForwardState(ap, timeouts);
        } else if (config.mWifiType == 14) {
            SyroVanActionManager.saveAction(261961);
            connector = new ReportOnlyState(ap, timeouts);
        } else if (config.mWifiType == 18) {
            connector = new PassiveState(ap, timeouts);
        } else if (config.mWifiType == 20) {
            connector = new CloudPasswordState(ap, timeouts);
        }

        if (connector == null) {
            connector = new NetCheckState(ap, timeouts);
        }

        connector.failCode = config.mWifiType;
        connector.pendingCount = config.mWifiSubType;

        // Wraps the outer listener. Results and progress pass straight through, onStart is
        // filtered in batch mode, and onFinish may chain to the next attempt instead of finishing.
        connector.setConnectListener(new IWifiConnectionListener() {
            @Override
            public void onConnectWifiResult(AccessPoint ap, ConnectResult result) {
                ColorLg.i(TAG, "onConnectWifiResult | ap=" + ap.toString() + ", result=" + result.toString());

                if (listener != null) {
                    listener.onConnectWifiResult(ap, result);
                }
            }

            @Override
            public void onStart(AccessPoint ap) {
                ColorLg.i(TAG, "onStart | ap=" + ap.toString());

                boolean started = false;
                // connectPosition is already incremented when a connector starts, so only the
                // first batch attempt sees 1. The outer listener therefore gets a single onStart
                // per batch session.
                if (batchMode) {
                    synchronized (sLock) {
                        started = (1 == connectPosition)? true: false;
                    }

                    if (started) {
                        if (listener != null) {
                            listener.onStart(ap);
                        }
                    }
                } else if (listener != null) {
                    listener.onStart(ap);
                }
            }

            @Override
            public void onConnectingWifi(AccessPoint ap, int detailedState) {
                ColorLg.i(TAG, "onConnectingWifi | ap=" + ap.toString() + " ,detailState=" + detailedState);

                if (listener != null) {
                    listener.onConnectingWifi(ap, detailedState);
                }
            }

            @Override
            public void onFinish(AccessPoint ap, ConnectResult result) {
                ColorLg.i(TAG, "onFinish | ap=" + ap.toString() + ", result=" + result.toString());

                // Checks the manager's current connector, not the ap passed in.
                boolean connected = WifiConnectorManager.this.connector != null
                        && WifiConnectorManager.this.connector.isConnected();
                if (connected) {
                    // A successful connection to a recorded free network stores the time, then
                    // falls through to finishConnect.
                    if (FreeWifiRecord.getInstance().isFreeWifi(WifiConnectorManager.this.connector.getAccessPoint2())) {
                        WifiCoreConfigDao.getInstance().
                                putLong("last_connect_free_wifi_time", System.currentTimeMillis());
                    }
                } else if (shouldContinue(result)) {
                    // Cleared first so connectWifi installs a fresh connector for the next
                    // candidate.
                    setWifiConnector(null);

                    ColorLg.i(TAG, "onFinish | try next, isDynamic = " + dynamic);

                    final ConnectOutcome outcome = connectNextConfig(dynamic);
                    // NONE means another attempt has started. Its own onFinish continues the
                    // chain, so this session must not finish here.
                    if (outcome == ConnectOutcome.NONE) {
                        return;
                    }

                    // No candidate is available right now, but the count still allows one. Rescan,
                    // unless the trusted list is in use, and retry after a delay instead of
                    // finishing. An EXCEPTION outcome goes to finishConnect.
                    if (outcome == ConnectOutcome.NO_FREE_WIFI && hasRetryLeft(result)) {
                        boolean isTrustedWiFi = ((IWifiListManager) WifiServiceCenter.getInstance().
                                getService(1)).isTrustedWiFiList();
                        if (!isTrustedWiFi) {
                            WifiManagerWrapper.startScan();
                        }

                        scheduleTryNext(ap, result);
                        return;
                    }
                }

                // Reached on success, on a failure that may not continue, or when chaining found
                // nothing and no retry is left.
                finishConnect(ap, result);
            }
        });
        return connector;
    }

    //判断需是否尝试连接下一个
    private boolean shouldContinue(ConnectResult result) {
        // Continues only in batch mode, after a non-success that was not a manual cancel or a
        // manual network change. Positions must remain: with 3 listed configs, position 1
        // continues and position 3 stops.
        if (!batchMode) {
            return false;
        }

        if (result != null && result.mState == ConnectResult.FinalState.SUCCESS) {
            return false;
        }

        boolean userCancalled = result != null && result.mState == ConnectResult.FinalState.CANCEL &&
                (result.mReason == ConnectResult.CancelReason.CANCEL_BY_MANUAL_CANCEL.toInt() ||
                        result.mReason == ConnectResult.CancelReason.CANCEL_BY_MANUAL_CHANGE_WIFI.toInt());
        if (userCancalled) {
            return false;
        }

        synchronized (sLock) {
            return this.dynamic
                    ? connectPosition < freeWifiCount
                    : connectPosition < configs.size();
        }
    }

    //是否还有重试机会
    private boolean hasRetryLeft(ConnectResult result) {
        // Only dynamic batch sessions retry. A null or non-timeout result qualifies, but a timeout
        // qualifies only in the authenticating or obtaining-IP stage.
        if (!batchMode || !dynamic) {
            return false;
        }

        boolean hasRetryCount;
        synchronized (sLock) {
            hasRetryCount = connectPosition < freeWifiCount;
        }
        if (!hasRetryCount) {
            return false;
        }

        return result == null || result.mState != ConnectResult.FinalState.TIMEOUT ||
                result.mReason == ConnectResult.TimeoutReason.AUTHENTICATING.toInt() ||
                result.mReason == ConnectResult.TimeoutReason.OBTAINING_IPADDR.toInt();
    }

    //判断config是否包含在list中
    private boolean isConfigListed(String ssid, int security, List<WifiConfig> list) {
        // Matches on exact SSID and security. An illegal SSID never matches, and a null or empty
        // list gives false.
        if (!WifiUtil.isLegalSsid(ssid)) {
            return false;
        }
        synchronized (sLock) {
            if (list == null || list.isEmpty()) {
                return false;
            }

            for (WifiConfig config : list) {
                if (config != null && WifiUtil.isLegalSsid(config.mSsid)) {
                    if (config.mSsid.compareTo(ssid) == 0 && config.mSecurity == security) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    //寻找清单里的下一个免费wifi
    private WifiConfig findFreeWifiConfig(ArrayList<WifiConfig> list) {
        // Returns a new config for the first cloud free network that is neither the active one nor
        // already listed. A null list excludes nothing, so non-batch lookups always give the first
        // eligible network.
        IWifiCloudInfoManager cloudWiFiManager = (IWifiCloudInfoManager) WifiServiceCenter.getInstance().getService(2);
        List<AccessPoint> freeWiFiList = cloudWiFiManager.getFreeWifi(4);
        if (freeWiFiList == null) {
            return null;
        }

        final IWifiEventManager wifiManager = (IWifiEventManager) WifiServiceCenter.getInstance().getService(3);
        final AccessPoint connectingAccessPoint = wifiManager.getActiveWifiAp();
        for (AccessPoint accesPoint : freeWiFiList) {

            //accessPoint为空,已经连接的或者正在连接的wifi忽略
            if (accesPoint == null || connectingAccessPoint != null && connectingAccessPoint.isSameNetwork(accesPoint)) {
                continue;
            }

            // Exclusion goes by SSID and security, so a network already tried is skipped even
            // though a new config object would be built.
            if (isConfigListed(accesPoint.getSsid(), accesPoint.getSecurity(), list)) {
                continue;
            }

            WifiConfig config = WifiUtil.createWiFiConfig(accesPoint.getSsid(), accesPoint.getSecurity(),
                    accesPoint.getWifiCloudInfo().getWifiType(), accesPoint.getWifiCloudInfo().getSubWifiType());

            return config;
        }

        return null;
    }

    //获取待连接的下一个config
    private WifiConfig getNextConfig(boolean isDynamics) {
        // In list mode without batch, the first entry is read and left in place. With batch, the
        // entry at connectPosition is read. In dynamic batch mode, already tried networks are
        // skipped.
        WifiConfig removeWifiConfig = null;
        if (!isDynamics) {
            synchronized (sLock) {
                if (configs.isEmpty()) {
                    removeWifiConfig = null;
                } else if (!batchMode) {
                    removeWifiConfig = configs.get(0);
                } else {
                    //批量连接
                    int connectPosition = this.connectPosition;
                    try {
                        // An index at or past the size throws here. The catch leaves null, which
                        // connectNextConfig reports as NO_FREE_WIFI.
                        removeWifiConfig = configs.get(connectPosition);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (!batchMode) {
            removeWifiConfig = findFreeWifiConfig(null);
        } else {
            removeWifiConfig = findFreeWifiConfig(triedConfigs);
            if (removeWifiConfig != null) {
                ColorLg.d(TAG, "get getNextConfig, isDynamics = " + isDynamics + ", config ssid = " + removeWifiConfig.mSsid
                        + ", security = " + removeWifiConfig.mSecurity);
                // Stamped before connectNextConfig increments the position, so the first dynamic
                // attempt carries position 0.
                removeWifiConfig.mConnectPosition = connectPosition;
                removeWifiConfig.mFreeWiFiCount = this.freeWifiCount;
                removeWifiConfig.mSessionKey = sessionKey;
            } else {
                ColorLg.d(TAG, "get getNextConfig, isDynamics = " + isDynamics + ", config null!");
            }
        }

        return removeWifiConfig;
    }

    //添加wifi配置信息到已尝试列表
    private void addToTried(WifiConfig config) {
        // Null is ignored, and an entry already present by contains is not added twice.
        if (config == null) {
            return;
        }
        synchronized (sLock) {
            if (!this.triedConfigs.contains(config)) {
                this.triedConfigs.add(config);
            }
        }
    }

    //清空已尝试列表
    private void clearTried() {
        synchronized (sLock) {
            this.triedConfigs.clear();
        }
    }

    //连接指定wifi配置信息
    private void connectWifi(WifiConfig wifiConfig) {
        ColorLg.d(TAG, "connectWifi" + wifiConfig);

        IWifiListManager wifiListManager = (IWifiListManager) WifiServiceCenter.getInstance().getService(1);
        AccessPoint accessPoint = wifiListManager.getAccessPoint(wifiConfig.mSsid, wifiConfig.mSecurity);
        boolean abandon = true;
        // When the network is missing from the scan list, a placeholder with only SSID and
        // security is used, and the session key is left unchanged.
        if (accessPoint == null) {
            ColorLg.e(TAG, "connectWifi : ap is null");
            accessPoint = new AccessPoint();
            accessPoint.setSsid(wifiConfig.mSsid);
            accessPoint.setSecurity(wifiConfig.mSecurity);
        } else {
            if (batchMode) {
                if (accessPoint.getWifiInfo().getConfig() != null) {
                    SyroVanActionManager.saveAction(387055);
                }
            }

            final boolean isSessionKeyEmpty = TextUtils.isEmpty(wifiConfig.mSessionKey);
            // Builds "millis,context" from the cloud context, or uses a lone comma when that
            // context is null.
            if (isSessionKeyEmpty) {
                String ctx = ((IWifiCloudInfoManager) WifiServiceCenter.getInstance().getService(2)).getWifiContext(accessPoint);
                if (ctx == null) {
                    ctx = ",";
                }
                wifiConfig.mSessionKey = System.currentTimeMillis() + "," + ctx;
            }
        }

        final ConnectSession.ConnectSource source = batchMode? ConnectSession.ConnectSource.QQPIM_BATCH_MODE : ConnectSession.ConnectSource.QQPIM;
        final AccessPoint.AbsExtraData extraData = ConnectAppBean.getInstance().createSessionData(source, connectCount, wifiConfig.mSessionKey, accessPoint, wifiConfig);
        ((ConnectSession)extraData.getData()).setMovementState(movementState);
        ((ConnectSession)extraData.getData()).setIsBatchMode(batchMode);
        ((ConnectSession)extraData.getData()).setWifiConfig(wifiConfig);

        final WifiConnector connector = createConnector(wifiConfig, accessPoint);
        // Gives the connector the batch flag and the attempt cap, along with the shared timeouts
        // passed at construction.
        connector.applyTimeouts(batchMode, freeWifiCount);

        // Installed before startWifiConnect, so callbacks raised during start already see it as
        // current.
        setWifiConnector(connector);
        if (batchMode) {
            synchronized (sLock) {
                // findFreeWifiConfig below enters sLock again through isConfigListed. Java
                // monitors are reentrant, so holding it here is fine.
                int max = getMaxConnectCount();

                int tryCount = triedConfigs.size();
                // abandon starts true and becomes false only in batch mode while tries remain.
                // Either at most one config has been tried, or another untried free network
                // exists. For example, with max 3, one tried gives false and three tried gives
                // true.
                if (tryCount >= max) {
                    abandon = true;
                } else if (tryCount <= 1 || findFreeWifiConfig(triedConfigs) != null) {
                    abandon = false;
                }
            }
        }
        this.connector.setCanceled(abandon);
        this.connector.startWifiConnect();
    }

    //计划在４秒后尝试连接下一个
    private void scheduleTryNext(AccessPoint accessPoint, ConnectResult connectResult) {
        // Only one retry may be pending. If one is already queued, this result is dropped and the
        // earlier message decides.
        Handler hand = getHandler();
        if(hand.hasMessages(288)) {
            return;
        }
        Message message = hand.obtainMessage();
        message.what = 288;
        message.obj = accessPoint;
        // A null result is encoded as STOP with DISABLED_EXCEPTION, so handleTryNext always
        // rebuilds a concrete state.
        ConnectResult.FinalState finalState = connectResult != null ? connectResult.mState : ConnectResult.FinalState.STOP;
        message.arg1 = finalState.toInt();
        int finalReason = connectResult != null ? connectResult.mReason : ConnectResult.StopReason.DISABLED_EXCEPTION.toInt();
        message.arg2 = finalReason;

        hand.sendMessageDelayed(message, 4 * 1000);
    }

    /**
     * Created lazily on the Wi-Fi work looper. It holds the manager weakly, so thiz can be null
     * once the manager is collected.
     */
    public WeakReferenceHandler<WifiConnectorManager> handler = null;
    private Handler getHandler() {
        if (handler == null) {
            handler = new WeakReferenceHandler<WifiConnectorManager>(this, SyroVanContext.getInstance().getWifiWorkLooper()) {
                @Override
                public void handleMessage(WifiConnectorManager thiz, Message message) {
                    processMessage(thiz, message);
                }

                public void processMessage(WifiConnectorManager thiz, Message msg) {
                    ColorLg.e(TAG, "handleMessage " + msg.what);

                    if (thiz == null) {
                        return;
                    }
                    int type = msg.what;
                    switch (type) {
                        case 288: {
                            thiz.handleTryNext(msg);
                            break;
                        }
                    }
                }
            };
        }
        return handler;
    }

    //延迟４秒处理无免费wifi,或无法连接情况
    private void handleTryNext(Message msg) {
        ColorLg.i(TAG, "handleDelay2TryNextMessage");

        // Rebuilds the result from the message arguments. The reason is accepted only if it parses
        // for that state's enum and is otherwise -1; a SUCCESS state also gets -1.
        int finalReason =  msg.arg1;
        int reason = -1;
        if (finalReason == ConnectResult.FinalState.CANCEL.toInt()) {
            ConnectResult.CancelReason cancelReason = ConnectResult.CancelReason.valueOf(msg.arg2);
            reason = cancelReason != null ? cancelReason.toInt() : reason;
        } else if (finalReason == ConnectResult.FinalState.STOP.toInt()) {
            ConnectResult.StopReason stopReason = ConnectResult.StopReason.valueOf(msg.arg2);
            reason = stopReason != null ? stopReason.toInt() : reason;
        } else if (finalReason == ConnectResult.FinalState.TIMEOUT.toInt()) {
            ConnectResult.TimeoutReason timeoutReason = ConnectResult.TimeoutReason.valueOf(msg.arg2);
            reason = timeoutReason != null ? timeoutReason.toInt() : reason;
        }
        final ConnectResult connectResult = new ConnectResult(ConnectResult.FinalState.valueOf(finalReason));
        connectResult.mReason = reason;

        ConnectOutcome outcome = ConnectOutcome.NONE;
        // Uses the current position, so a session reset meanwhile by finishConnect or
        // cancel-then-connectAll decides the outcome.
        boolean shouldContinue = shouldContinue(connectResult);
        if (shouldContinue) {
            outcome = connectNextConfig(true);
        }

        // 清单中的下一个连接失败时，尝试信号最优的wifi
        if (outcome != ConnectOutcome.NONE && shouldContinue) {
            outcome = tryBestSignalWiFi();
        }

        // Finishes when continuing is not allowed or both lookups failed. If an attempt started,
        // its onFinish takes over instead.
        if (!shouldContinue || outcome != ConnectOutcome.NONE) {
            finishConnect((AccessPoint) msg.obj, connectResult);
            return;
        }
    }

    /**
     * Fills in a blank access point and a STOP/DISABLED_EXCEPTION result so the listener never
     * receives nulls.
     */
    private void finishConnect(AccessPoint accessPoint, ConnectResult connectResult) {
        if (accessPoint == null) {
            accessPoint = new AccessPoint();
            accessPoint.setSsid("");
        }
        if (connectResult == null) {
            connectResult = new ConnectResult(ConnectResult.FinalState.STOP);
            connectResult.mReason = ConnectResult.StopReason.DISABLED_EXCEPTION.toInt();
        }

        // Removes a pending retry so it cannot restart a finished session.
        Handler hand = handler;
        if(hand != null) {
            hand.removeMessages(288);
        }

        resetState();
        setWifiConnector(null);

        // Copied to a local so a concurrent setConnectionListener(null) cannot break the call
        // between check and use.
        final IWifiConnectionListener listener = this.listener;
        if (listener != null) {
            listener.onFinish(accessPoint, connectResult);
        }
    }

    private void setWifiConnector(WifiConnector connector) {
        ColorLg.i(TAG, "setWifiConnector connector=" + (connector != null? connector.getClass().getName():"null"));

        this.connector = connector;
    }

    //重置状态
    private void resetState() {
        // Leaves configs as they are; connectAll clears them. With batchMode false, shouldContinue
        // and hasRetryLeft refuse anyway.
        clearTried();
        batchMode = false;
        dynamic = false;
        synchronized (sLock) {
            connectPosition = -1;
            freeWifiCount = -1;
        }
    }

    //加载云端配置信息
    private void loadCloudConfig() {
        // Reads six values in seconds by index and stores milliseconds. The defaults are 45, 45,
        // 45, 25, 5 and 20, so a missing index 3 gives a batch timeout of 25000.
        final WifiCloudCMDResult result = WifiCloudCmdDataManager.getInstance().getCommandConchArgsForKey(6173);
        //连接各个阶段超时配置
        int timeout = result.readInt(0, 45);
        timeouts.connectTimeout = timeout * 1000;

        int authTimeout = result.readInt(1, 45);
        timeouts.authTimeout = authTimeout * 1000;

        int ipTimeout = result.readInt(2, 45);
        timeouts.ipTimeout = ipTimeout * 1000;

        int batchTimeout = result.readInt(3, 25);
        timeouts.batchTimeout = batchTimeout * 1000;

        int scanInterval = result.readInt(4, 5);
        timeouts.scanInterval = scanInterval * 1000;

        int reconnectTimeout = result.readInt(5, 20);
        timeouts.reconnectTimeout = reconnectTimeout * 1000;
    }

    //连接下一个wifi配置
    private ConnectOutcome connectNextConfig(boolean isDynamics) {
        // Increments the position in batch mode and marks the config tried before connecting, so a
        // config whose attempt throws still counts. A throw is reported and returned as EXCEPTION,
        // and no candidate gives NO_FREE_WIFI.
        ConnectOutcome outcome = ConnectOutcome.NONE;
        final WifiConfig config = getNextConfig(isDynamics);
        if (config != null) {
            if (batchMode) {
                synchronized (sLock) {
                    connectPosition++;
                }
            }
            addToTried(config);

            try {
                connectWifi(config);
            } catch (Throwable throwable) {
                outcome = ConnectOutcome.EXCEPTION;
                SyroVanContext.getInstance().getSyroVanBridge().getCrashUploadService()
                        .handleCatchException(new Thread(), throwable, "connectWifi crash.", null);
            }
        } else {
            // 没有可连接的wifi
            outcome = ConnectOutcome.NO_FREE_WIFI;
        }

        return outcome;
    }

    //连接最优wifi信号的配置
    private ConnectOutcome tryBestSignalWiFi() {
        // Follows the same steps as connectNextConfig, but the candidate is the best-signal
        // network. The position, count and session key are stamped here, before the increment.
        ConnectOutcome outcome = ConnectOutcome.NONE;
        final WifiConfig config = findBestSignalConfig();
        if (config != null) {
            ColorLg.d(TAG, "tryBestSignalWiFiConfig, isDynamics = true, config ssid = " + config.mSsid
                    + ", security = " + config.mSecurity);
            config.mConnectPosition = connectPosition;
            config.mFreeWiFiCount = this.freeWifiCount;
            config.mSessionKey = sessionKey;

            if (batchMode) {
                synchronized (sLock) {
                    connectPosition++;
                }
            }
            addToTried(config);

            try {
                connectWifi(config);
            } catch (Throwable throwable) {
                outcome = ConnectOutcome.EXCEPTION;
                SyroVanContext.getInstance().getSyroVanBridge().getCrashUploadService()
                        .handleCatchException(new Thread(), throwable, "connectWifi crash.", null);
            }
        } else {
            // 没有可连接的wifi
            ColorLg.d(TAG, "tryBestSignalWiFiConfig, isDynamics = true, config null!");
            outcome = ConnectOutcome.NO_FREE_WIFI;
        }
        return outcome;
    }

    //查询信号最优wifi的配置信息
    private WifiConfig findBestSignalConfig() {
        // Returns a config for the first listed access point that is marked auto-connectable and
        // whose cloud type and security allow automatic connection, or null.
        final IWifiListManager wifiListManager = (IWifiListManager) WifiServiceCenter.getInstance().getService(1);
        final List<AccessPoint> results = wifiListManager.getSignalBestAccessPoint(20);

        if (results != null && !results.isEmpty()) {
            for (AccessPoint accessPoint : results) {
                if (accessPoint != null && FreeWifiRecord.getInstance().isAutoConnectable(accessPoint)) {
                    boolean autoCanConnect = FreeWifiUtil.isCanAutoWiFiType(accessPoint.getWifiCloudInfo().getWifiType(), accessPoint.getSecurity());
                    if (autoCanConnect) {
                        final WifiConfig config = WifiUtil.createWiFiConfig(accessPoint.getSsid(), accessPoint.getSecurity(),
                                accessPoint.getWifiCloudInfo().getWifiType(), accessPoint.getWifiCloudInfo().getSubWifiType());
                        return config;
                    }
                }
            }
        }
        return null;
    }

    //发起连接的结果
    public enum ConnectOutcome {
        NONE,
        EXCEPTION,
        NO_FREE_WIFI;
    }
}
