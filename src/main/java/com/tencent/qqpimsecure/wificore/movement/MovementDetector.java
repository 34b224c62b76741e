/*
 * Decides whether the device is staying put, moving around or moving away by comparing the Wi-Fi
 * access points in new scans against a short history of earlier scans. Screen, Wi-Fi switch and
 * connection events update a bit set in flags, and onFlagsChanged uses it either to fix the state
 * directly or to start detection. Scan lists and timer messages are handed to a private handler
 * thread, where each new scan is turned into a MovementRecord and scored against the stored
 * records. Each state change is pushed to registered observers, including the detector itself,
 * which clears its history on some states. onCreate must run before startWork, because state
 * changes post messages to the handler that onCreate builds.
 */
package com.tencent.qqpimsecure.wificore.movement;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.os.SystemClock;
import android.util.SparseArray;

import com.tencent.qqpimsecure.wificore.api.WifiServiceCenter;
import com.tencent.qqpimsecure.wificore.api.event.CurrentSessionItem;
import com.tencent.qqpimsecure.wificore.api.event.IWifiEventCallback;
import com.tencent.qqpimsecure.wificore.api.event.IWifiEventManager;
import com.tencent.qqpimsecure.wificore.api.event.IWifiSwitchEventCallback;
import com.tencent.qqpimsecure.wificore.api.movestate.IMovementDetectManager;
import com.tencent.qqpimsecure.wificore.api.movestate.IMovementStateChangedCallBack;
import com.tencent.qqpimsecure.wificore.api.movestate.MovementState;
import com.tencent.qqpimsecure.wificore.api.proxy.service.IMessageService;
import com.tencent.qqpimsecure.wificore.api.proxy.util.QDebugToast;
import com.tencent.qqpimsecure.wificore.api.proxy.util.log.ColorLg;
import com.tencent.qqpimsecure.wificore.api.wifilist.AccessPoint;
import com.tencent.qqpimsecure.wificore.api.wifilist.IScanFinishCallback;
import com.tencent.qqpimsecure.wificore.api.wifilist.IWifiDataMonitorCallback;
import com.tencent.qqpimsecure.wificore.api.wifilist.IWifiListManager;
import com.tencent.qqpimsecure.wificore.common.WeakReferenceHandler;
import com.tencent.qqpimsecure.wificore.common.SyroVanContext;
import com.tencent.qqpimsecure.wificore.common.WifiManagerWrapper;
import com.tencent.qqpimsecure.wificore.common.WifiUtil;
import com.tencent.qqpimsecure.wificore.internal.service.MessageServiceProvider;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One shared instance serves as the Wi-Fi list, scan, Wi-Fi event and movement-state callback at
 * once, so every source feeds the same flags, records and state.
 */
public class MovementDetector
  implements IWifiEventCallback, IMovementDetectManager, IMovementStateChangedCallBack, IScanFinishCallback, IWifiDataMonitorCallback
{
  /**
   * Limit on stored history records; saving a new one drops the oldest first.
   */
  private static final int MAX_NUM_MOVE_AST = 20;
  /**
   * Limit on access points kept per stored record; records built for comparison with a scan are
   * not capped.
   */
  private static final int MAX_NUM_MOVE_AST2 = 30;
  /**
   * Period of the repeating trusted-list check while detection runs.
   */
  private static final long MSEC_20S = 20000L;
  /**
   * Delay before a Wi-Fi-off report is applied, so an off then on within 3 s is never acted on.
   */
  private static final long MSEC_3S = 3000L;
  private static final int MSG_HANDLE_NEW_SCANLIST = 4;
  private static final int MSG_CHECK_TRUSTED_LIST = 5;
  private static final int MSG_MOVEMENWIFI_STATE_CHNAGED = 7;
  private static final int MSG_MOVEMENT_STATE_CHECK = 8;
  private static final int MSG_WIFI_SWITCH_CHANGED = 9;
  private static final int WHAT_INTERNAL_SCREEN_ON = 1012;
  private static final int WHAT_INTERNAL_SCREEN_OFF = 1013;
  private static final String reportTag = "UerMovementDetector";

  /**
   * Null until onCreate runs; every MSG_ constant below is processed on its looper thread.
   */
  public WeakReferenceHandler<MovementDetector> handler = null;
  public Looper looper = null;
  // bit 2: wifi enabled, bit 4: screen on, bit 8: wifi connected
  public final AtomicInteger flags = new AtomicInteger(0);
  /**
   * History of stored scans, oldest first and newest last; every access holds this list's lock,
   * because scans and Wi-Fi events arrive on other threads.
   */
  public final ArrayList<MovementRecord> records = new ArrayList<>();
  public final ArrayList<IMovementStateChangedCallBack> stateObservers = new ArrayList<>();
  /**
   * Written only through refreshMoveState, which also queues the observer notification.
   */
  public MovementState state = MovementState.STATE_DISABLED;
  public int trustedCheckFailCount = 0;
  /**
   * Uptime when the Wi-Fi list was first seen untrusted, or -1 once a check finds it trusted.
   */
  public long trustedListSince = -1L;
  /**
   * Uptime of the first disconnect not yet followed by a reconnect or a successful scan; -1
   * otherwise.
   */
  public long wifiEventTime = -1L;
  /**
   * Uptime of the last successful scan, used to tell whether a disconnect came right after a scan.
   */
  public long lastScanTime = -1L;
  public final IMessageService.IInternalMessageReceiver internalMsgReceiver = new IMessageService.IInternalMessageReceiver()
  {
    @Override
    public void onReceive(int what, Intent intent)
    {
      // Screen-on and screen-off broadcasts toggle bit 4; other codes leave changed false and do
      // nothing.
      boolean changed = false;
      int flag;
      if (what == WHAT_INTERNAL_SCREEN_OFF)
      {
        changed = clearFlag(4);
        flag = 4;
      }
      else if (what == WHAT_INTERNAL_SCREEN_ON)
      {
        changed = setFlag(4);
        flag = 4;
      }
      else
      {
        flag = 0;
      }
      if (changed)
      {
        // With the screen back on, updateMoveState re-evaluates everything; with it off,
        // onFlagsChanged(4) keeps the state while connected and disables detection otherwise.
        if (hasFlag(4)) {
          updateMoveState();
        } else {
          onFlagsChanged(flag);
        }
      }
    }
  };
  public IWifiSwitchEventCallback wifiSwitchCallback = new IWifiSwitchEventCallback()
  {
    @Override
    public void onDisabled()
    {
      // The flag is not cleared here; refreshWifiFlags reads the real switch state once the delay
      // ends.
      handler.sendEmptyMessageDelayed(MSG_WIFI_SWITCH_CHANGED, MSEC_3S);
    }

    @Override
    public void onDisabling() {}

    @Override
    public void onEnabled()
    {
      // Cancels a pending Wi-Fi-off check, so a quick off and on leaves the flags as they were.
      handler.removeMessages(MSG_WIFI_SWITCH_CHANGED);
      if (setFlag(2)) {
        onFlagsChanged(2);
      }
    }

    @Override
    public void onEnabling() {}
  };

  /**
   * The instance is built when InstanceHolder is first touched, so getInstance triggers creation.
   */
  public static final MovementDetector getInstance()
  {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Central reaction to a flag change. When not stable online (screen off, Wi-Fi off or connected)
   * the state is fixed at once from the flags; otherwise detection is started and timed checks are
   * queued.
   */
  private void onFlagsChanged(int flag)
  {
    if (!isStableOnline())
    {
      decideStateFromFlags(flag);
      return;
    }
    scheduleStateCheck(flag);
  }

  /**
   * Scores a new record against every stored one and picks a state from the product of their hit
   * rates. A stored record that cannot be compared forces STATE_MOVE_AWAY. Trigger marks can make
   * it drop some records and score again. Afterwards it stores a record for the next round,
   * clearing the history first when the state changed away from another movement state.
   */
  private void calcHitRateAndState(MovementRecord record, List<ScanResult> scanList)
  {
    if (record == null) {
      return;
    }
    MovementState current = getMovementState();
    int count = 0;
    float totalRate = 1.0F;
    int authCount = 0;
    float authRate = 1.0F;
    boolean doCalc = false;
    synchronized (this.records)
    {
      int size = this.records.size();
      if (size > 0)
      {
        Iterator<MovementRecord> iterator = this.records.iterator();
        int index = 0;
        int missCount = 0;
        boolean newTriggered = false;
        boolean oldTriggered = false;
        MovementRecord base = null;
        boolean recalc = false;
        boolean dropUntriggered = false;
        boolean dropTriggered = false;
        while (iterator.hasNext())
        {
          MovementRecord item = iterator.next();
          int lastIndex = size - 1;
          boolean isLast = index == lastIndex;
          index++;
          if (item == null) {
            continue;
          }
          // The stored item is scored by how many of its access points appear in the new record;
          // false means the new record is null or empty.
          if (!item.calcHitRateAgainst(record, current))
          {
            missCount++;
            continue;
          }
          if (item.hasTriggerStateChanged) {
            oldTriggered = true;
          }
          if (record.hasTriggerStateChanged) {
            newTriggered = true;
          }
          if (item.hasTriggerStateChanged && !record.hasTriggerStateChanged)
          {
            // an older record predicted a change that the new one does not confirm
            recalc = true;
            dropUntriggered = true;
            break;
          }
          // Only the newest stored record settles a disagreement: a new change against an
          // unchanged history rescores everything against that newest record, and a history of
          // changes that the new record drops removes the changed records.
          if (isLast)
          {
            if (!oldTriggered && newTriggered)
            {
              base = this.records.get(lastIndex);
              record.hasTriggerStateChanged = true;
              recalc = true;
              break;
            }
            if (oldTriggered && !newTriggered)
            {
              record.hasTriggerStateChanged = false;
              recalc = true;
              dropTriggered = true;
              break;
            }
            record.hasTriggerStateChanged = false;
          }
          count++;
          totalRate *= item.totalHitRate;
          if (item.hasAuthType)
          {
            authRate *= item.authTypeHitRate;
            authCount++;
          }
          doCalc = true;
        }
        // Any miss overrides the loop. Example: count 3 gives a stay threshold of 0.9^3 = 0.729
        // and a move-around threshold of 0.8 × 0.81 = 0.648, so a rate of 0 always ends in
        // STATE_MOVE_AWAY.
        if (missCount > 0)
        {
          count = 3;
          recalc = false;
          totalRate = 0.0F;
          authRate = 0.0F;
          authCount = 0;
          doCalc = true;
        }
        // Rescoring starts from neutral products of 1.0, so only the records that survive the
        // removal count.
        if (recalc)
        {
          Iterator<MovementRecord> again = this.records.iterator();
          count = 0;
          authCount = 0;
          authRate = 1.0F;
          doCalc = false;
          totalRate = 1.0F;
          while (again.hasNext())
          {
            MovementRecord item = again.next();
            if (dropTriggered && item.hasTriggerStateChanged || dropUntriggered && !item.hasTriggerStateChanged)
            {
              again.remove();
              continue;
            }
            item.hasTriggerStateChanged = false;
            // base is set only in the branch where the newest record just started a change; every
            // other rescoring compares against the new record.
            if (item.calcHitRateAgainst(base != null ? base : record, current))
            {
              count++;
              totalRate *= item.totalHitRate;
              if (item.hasAuthType)
              {
                authRate *= item.authTypeHitRate;
                authCount++;
              }
              doCalc = true;
            }
          }
        }
      }
    }
    ColorLg.e(reportTag, "calcExistWiFiHitRateNMoveState, doCalc  = " + doCalc);
    if (!doCalc) {
      return;
    }
    // Thresholds shrink as more records are multiplied. Example, count 2: stay = 0.81; stayPart =
    // (int)1.34 = 1; around = 0.8 × 0.9 = 0.72. Rates 0.95 and 0.85 give 0.8075, which gives
    // STATE_MOVE_AROUND.
    float stayThreshold = new BigDecimal(Math.pow(0.9F, count)).floatValue();
    int stayPart = (int)(count * 0.67D);
    float aroundThreshold = new BigDecimal(Math.pow(0.8F, count - stayPart)).floatValue() * new BigDecimal(Math.pow(0.9F, stayPart)).floatValue();
    ColorLg.e(reportTag, "calcExistWiFiHitRateNMoveState, rate = " + totalRate);
    boolean changed;
    String str;
    if (totalRate >= stayThreshold)
    {
      changed = refreshMoveState(MovementState.STATE_STAY);
      str = "STATE_STAY";
    }
    else if (totalRate < stayThreshold && totalRate >= aroundThreshold)
    {
      changed = refreshMoveState(MovementState.STATE_MOVE_AROUND);
      str = "STATE_MOVE_AROUND";
    }
    else if (authCount > 0)
    {
      // Fallback through the access points with security 0 only. Example: two such records with
      // rates 0.9 and 0.8 give 0.72, which is at least 0.8^2 = 0.64, so the result is
      // STATE_MOVE_AROUND.
      if (authRate >= new BigDecimal(Math.pow(0.8F, authCount)).floatValue())
      {
        changed = refreshMoveState(MovementState.STATE_MOVE_AROUND);
        str = "STATE_MOVE_AROUND(judged by auth wifi rate)!";
      }
      else
      {
        changed = refreshMoveState(MovementState.STATE_MOVE_AWAY);
        str = "STATE_MOVE_AWAY(judged by auth wifi rate)!";
      }
    }
    else
    {
      changed = refreshMoveState(MovementState.STATE_MOVE_AWAY);
      str = "STATE_MOVE_AWAY";
    }
    boolean clearFirst;
    boolean save;
    if (changed)
    {
      // While connected, a new state drops the history instead of storing this record.
      if (hasFlag(8))
      {
        clearRecords();
        clearFirst = false;
        save = false;
      }
      else
      {
        // Leaving a real movement state starts a fresh history, while leaving DISABLED or
        // DETECTING keeps the baseline records.
        clearFirst = current != MovementState.STATE_DISABLED && current != MovementState.STATE_MOVEMENT_DETECTING;
        save = true;
      }
    }
    else
    {
      clearFirst = false;
      save = true;
    }
    if (save)
    {
      MovementRecord toSave = record;
      // Scan-built records use the loose -95 dBm cut and no cap, so the stored copy is rebuilt
      // from the same list with the stricter rules; records passed in from handleWifiEvent are
      // stored as they are.
      if (record.fromScan)
      {
        toSave = new MovementRecord();
        if (!toSave.addScanResults(getLastRecord(), scanList, false))
        {
          toSave = null;
          if (clearFirst) {
            clearRecords();
          }
        }
      }
      saveIndexRecordAndShrink(toSave, clearFirst);
    }
    String summary = "calcExistWiFiHitRateNMoveState rate = " + totalRate + ", authWiFiRate =" + authRate + ", size = " + count + ", authWiFiCounter = " + authCount;
    ColorLg.e(reportTag, summary + ", " + str);
    QDebugToast.ShowShortToast(SyroVanContext.getInstance().getPiApplicationContext(), summary + ", " + str);
  }

  /**
   * The first scan after a disable moves the state to detecting before the list is used.
   */
  private void onScanList(List<ScanResult> scanList)
  {
    if (getMovementState() == MovementState.STATE_DISABLED) {
      refreshMoveState(MovementState.STATE_MOVEMENT_DETECTING);
    }
    dispatchScanList(scanList);
  }

  /**
   * Appends to the history. A null record is refused with false and does not clear the history.
   * Example: with 20 stored, one oldest record is removed, so the count stays at 20.
   */
  private boolean saveIndexRecordAndShrink(MovementRecord record, boolean clearFirst)
  {
    if (record == null)
    {
      ColorLg.e(reportTag, "saveIndexRecordAndShrink, add indexes failed! currState = " + getMovementState());
      return false;
    }
    if (clearFirst) {
      clearRecords();
    }
    synchronized (this.records)
    {
      int size = this.records.size();
      if (size >= MAX_NUM_MOVE_AST)
      {
        int removeCount = size - MAX_NUM_MOVE_AST + 1;
        for (int i = 0; i < removeCount; i++) {
          this.records.remove(0);
        }
      }
      this.records.add(record);
    }
    ColorLg.i(reportTag, "saveIndexRecordAndShrink, add record, currState = " + getMovementState());
    return true;
  }

  /**
   * Returns false and sends nothing when newState equals the current state.
   */
  private boolean refreshMoveState(MovementState newState)
  {
    if (this.state == newState)
    {
      ColorLg.i(reportTag, "refreshMoveState, the same state, drop it, state = " + newState);
      return false;
    }
    ColorLg.i(reportTag, "refreshMoveState, state = " + newState);
    this.state = newState;
    // Observers are told later on the handler thread, not inside this call.
    this.handler.sendEmptyMessage(MSG_MOVEMENWIFI_STATE_CHNAGED);
    return true;
  }

  /**
   * Stores a scan as a baseline record built with the strict rules, with no scoring; false means
   * no access point passed the filters.
   */
  private boolean saveScanListAsRecord(List<ScanResult> scanList, boolean clearFirst)
  {
    if (clearFirst) {
      clearRecords();
    }
    MovementRecord record = new MovementRecord();
    boolean added = record.addScanResults(getLastRecord(), scanList, false);
    if (added)
    {
      synchronized (this.records)
      {
        int size = this.records.size();
        if (size >= MAX_NUM_MOVE_AST)
        {
          int removeCount = size - MAX_NUM_MOVE_AST + 1;
          for (int i = 0; i < removeCount; i++) {
            this.records.remove(0);
          }
        }
        this.records.add(record);
      }
      ColorLg.i(reportTag, "saveScanListAsRecord, add record, currState = " + getMovementState());
    }
    else
    {
      ColorLg.e(reportTag, "saveScanListAsRecord, add indexes failed! currState = " + getMovementState());
    }
    return added;
  }

  /**
   * Subscribes to the list and scan-finish callbacks and to Wi-Fi connection events; stopWork
   * undoes all three.
   */
  private void registerCallbacks()
  {
    IWifiListManager wifiListManager = (IWifiListManager)WifiServiceCenter.getInstance().getService(1);
    wifiListManager.addCallback(this);
    wifiListManager.addScanFinishCallback(this);
    ((IWifiEventManager)WifiServiceCenter.getInstance().getService(3)).addWifiEventCallback(this);
  }

  /**
   * Starts detection while stable online: queues the first trusted-list check in 20 s and enters
   * DETECTING when disabled or right after a disconnect (flag 8).
   */
  private void scheduleStateCheck(int flag)
  {
    this.handler.sendEmptyMessageDelayed(MSG_CHECK_TRUSTED_LIST, MSEC_20S);
    // what 6 has no case in the handler
    this.handler.sendEmptyMessageDelayed(6, 10000L);
    if ((getMovementState() == MovementState.STATE_DISABLED) || (flag == 8)) {
      refreshMoveState(MovementState.STATE_MOVEMENT_DETECTING);
    }
  }

  /**
   * Until two records exist, scans only build the baseline; from then on each scan is scored.
   */
  private void dispatchScanList(List<ScanResult> scanList)
  {
    if ((scanList == null) || (scanList.isEmpty())) {
      return;
    }
    int i = 1;
    if (getRecordCount() < 2)
    {
      saveScanListAsRecord(scanList, false);
      i = 0;
    }
    if (i != 0) {
      recordScanList(scanList);
    }
  }

  private void unregisterCallbacks()
  {
    IWifiListManager wifiListManager = (IWifiListManager)WifiServiceCenter.getInstance().getService(1);
    wifiListManager.removeCallback(this);
    wifiListManager.removeScanFinishCallback(this);
    ((IWifiEventManager)WifiServiceCenter.getInstance().getService(3)).removeWifiEventCallback(this);
  }

  /**
   * Sets the state from the flags alone. A connection event with screen and Wi-Fi on means STAY,
   * keeping an existing STAY or MOVE_AROUND but dropping its history. A screen-off while connected
   * changes nothing, and every other case disables detection.
   */
  private void decideStateFromFlags(int flag)
  {
    if (flag == 8)
    {
      if (hasFlag(4) && hasFlag(2) && hasFlag(8))
      {
        if (getMovementState() != MovementState.STATE_MOVE_AROUND && getMovementState() != MovementState.STATE_STAY) {
          refreshMoveState(MovementState.STATE_STAY);
        } else {
          clearRecords();
        }
      }
      else
      {
        refreshMoveState(MovementState.STATE_DISABLED);
      }
    }
    else if (flag != 4 || !hasFlag(8))
    {
      refreshMoveState(MovementState.STATE_DISABLED);
    }
    // Ends the repeating trusted-list check, because detection is no longer running.
    this.handler.removeMessages(MSG_CHECK_TRUSTED_LIST);
  }

  private void saveScanListIfNotEmpty(List<ScanResult> scanList)
  {
    if ((scanList != null) && (!scanList.isEmpty())) {
      saveScanListAsRecord(scanList, false);
    }
  }

  /**
   * Screen broadcasts arrive through the internal message service, and Wi-Fi switch events through
   * the event manager.
   */
  private void registerInternalMessages()
  {
    IMessageService messageService = MessageServiceProvider.get();
    messageService.regInternalMsg(WHAT_INTERNAL_SCREEN_ON, this.internalMsgReceiver);
    messageService.regInternalMsg(WHAT_INTERNAL_SCREEN_OFF, this.internalMsgReceiver);
    ((IWifiEventManager)WifiServiceCenter.getInstance().getService(3)).addWifiSwitchEventCallback(this.wifiSwitchCallback);
  }

  /**
   * The new record uses the loose scan rules, so it is built only to be compared against and is
   * not stored as it is.
   */
  private void recordScanList(List<ScanResult> scanList)
  {
    if ((scanList == null) || (scanList.isEmpty())) {
      return;
    }
    MovementRecord record = new MovementRecord();
    record.addScanResults(getLastRecord(), scanList, true);
    calcHitRateAndState(record, scanList);
  }

  // returns true if the flag was not set before
  private boolean setFlag(int flag)
  {
    boolean wasClear = (this.flags.get() & flag) == 0;
    this.flags.set(flag | this.flags.get());
    return wasClear;
  }

  private void unregisterInternalMessages()
  {
    MessageServiceProvider.get().unregInternalMsg(this.internalMsgReceiver);
    ((IWifiEventManager)WifiServiceCenter.getInstance().getService(3)).removeWifiSwitchEventCallback(this.wifiSwitchCallback);
  }

  // returns true if the flag was set before
  private boolean clearFlag(int flag)
  {
    boolean wasSet = (this.flags.get() & flag) != 0;
    this.flags.set(~flag & this.flags.get());
    return wasSet;
  }

  /**
   * Re-evaluates after the screen comes on. Connected means STAY at once. Otherwise, when not
   * stable online, it first sets DISABLED and then still runs onFlagsChanged(0), which either
   * confirms DISABLED or, when stable online, schedules detection.
   */
  private void updateMoveState()
  {
    if (!isStableOnline())
    {
      if (hasFlag(8))
      {
        refreshMoveState(MovementState.STATE_STAY);
        return;
      }
      refreshMoveState(MovementState.STATE_DISABLED);
    }
    onFlagsChanged(0);
  }

  private boolean hasFlag(int flag)
  {
    return (flag & this.flags.get()) != 0;
  }

  /**
   * Each callback reads the state when it runs, so two quick changes both report the later state;
   * a throwing observer does not stop the rest.
   */
  private void notifyStateObservers()
  {
    synchronized (this.stateObservers)
    {
      for (IMovementStateChangedCallBack observer : this.stateObservers)
      {
        try
        {
          observer.onStateChanged(getMovementState(), -1L);
        }
        catch (Throwable throwable)
        {
          throwable.printStackTrace();
        }
      }
    }
  }

  /**
   * Applies the real Wi-Fi switch state after the debounce. Turning Wi-Fi off also clears the
   * connected bit.
   */
  private void refreshWifiFlags()
  {
    boolean enabled = WifiManagerWrapper.isWifiEnabled();
    int flag = 2;
    boolean changed;
    if (enabled) {
      changed = setFlag(2);
    } else {
      changed = clearFlag(2);
    }
    if (!changed) {
      flag = 0;
    }
    // The non-short-circuit | makes clearFlag(8) run whenever Wi-Fi is off. Example: Wi-Fi was
    // already off but bit 8 was set, so the call still runs, with flag 0.
    if (!enabled ? changed | clearFlag(8) : changed) {
      onFlagsChanged(flag);
    }
  }

  /**
   * Handler messages run on a dedicated thread; the handler holds the detector weakly, so messages
   * that arrive after it is collected are dropped.
   */
  private void initHandler()
  {
    HandlerThread thread = SyroVanContext.getInstance().getPluginContext().getThreadPoolManager()
        .newFreeHandlerThread("WiFiConnectionDaemonThread", -4);
    thread.start();
    this.looper = thread.getLooper();
    this.handler = new WeakReferenceHandler<MovementDetector>(this, this.looper)
    {
      @Override
      public void handleMessage(MovementDetector detector, Message message)
      {
        if (detector == null) {
          return;
        }
        switch (message.what)
        {
        case MSG_HANDLE_NEW_SCANLIST:
          // Screen on, Wi-Fi on and connected: scans only extend the baseline history.
          if (detector.isWifiFlagsActive() && !detector.isStableOnline()) {
            detector.saveScanListIfNotEmpty((List<ScanResult>)message.obj);
          } else if (!detector.checkTrustedAndUpdateFlag()) {
            detector.onScanList((List<ScanResult>)message.obj);
          }
          break;
        case MSG_CHECK_TRUSTED_LIST:
          // The check repeats every 20 s only while stable online; removing pending copies first
          // keeps one in the queue.
          if (detector.isStableOnline())
          {
            detector.handler.removeMessages(MSG_CHECK_TRUSTED_LIST);
            detector.handler.sendEmptyMessageDelayed(MSG_CHECK_TRUSTED_LIST, MSEC_20S);
            detector.checkTrustedAndUpdateFlag();
          }
          break;
        case MSG_MOVEMENWIFI_STATE_CHNAGED:
          detector.notifyStateObservers();
          break;
        case MSG_MOVEMENT_STATE_CHECK:
          detector.updateMoveState();
          break;
        case MSG_WIFI_SWITCH_CHANGED:
          detector.refreshWifiFlags();
          break;
        default:
          break;
        }
      }
    };
  }

  /**
   * Seeds all three bits from the system before callbacks are registered, so startWork starts from
   * real values.
   */
  private void initFlagsFromSystem()
  {
    boolean screenOn = isScreenOn();
    boolean wifiConnected = WifiManagerWrapper.isWifiConnected(SyroVanContext.getInstance().getPiApplicationContext());
    boolean wifiEnabled = WifiManagerWrapper.isWifiEnabled();
    if (screenOn) {
      setFlag(4);
    } else {
      clearFlag(4);
    }
    if (wifiConnected) {
      setFlag(8);
    } else {
      clearFlag(8);
    }
    if (wifiEnabled) {
      setFlag(2);
    } else {
      clearFlag(2);
    }
  }

  /**
   * When the power service is missing or throws, the screen is treated as on.
   */
  private boolean isScreenOn()
  {
    PowerManager powerManager = (PowerManager)SyroVanContext.getInstance().getPiApplicationContext().getSystemService(Context.POWER_SERVICE);
    if (powerManager == null) {
      return true;
    }
    try
    {
      return powerManager.isScreenOn();
    }
    catch (Exception exception)
    {
      return true;
    }
  }

  /**
   * Drops every pending message and stops the looper; the handler is not usable after this.
   */
  private void releaseHandler()
  {
    Handler currentHandler = this.handler;
    if (currentHandler != null) {
      currentHandler.removeCallbacksAndMessages(null);
    }
    try
    {
      this.looper.quit();
    }
    catch (Throwable throwable)
    {
      throwable.printStackTrace();
    }
  }

  // screen on, wifi enabled and not connected
  private boolean isStableOnline()
  {
    return (hasFlag(4)) && (hasFlag(2)) && (!hasFlag(8));
  }

  /**
   * Screen on and Wi-Fi on, whether connected or not.
   */
  private boolean isWifiFlagsActive()
  {
    return (hasFlag(4)) && (hasFlag(2));
  }

  /**
   * Returns true and disables the state once the list has been untrusted for a minute.
   */
  private boolean checkTrustedAndUpdateFlag()
  {
    boolean untrustedTooLong = checkTrustedWifiList();
    if (untrustedTooLong) {
      refreshMoveState(MovementState.STATE_DISABLED);
    }
    return untrustedTooLong;
  }

  // true once the wifi list has been untrusted for at least a minute
  private boolean checkTrustedWifiList()
  {
    boolean trusted = ((IWifiListManager)WifiServiceCenter.getInstance().getService(1)).isTrustedWiFiList();
    this.trustedCheckFailCount = trusted ? 0 : this.trustedCheckFailCount + 1;
    long since = -1L;
    if (!trusted) {
      // The first untrusted check stamps the time and later ones keep it. Example: untrusted from
      // 100000 ms, a check at 130000 returns false and one at 160000 returns true.
      since = this.trustedListSince == -1L ? SystemClock.uptimeMillis() : this.trustedListSince;
    }
    this.trustedListSince = since;
    return !trusted && SystemClock.uptimeMillis() - this.trustedListSince >= 60000L;
  }

  /**
   * Newest stored record or null; the comparison and saving code treat null as no previous record.
   */
  private MovementRecord getLastRecord()
  {
    synchronized (this.records)
    {
      if (this.records.isEmpty()) {
        return null;
      }
      return this.records.get(this.records.size() - 1);
    }
  }

  private int getRecordCount()
  {
    synchronized (this.records)
    {
      return this.records.size();
    }
  }

  private void clearRecords()
  {
    ColorLg.e(reportTag, "clearHitRateRecordData.");
    synchronized (this.records)
    {
      this.records.clear();
    }
  }

  /**
   * Null is ignored; the same observer can be added twice and is then told twice.
   */
  @Override
  public void addMoveStateChangedObserver(IMovementStateChangedCallBack observer)
  {
    if (observer == null) {
      return;
    }
    synchronized (this.stateObservers)
    {
      this.stateObservers.add(observer);
    }
  }

  @Override
  public MovementState getMovementState()
  {
    return this.state;
  }

  /**
   * Scans with the screen or Wi-Fi off are dropped before reaching the handler thread.
   */
  @Override
  public void handleScanResults(List<ScanResult> scanList)
  {
    if (!isWifiFlagsActive()) {
      return;
    }
    Message message = this.handler.obtainMessage(MSG_HANDLE_NEW_SCANLIST, scanList);
    message.sendToTarget();
  }

  /**
   * Merges the system connection state with the event item, updates bit 8 and the disconnect time,
   * and acts only when bit 8 actually changed.
   */
  @Override
  public void handleWifiEvent(CurrentSessionItem item)
  {
    boolean connected = WifiManagerWrapper.isWifiConnected(SyroVanContext.getInstance().getPiApplicationContext())
        || (item != null && item.isConnected());
    boolean changed;
    long time;
    if (connected)
    {
      changed = setFlag(8);
      time = -1L;
    }
    else
    {
      changed = clearFlag(8);
      // The earliest disconnect time is kept until a connect or a successful scan resets it.
      time = this.wifiEventTime;
      if (time <= 0L) {
        time = SystemClock.uptimeMillis();
      }
    }
    this.wifiEventTime = time;
    if (!changed) {
      return;
    }
    if (!connected && isWifiFlagsActive())
    {
      long scanTime = this.lastScanTime;
      // A disconnect less than 10 s after a successful scan is re-scored instead of restarting
      // detection. Example: scan at 50000 ms and disconnect at 57000 ms differ by 7000, so the
      // history is kept.
      if (scanTime > 0L && this.wifiEventTime - scanTime < 10000L)
      {
        // Runs on the handler thread so the history is not scored at the same time as queued
        // scans.
        this.handler.post(new Runnable()
        {
          @Override
          public void run()
          {
            handler.sendEmptyMessageDelayed(MSG_CHECK_TRUSTED_LIST, MSEC_20S);
            if (getRecordCount() < 2)
            {
              dispatchScanList(WifiManagerWrapper.getScanResults());
              return;
            }
            MovementRecord lastRecord;
            synchronized (records)
            {
              int size = records.size();
              if (size > 0) {
                // The newest record is taken out and scored as if it were new against the older
                // ones; calcHitRateAndState stores it again.
                lastRecord = records.remove(size - 1);
              } else {
                lastRecord = null;
              }
            }
            calcHitRateAndState(lastRecord, null);
          }
        });
        return;
      }
    }
    // Any other connection change with the screen and Wi-Fi on starts a fresh history.
    if (isWifiFlagsActive()) {
      clearRecords();
    }
    onFlagsChanged(8);
  }

  @Override
  public void onCreate()
  {
    initHandler();
  }

  @Override
  public void onDestroy()
  {
    releaseHandler();
    clearRecords();
  }

  @Override
  public void onNewWifi(List<AccessPoint> list) {}

  /**
   * A successful scan also ends the recent-disconnect window used by switchStateByWiFiConnection.
   */
  @Override
  public void onScanFinish(boolean success)
  {
    if (success)
    {
      this.lastScanTime = SystemClock.uptimeMillis();
      this.wifiEventTime = -1L;
    }
  }

  /**
   * The detector observes itself: disabling, or STAY while connected, empties the history.
   */
  @Override
  public void onStateChanged(MovementState newState, long time)
  {
    if ((newState == MovementState.STATE_DISABLED) || ((newState == MovementState.STATE_STAY) && (hasFlag(8)))) {
      clearRecords();
    }
  }

  @Override
  public void onWifiConfChange(List<AccessPoint> list1, List<AccessPoint> list2) {}

  @Override
  public void onWifiGone(List<AccessPoint> list) {}

  @Override
  public void onWifiSignalChange(List<AccessPoint> list) {}

  @Override
  public void removeMoveStateChangedObserver(IMovementStateChangedCallBack observer)
  {
    if (observer == null) {
      return;
    }
    synchronized (this.stateObservers)
    {
      this.stateObservers.remove(observer);
    }
  }

  /**
   * Order matters: flags are read before callbacks can change them, and the final call applies the
   * starting state, treated as a connection event when connected.
   */
  @Override
  public void startWork()
  {
    initFlagsFromSystem();
    registerCallbacks();
    registerInternalMessages();
    addMoveStateChangedObserver(this);
    onFlagsChanged(!hasFlag(8) ? 0 : 8);
  }

  /**
   * Unsubscribes only; state, flags, records and the handler thread stay until onDestroy.
   */
  @Override
  public void stopWork()
  {
    unregisterCallbacks();
    unregisterInternalMessages();
    removeMoveStateChangedObserver(this);
  }

  /**
   * True only within 10 s of a recorded disconnect.
   */
  @Override
  public boolean switchStateByWiFiConnection()
  {
    return (this.wifiEventTime > 0L) && (SystemClock.uptimeMillis() - this.wifiEventTime < 10000L);
  }

  /**
   * One scan reduced to access-point keys, with the hit rates from its latest comparison and the
   * predicted state it left on the record it was compared with.
   */
  public static class MovementRecord
  {
    /**
     * Keyed by the hash of SSID plus security, so one network seen on several radios counts once.
     */
    public final SparseArray<ApRecord> apRecords = new SparseArray<>();
    public float totalHitRate = 0.0F;
    public float encryptedWiFiHitRate = 0.0F;
    public float authWiFiHitRate = 0.0F;
    public long createTime = -1L;
    public boolean hasAuthType = false;
    public float authTypeHitRate = 0.0F;
    /**
     * Set when a comparison predicts a state other than the current one; calcHitRateAndState also
     * sets and clears it while reconciling the history.
     */
    public boolean hasTriggerStateChanged = false;
    public MovementState toState = MovementState.STATE_DISABLED;
    /**
     * True for records built with the loose scan rules; calcHitRateAndState rebuilds those before
     * storing.
     */
    public boolean fromScan = false;

    public MovementRecord()
    {
      this.createTime = SystemClock.uptimeMillis();
    }

    private int size2()
    {
      synchronized (this.apRecords)
      {
        return this.apRecords.size();
      }
    }

    /**
     * A second AP with the same hash replaces the first.
     */
    private void putAp(int apHash, int security, int level)
    {
      ApRecord apRecord = new ApRecord();
      apRecord.apHash = apHash;
      apRecord.security = security;
      apRecord.level = level;
      synchronized (this.apRecords)
      {
        this.apRecords.put(apHash, apRecord);
      }
    }

    /**
     * Scores this record against other, the newer one. Any run where other has access points
     * returns true, and only that case updates the rates. An empty this keeps its old rates.
     */
    private boolean calcHitRateAgainst(MovementRecord other, MovementState state)
    {
      if (other == null || other.apRecords.size() <= 0) {
        return false;
      }
      // The trigger mark on other is cleared before each comparison, so after a loop it reflects
      // only the last one that ran.
      other.hasTriggerStateChanged = false;
      synchronized (this.apRecords)
      {
        int size = this.apRecords.size();
        if (size <= 0) {
          return true;
        }
        int hitCount = 0;
        int authHitCount = 0;
        int authCount = 0;
        for (int i = 0; i < size; i++)
        {
          int key = this.apRecords.keyAt(i);
          ApRecord apRecord = this.apRecords.get(key);
          if (apRecord != null)
          {
            if (apRecord.security == 0) {
              authCount++;
            }
            if (other.containsAp(apRecord.apHash))
            {
              hitCount++;
              if (apRecord.security == 0) {
                authHitCount++;
              }
            }
          }
        }
        // Example: 5 APs, 2 with security 0, and 4 hits, both security-0 ones among them. Raw 0.8;
        // weighted 0.4×0.8 + 0.4×0.8 = 0.64; stored average 0.72. authTypeHitRate = 2/2 × 0.8 =
        // 0.8.
        float total = size;
        this.totalHitRate = hitCount / total;
        float authHits = authHitCount;
        this.authWiFiHitRate = authHits / total;
        this.encryptedWiFiHitRate = (hitCount - authHitCount) / total;
        if (authCount > 0)
        {
          this.hasAuthType = true;
          this.authTypeHitRate = authHits / authCount * authFactor(authCount);
        }
        float newHitRate = this.encryptedWiFiHitRate * encryptFactor(size - authCount) + this.authWiFiHitRate * authFactor(authCount);
        float averageRate = (this.totalHitRate + newHitRate) / 2.0F;
        this.totalHitRate = averageRate;
        // Predictions are made only once a movement state exists, using fixed 0.9 and 0.8 bands
        // rather than the count-based thresholds.
        if (state != MovementState.STATE_DISABLED && state != MovementState.STATE_MOVEMENT_DETECTING)
        {
          if (averageRate >= 0.9F) {
            other.toState = MovementState.STATE_STAY;
          } else if (averageRate < 0.9F && averageRate >= 0.8F) {
            other.toState = MovementState.STATE_MOVE_AROUND;
          } else if (this.hasAuthType) {
            other.toState = this.authTypeHitRate >= 0.8F ? MovementState.STATE_MOVE_AROUND : MovementState.STATE_MOVE_AWAY;
          } else {
            other.toState = MovementState.STATE_MOVE_AWAY;
          }
          if (other.toState != state) {
            other.hasTriggerStateChanged = true;
          }
        }
        ColorLg.e(reportTag, "calcHitRate, mTotalHitRate = " + this.totalHitRate + ", mEncryptedWiFiHitRate = " + this.encryptedWiFiHitRate
            + ", mAuthWiFiHitRate = " + this.authWiFiHitRate + ", totalSize = " + size + ", authWiFiCounter = " + authCount
            + ", new hitRate = " + newHitRate + ", authWiFiHitCounter = " + authHitCount + ", mAuthTypeWiFiHitRate = "
            + this.authTypeHitRate + ", mToState = " + other.toState + ", record.mHasTriggerStateChanged = " + other.hasTriggerStateChanged
            + ", this.mHasTriggerStateChanged = " + this.hasTriggerStateChanged);
        return true;
      }
    }

    /**
     * Fills this record from a sorted copy of the scan and returns whether any access point was
     * added. Scan records take every AP stronger than -95 dBm. Stored records take APs stronger
     * than -75 dBm up to 30, putting APs also seen in previous first and the rest after.
     */
    private boolean addScanResults(MovementRecord previous, List<ScanResult> scanList, boolean fromScanList)
    {
      if ((scanList == null) || (scanList.isEmpty())) {
        return false;
      }
      this.fromScan = fromScanList;
      ArrayList<ScanResult> sortedList = new ArrayList<>(scanList.size());
      sortedList.addAll(scanList);
      WifiUtil.sortScanResultByLevel(sortedList);
      List<ApRecord> pendingList = new ArrayList<>();
      boolean added = false;
      for (ScanResult result : sortedList)
      {
        if (result == null || !fromScanList && result.level <= -75 || fromScanList && result.level <= -95) {
          continue;
        }
        String ssid = WifiUtil.removeDoubleQuotes(result.SSID);
        if (!WifiUtil.isLegalSsid(ssid)) {
          continue;
        }
        int security = WifiUtil.getSecurity(result);
        int apHash = WifiUtil.genWifiHashCode(ssid, security);
        if (containsAp(apHash)) {
          continue;
        }
        // Scan-built records skip the pending list and the cap.
        if (fromScanList)
        {
          putAp(apHash, security, result.level);
          added = true;
          continue;
        }
        // With no previous record, every AP goes in directly.
        if (previous == null || previous.containsAp(apHash))
        {
          putAp(apHash, security, result.level);
          added = true;
        }
        else
        {
          ApRecord apRecord = new ApRecord();
          apRecord.apHash = apHash;
          apRecord.security = security;
          apRecord.level = result.level;
          pendingList.add(apRecord);
        }
        // At the cap the pending APs are dropped, so unseen networks never push out ones seen
        // before.
        if (size2() >= MAX_NUM_MOVE_AST2)
        {
          pendingList.clear();
          break;
        }
      }
      // New networks fill whatever room is left, stopping at the cap.
      if (!fromScanList && !pendingList.isEmpty())
      {
        for (ApRecord apRecord : pendingList)
        {
          synchronized (this.apRecords)
          {
            if (this.apRecords.size() >= MAX_NUM_MOVE_AST2) {
              return added;
            }
            if (this.apRecords.get(apRecord.apHash, null) != null) {
              continue;
            }
            this.apRecords.put(apRecord.apHash, apRecord);
            added = true;
          }
        }
      }
      return added;
    }

    /**
     * Weight for security-0 APs: none 0, one or two 0.8, three or more 1.0, so a few matches count
     * for less.
     */
    private float authFactor(int count)
    {
      if (count <= 0) {
        return 0.0F;
      }
      if (count <= 2) {
        return 0.8F;
      }
      return 1.0F;
    }

    /**
     * Same idea for the other APs, with the full weight starting at four.
     */
    private float encryptFactor(int count)
    {
      if (count <= 0) {
        return 0.0F;
      }
      if (count <= 3) {
        return 0.8F;
      }
      return 1.0F;
    }

    public boolean containsAp(int apHash)
    {
      synchronized (this.apRecords)
      {
        return this.apRecords.get(apHash, null) != null;
      }
    }
  }

  /**
   * The default level of -95 equals the cut-off used for scan records.
   */
  public static class ApRecord
  {
    public int apHash = -1;
    public int security = -1;
    public int level = -95;

    private ApRecord() {}
  }

  /**
   * Interface fields are static and final, so the instance is created once, on first access, under
   * the JVM's class-initialisation lock.
   */
  public interface InstanceHolder
  {
    MovementDetector INSTANCE = new MovementDetector();
  }
}
