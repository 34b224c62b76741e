package com.tencent.qqpimsecure.wificore.report.scan;

import com.tencent.qqpimsecure.wificore.common.SyroVanActionManager;

/** Counts a stat event through the host's report service, with an optional value. */
public class StatReporter {
    public static void report(int actionId) {
        SyroVanActionManager.saveAction(actionId);
    }

    public static void report(int actionId, int value) {
        SyroVanActionManager.saveString(actionId, String.valueOf(value));
    }
}
