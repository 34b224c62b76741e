/*
 * Turns Wi-Fi state broadcasts and screen on/off broadcasts into internal integer messages and
 * fans them out to registered receivers. The singleton's constructor registers itself for those
 * broadcasts. doOnRecv maps each action to a type, and postMessage hops onto the Wi-Fi work
 * handler, where notifyReceivers calls each receiver for that type in turn. Receivers are kept per
 * type in receiversByType, each list sorted by priority and then registration time. Registration,
 * removal and dispatch all lock on that map.
 */
package com.tencent.qqpimsecure.wificore.network;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.SparseArray;

import com.tencent.qqpimsecure.wificore.api.proxy.service.IMessageService;
import com.tencent.qqpimsecure.wificore.api.proxy.service.receiver.BaseReceiver;
import com.tencent.qqpimsecure.wificore.common.SyroVanContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class MessageDispatcher extends BaseReceiver implements IMessageService {

    /**
     * Interface fields are implicitly static final, so the instance is built when getInstance
     * first touches this holder, with class initialization guarding against double creation.
     */
    public interface SingletonHolder {
        MessageDispatcher instance = new MessageDispatcher();
    }

    /**
     * Private so the holder is the only creator; constructing the instance also subscribes it to
     * the system broadcasts.
     */
    private MessageDispatcher() {
        registerSystemReceivers();
    }

    public static MessageDispatcher getInstance() {
        return SingletonHolder.instance;
    }

    public static class ReceiverEntry implements Comparable {
        public int                   priority;
        public long                  timestamp;
        public boolean               removed;
        public IInternalMessageReceiver receiver;

        public ReceiverEntry(int priority, long timestamp, IInternalMessageReceiver receiver) {
            this.priority = priority;
            this.timestamp = timestamp;
            this.removed = false;
            this.receiver = receiver;
        }

        /**
         * Higher priority sorts first, and ties go to the earlier registration. Example: (5,
         * t=50), (5, t=100), (0, t=10) sort in exactly that order.
         */
        public int compareByPriorityAndTime(ReceiverEntry another) {
            if (another == null) {
                return -1;
            }

            if (this.priority > another.priority) {
                return -1;
            }

            if (this.priority < another.priority) {
                return 1;
            }

            // Priority is equal, compare by register time, earlier is better.
            if (this.timestamp < another.timestamp) {
                return -1;
            }

            if (this.timestamp > another.timestamp) {
                return 1;
            }

            return 0;
        }

        @Override
        public int compareTo(Object o) {
            return compareByPriorityAndTime((ReceiverEntry) o);
        }
    }

    /**
     * Maps message type to its receiver list and doubles as the lock for all list changes.
     */
    public final SparseArray<ArrayList<ReceiverEntry>> receiversByType = new SparseArray<>();

    /**
     * With createIfNeeded false, an unseen type yields null instead of adding an empty list.
     */
    private ArrayList<ReceiverEntry> getOrCreateReceivers(int type, boolean createIfNeeded) {
        synchronized (receiversByType) {
            ArrayList<ReceiverEntry> list = receiversByType.get(type);

            if (list == null && createIfNeeded) {
                list = new ArrayList<>();
                receiversByType.put(type, list);
            }

            return list;
        }
    }

    private void addReceiver(int type, int priority, IInternalMessageReceiver receiver) {
        if (receiver == null) {
            return;
        }

        ArrayList<ReceiverEntry> list = getOrCreateReceivers(type, true);

        synchronized (receiversByType) {
            // The same receiver registered twice for one type is ignored, and its first priority
            // is kept.
            for (ReceiverEntry entry : list) {
                if (entry != null && entry.receiver == receiver) {
                    /* Ignore duplicated receiver */
                    return;
                }
            }

            // uptimeMillis is monotonic, so the tie-break order among equal priorities follows
            // registration order.
            long timestamp = SystemClock.uptimeMillis();
            list.add(new ReceiverEntry(priority, timestamp, receiver));

            try {
                // The whole list is re-sorted after each add, so dispatch can iterate in plain
                // order.
                Collections.sort(list);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Drops the receiver from every type's list, not just one.
     */
    private void removeReceiver(IInternalMessageReceiver receiver) {
        synchronized (receiversByType) {
            int N = receiversByType.size();
            for (int i = 0; i < N; i++) {
                int type = receiversByType.keyAt(i);
                ArrayList<ReceiverEntry> list = receiversByType.get(type);
                if (list == null || list.isEmpty()) {
                    continue;
                }

                Iterator<ReceiverEntry> it = list.iterator();
                while (it.hasNext()) {
                    ReceiverEntry entry = it.next();
                    if (receiver == entry.receiver) {
                        entry.removed = true;
                        it.remove();
                    }
                }
            }
        }
    }

    private void registerSystemReceivers() {
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            // Maximum filter priority asks to receive these broadcasts ahead of lower-priority
            // receivers.
            filter.setPriority(Integer.MAX_VALUE);
            SyroVanContext.getInstance().getPiApplicationContext().registerReceiver(this, filter);

            filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            filter.setPriority(Integer.MAX_VALUE);
            SyroVanContext.getInstance().getPiApplicationContext().registerReceiver(this, filter);
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }

    private void notifyReceivers(int type, Intent intent) {
        ArrayList<ReceiverEntry> list = getOrCreateReceivers(type, false);
        if (list == null || list.isEmpty()) {
            return;
        }

        // Dispatch iterates over a snapshot, so a receiver that unregisters during onReceive
        // changes only the live list and does not disturb this loop.
        ArrayList<ReceiverEntry> tmpList = new ArrayList<>();
        tmpList.addAll(list);

        /* Dispatch messages in sequence */
        synchronized (receiversByType) {
            for (ReceiverEntry entry : tmpList) {
                if (entry != null && entry.receiver != null) {
                    entry.receiver.onReceive(type, intent);
                }
            }
        }
    }

    /**
     * Callers on any thread are moved to the Wi-Fi work handler, so receivers run on that
     * handler's thread in posting order.
     */
    public void postMessage(final int type, final Intent intent) {
        SyroVanContext.getInstance().getWifiWorkHandler().post(new Runnable() {
            @Override
            public void run() {
                dispatch(MessageDispatcher.this, type, intent);
            }
        });
    }

    public static void dispatch(MessageDispatcher the, int type, Intent intent) {
        the.notifyReceivers(type, intent);
    }

    @Override
    public void doOnRecv(Context context, Intent intent) {
        // Null intents and empty actions are dropped, as are actions outside the three handled
        // below.
        if (intent == null) {
            return;
        }

        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            return;
        }

        // Internal message types: 1034 wifi state changed, 1012 screen on, 1013 screen off
        int type;
        if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
            type = 1034;
        } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
            type = 1012;
        } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            type = 1013;
        } else {
            return;
        }

        postMessage(type, intent);
    }

    @Override
    public void regInternalMsg(int type, int priority, IInternalMessageReceiver receiver) {
        addReceiver(type, priority, receiver);
    }

    @Override
    public void regInternalMsg(int type, IInternalMessageReceiver receiver) {
        // Registers with default priority 0, so the receiver runs after any receiver given a
        // positive priority.
        addReceiver(type, 0, receiver);
    }

    @Override
    public void unregInternalMsg(IInternalMessageReceiver receiver) {
        removeReceiver(receiver);
    }
}
