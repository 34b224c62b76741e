/*
 * Finds devices on the current Wi‑Fi subnet. startScan queues the subnet's addresses from the DHCP
 * info, arms a 20-second timeout on the main looper and hands a single PingWorker to the plugin
 * thread pool. The worker takes addresses one at a time from the shared hosts list, checks each
 * for reachability with a 500 ms limit and counts successes under countLock. When the list runs
 * out, or scanDone is set by the timeout or the count limit, reportResult reads the kernel ARP
 * table and passes the count and the hardware addresses to the listener once.
 */
package com.tencent.qqpimsecure.wificore.report.scan;

import android.net.DhcpInfo;
import android.os.Message;
import android.text.TextUtils;

import com.tencent.qqpimsecure.wificore.common.WeakReferenceHandler;
import com.tencent.qqpimsecure.wificore.common.SyroVanContext;
import com.tencent.qqpimsecure.wificore.common.WifiManagerWrapper;
import com.tencent.qqpimsecure.wificore.common.WifiUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Scanner;

public class ArpHostScanner {
    public ResultListener listener;
    /**
     * Shared queue of addresses still to check; startScan fills it and the synchronized nextHost
     * drains it.
     */
    public final ArrayList<String> hosts = new ArrayList<>();
    /**
     * Runs on the main looper. Message 1 is the scan timeout, and on arrival it only sets
     * scanDone, so the worker stops after its current check and reports.
     */
    public WeakReferenceHandler<ArpHostScanner> timeoutHandler = new WeakReferenceHandler<ArpHostScanner>(this,
            SyroVanContext.getInstance().getPiApplicationContext().getMainLooper()) {
        public void onScanTimeout(ArpHostScanner r, Message msg) {
            if (r == null) {
                return;
            }
            if (msg.what == 1) {
                r.markScanDone();
            }
        }

        @Override
        public void handleMessage(ArpHostScanner r, Message msg) {
            onScanTimeout(r, msg);
        }
    };
    /**
     * Set by the timeout, by the count limit or by reportResult; the worker checks it after taking
     * each address.
     */
    public boolean scanDone = false;
    /**
     * Makes reportResult call the listener at most once per scan; startScan resets it.
     */
    public boolean resultSent = false;
    /**
     * Starts at 1, so the value given to onResult is one more than the number of reachable hosts;
     * for example, 3 replies give 4.
     */
    public Integer pingCount = 1;
    public final Object countLock = new Object();

    public class PingWorker implements Runnable {
        private PingWorker() {
        }

        @Override
        public void run() {
            // The stop check comes after nextHost, so when scanDone is already set one address is
            // taken off the list without being checked.
            while (true) {
                String ip = ArpHostScanner.this.nextHost();
                if (ArpHostScanner.this.scanDone || TextUtils.isEmpty(ip)) {
                    break;
                }
                if (ArpHostScanner.this.pingHost(ip)) {
                    synchronized (ArpHostScanner.this.countLock) {
                        ArpHostScanner.this.pingCount = ArpHostScanner.this.pingCount + 1;
                        // At 255 the count itself ends the scan. Since at most 254 addresses are
                        // queued, this happens only if every one of them replies.
                        if (ArpHostScanner.this.pingCount >= 255) {
                            ArpHostScanner.this.markScanDone();
                        }
                    }
                }
            }
            ArpHostScanner.this.reportResult();
        }
    }

    public interface ResultListener {
        void onResult(int pingCount, ArrayList<String> macAddresses);
    }

    public ArpHostScanner(ResultListener listener) {
        this.listener = listener;
    }

    /**
     * These static accessors expose private members to other code and add no logic of their own.
     */
    public static String pollNextHost(ArpHostScanner r) {
        return r.nextHost();
    }

    public static boolean checkReachable(ArpHostScanner r, String host) {
        return r.pingHost(host);
    }

    /**
     * Any exception, such as a host name that cannot be resolved, counts as unreachable.
     */
    private boolean pingHost(String host) {
        boolean reachable = false;
        try {
            reachable = InetAddress.getByName(host).isReachable(500);
        } catch (Throwable e) {
        }
        return reachable;
    }

    public static Object getCountLock(ArpHostScanner r) {
        return r.countLock;
    }

    /**
     * Synchronized so that concurrent callers never get the same address. Returns null when the
     * list is empty, which the worker treats as the end.
     */
    private synchronized String nextHost() {
        String ipString;
        if (this.hosts.isEmpty()) {
            ipString = null;
        } else {
            ipString = this.hosts.get(0);
            this.hosts.remove(0);
        }
        return ipString;
    }

    public static void notifyDone(ArpHostScanner r) {
        r.reportResult();
    }

    // Reports once, after all hosts were pinged or the scan was stopped.
    private synchronized void reportResult() {
        // Proceeds only when there is a listener, the result has not been sent, and either the
        // queue is empty or scanDone is set. Otherwise it returns silently, for example on a
        // notifyDone call while addresses remain and the timeout has not fired.
        if (!(this.listener == null || this.resultSent || (this.hosts.size() > 0 && !this.scanDone))) {
            // Cancels the pending timeout so it cannot fire after the result is delivered.
            this.timeoutHandler.removeMessages(1);
            ArrayList<String> macResults = readArpTable();
            this.listener.onResult(this.pingCount, macResults);
            this.resultSent = true;
            this.scanDone = true;
        }
    }

    /**
     * Returns an empty list if the file is missing. Any read error ends parsing and returns the
     * addresses collected so far.
     */
    private ArrayList<String> readArpTable() {
        ArrayList<String> result = new ArrayList<>();
        File arpFile = new File("/proc/net/arp");
        if (!arpFile.exists()) {
            return result;
        }
        BufferedReader reader = null;
        Scanner scanner = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(arpFile)));
            // skip the header line
            reader.readLine();
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }
                scanner = new Scanner(line);
                // the fourth column holds the hardware address
                if (scanner.hasNext()) {
                    scanner.next();
                }
                if (scanner.hasNext()) {
                    scanner.next();
                }
                if (scanner.hasNext()) {
                    scanner.next();
                }
                String mac;
                if (scanner.hasNext()) {
                    mac = scanner.next();
                } else {
                    mac = null;
                }
                if (mac != null && !mac.equals("00:00:00:00:00:00")) {
                    result.add(mac);
                }
            }
        } catch (Throwable th) {
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
            if (scanner != null) {
                scanner.close();
            }
        }
        return result;
    }

    public boolean startScan() {
        // When Wi‑Fi is not active or the DHCP info is missing, the listener gets a null list and
        // false is returned. When there are no addresses to check, the listener also gets null,
        // but true is returned.
        if (WifiUtil.isWifiActive()) {
            DhcpInfo dhcpInfo = WifiManagerWrapper.getDhcpInfo();
            if (dhcpInfo == null) {
                if (this.listener != null) {
                    this.listener.onResult(this.pingCount, null);
                }
                return false;
            }
            // queue the subnet's addresses except the gateway and this device
            int ip = dhcpInfo.ipAddress & dhcpInfo.netmask;
            int hosts = WifiUtil.hostcount(dhcpInfo.netmask);
            // At most 254 addresses are tried, fewer if hostcount reports a smaller subnet; an
            // exception on one address skips only that address.
            for (int i = 0; i < hosts && i < 254; i++) {
                try {
                    ip = WifiUtil.ipinc(ip);
                    if (!(ip == dhcpInfo.gateway || ip == dhcpInfo.ipAddress)) {
                        this.hosts.add(WifiUtil.long2ip(ip));
                    }
                } catch (Exception e) {
                }
            }
            if (this.hosts.isEmpty()) {
                if (this.listener != null) {
                    this.listener.onResult(this.pingCount, null);
                }
            } else {
                // Clears any earlier timeout before arming a new one, then resets the flags so a
                // reused scanner can report again.
                this.timeoutHandler.removeMessages(1);
                this.timeoutHandler.sendEmptyMessageDelayed(1, 20000L);
                this.scanDone = false;
                this.resultSent = false;
                // Only one worker is submitted, so checks run one after another. Each unanswered
                // check may wait up to 500 ms, so 254 of them could take about 127 seconds, and
                // the 20-second timeout ends the scan well before that.
                SyroVanContext.getInstance().getPluginContext().getThreadPoolManager().addTask(new PingWorker(), null);
            }
            return true;
        }
        if (this.listener != null) {
            this.listener.onResult(this.pingCount, null);
        }
        return false;
    }

    /**
     * Only sets the flag; the report itself happens when the worker next checks it.
     */
    public void markScanDone() {
        this.scanDone = true;
    }
}
