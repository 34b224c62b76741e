/*
 * Turns the start and end of each Wi-Fi connection attempt into statistics events by implementing
 * the connection listener. The constructor fills a list of StageCallback handlers, each pairing a
 * matches predicate with one event per outcome. onStart and onFinish read the access point's
 * session (wifi type, batch mode, and free status derived from type and security type) and call
 * every handler that matches, in registration order, so one session can feed several handlers.
 * onFinish maps the ConnectResult's final state and reason code onto one outcome method per
 * matching handler. Most handlers send numeric events through StatReporter; the type-31 handler
 * instead saves strings through SyroVanActionManager, using a sub-type it captures inside matches.
 */
package com.tencent.qqpimsecure.wificore.connect.manager;

import com.tencent.qqpimsecure.wificore.api.connect.ConnectResult;
import com.tencent.qqpimsecure.wificore.api.connect.ConnectSession;
import com.tencent.qqpimsecure.wificore.api.connect.IWifiConnectionListener;
import com.tencent.qqpimsecure.wificore.api.wifilist.AccessPoint;
import com.tencent.qqpimsecure.wificore.common.ExtraInfoUtil;
import com.tencent.qqpimsecure.wificore.common.FreeWifiUtil;
import com.tencent.qqpimsecure.wificore.common.SyroVanActionManager;
import com.tencent.qqpimsecure.wificore.common.SyroVanContext;
import com.tencent.qqpimsecure.wificore.recognize.FreeWifiRecord;
import com.tencent.qqpimsecure.wificore.report.scan.StatReporter;

import java.util.ArrayList;
import java.util.List;

/**
 * The same handler objects serve every session, so the only state carried between calls is the
 * sub-type held by the type-31 handler.
 */
public class ConnectResultReporter implements IWifiConnectionListener {

    /**
     * onStart and onFinish walk this list in insertion order; because it is public and mutable,
     * any handler added after construction is consulted as well.
     */
    public List<StageCallback> handlers = new ArrayList<>();

    /**
     * The order of these calls, not the order of the methods in the class, fixes the order events
     * are sent: the free-level handler runs before the type-31 handler even though it is declared
     * after it.
     */
    public ConnectResultReporter() {
        registerLevel5Handler();
        registerNonBatchHandler();
        registerBatchHandler();
        registerNeitherHandler();
        registerSpecialTypeHandler();
        registerType20Handler();
        registerType21Handler();
        registerType19Handler();
        registerFreeWifiHandler();
        registerSubTypeHandler();
    }

    /**
     * Contract: matches decides whether a handler applies to a session; onStart then calls
     * reportStart, and onFinish calls exactly one of the cancel, stop, timeout, fail or success
     * methods on each matching handler, chosen by final state and reason.
     */
    public interface StageCallback {
        void reportStart();

        boolean matches(AccessPoint ap, int wifiType, boolean isBatch, boolean isFreeWiFi);

        void reportCancelChange();

        void reportCancelSwitch();

        void reportCancelManual();

        void reportCancelOther();

        void reportStop();

        void reportTimeout();

        void reportFail();

        void reportSuccess();
    }


    private void registerLevel5Handler() {
        handlers.add(new StageCallback() {
            @Override
            public void reportStart() {
                // Only this handler's start and success events carry the entry source as an extra
                // value; its other outcomes send the bare event.
                StatReporter.report(261378, ExtraInfoUtil.sEnterAppSource);
            }

            @Override
            public boolean matches(AccessPoint ap, int wifiType, boolean isBatch, boolean isFreeWiFi) {
                // Reduces to isBatch || isFreeWiFi, the exact complement of the neither handler's
                // test, so for any session exactly one of these two handlers fires.
                return isBatch || (! isBatch && isFreeWiFi);
            }

            @Override
            public void reportCancelChange() {
                StatReporter.report(261379);
            }

            @Override
            public void reportCancelSwitch() {
                StatReporter.report(261380);
            }

            @Override
            public void reportCancelManual() {
                StatReporter.report(261664);
            }

            @Override
            public void reportCancelOther() {
                StatReporter.report(261381);
            }

            @Override
            public void reportStop() {
                StatReporter.report(261384);
            }

            @Override
            public void reportTimeout() {
                StatReporter.report(261383);
            }

            @Override
            public void reportFail() {
                StatReporter.report(261385);
            }

            @Override
            public void reportSuccess() {
                StatReporter.report(261382,ExtraInfoUtil.sEnterAppSource);
            }

        });
    }

    /**
     * Together with the batch and neither handlers this splits sessions into batch, non-batch free
     * and non-batch non-free; each session matches exactly one of the three.
     */
    private void registerNonBatchHandler() {
        handlers.add(new StageCallback() {
            @Override
            public void reportStart() {
                StatReporter.report(261369);
            }

            @Override
            public boolean matches(AccessPoint ap, int wifiType, boolean isBatch, boolean isFreeWiFi) {
                return !isBatch && isFreeWiFi;
            }

            @Override
            public void reportCancelChange() {
                StatReporter.report(261370);
            }

            @Override
            public void reportCancelSwitch() {
                StatReporter.report(261371);
            }

            @Override
            public void reportCancelManual() {
                StatReporter.report(261663);
            }

            @Override
            public void reportCancelOther() {
                StatReporter.report(261372);
            }

            @Override
            public void reportStop() {
                StatReporter.report(261375);
            }

            @Override
            public void reportTimeout() {
                StatReporter.report(261374);
            }

            @Override
            public void reportFail() {
                StatReporter.report(261376);
            }

            @Override
            public void reportSuccess() {
                StatReporter.report(261373);
            }
        });
    }

    private void registerNeitherHandler() {
        handlers.add(new StageCallback() {
            @Override
            public void reportStart() {
                StatReporter.report(387437);
            }

            @Override
            public boolean matches(AccessPoint ap, int wifiType, boolean isBatch, boolean isFreeWiFi) {
                // Non-batch sessions that are not free, the case the first handler leaves out.
                return !isBatch && !isFreeWiFi;
            }

            @Override
            public void reportCancelChange() {
                StatReporter.report(387438);
            }

            @Override
            public void reportCancelSwitch() {
                StatReporter.report(387439);
            }

            @Override
            public void reportCancelManual() {
                StatReporter.report(387441);
            }

            @Override
            public void reportCancelOther() {
                StatReporter.report(387440);
            }

            @Override
            public void reportStop() {
                StatReporter.report(387444);
            }

            @Override
            public void reportTimeout() {
                StatReporter.report(387443);
            }

            @Override
            public void reportFail() {
                StatReporter.report(387445);
            }

            @Override
            public void reportSuccess() {
                StatReporter.report(387442);
            }
        });
    }

    private void registerBatchHandler() {
        handlers.add(new StageCallback() {
            @Override
            public void reportStart() {
                StatReporter.report(261070);
            }

            @Override
            public boolean matches(AccessPoint ap, int wifiType, boolean isBatch, boolean isFreeWiFi) {
                // Matches every batch session regardless of wifi type or free status.
                return isBatch;
            }

            // Batch sessions send no event on any cancel reason, so a cancelled batch attempt
            // leaves only the start event from this handler.
            @Override
            public void reportCancelChange() {

            }

            @Override
            public void reportCancelSwitch() {

            }

            @Override
            public void reportCancelManual() {

            }

            @Override
            public void reportCancelOther() {

            }

            @Override
            public void reportStop() {
                // Stop, timeout and fail all send the same event, so batch outcomes are only told
                // apart as success or not.
                StatReporter.report(261072);
            }

            @Override
            public void reportTimeout() {
                StatReporter.report(261072);
            }

            @Override
            public void reportFail() {
                StatReporter.report(261072);
            }

            @Override
            public void reportSuccess() {
                StatReporter.report(261071);
            }
        });
    }


    private void registerSpecialTypeHandler() {
        handlers.add(new StageCallback() {
            @Override
            public void reportStart() {
                StatReporter.report(387233);
            }

            @Override
            public boolean matches(AccessPoint ap, int wifiType, boolean isBatch, boolean isFreeWiFi) {
                // The type test is delegated to FreeWifiRecord; batch sessions are excluded, so
                // this can overlap with the non-batch free and non-free handlers.
                return !isBatch && isSpecialType(wifiType);
            }

            @Override
            public void reportCancelChange() {
                StatReporter.report(387225);
            }

            @Override
            public void reportCancelSwitch() {
                StatReporter.report(387226);
            }

            @Override
            public void reportCancelManual() {
                StatReporter.report(387228);
            }

            @Override
            public void reportCancelOther() {
                StatReporter.report(387227);
            }

            @Override
            public void reportStop() {
                StatReporter.report(387231);
            }

            @Override
            public void reportTimeout() {
                StatReporter.report(387230);
            }

            @Override
            public void reportFail() {
                StatReporter.report(387232);
            }

            @Override
            public void reportSuccess() {
                StatReporter.report(387229);
            }
        });
    }


    private boolean isSpecialType(int wifiType) {
        return FreeWifiRecord.isSpecialType(wifiType);
    }


    private void registerType20Handler() {
        handlers.add(new StageCallback() {
            @Override
            public void reportStart() {
                StatReporter.report(387374);
            }

            @Override
            public boolean matches(AccessPoint ap, int wifiType, boolean isBatch, boolean isFreeWiFi) {
                // Non-batch sessions of type 20 only; such a session also matches one of the free
                // or non-free handlers, so several start events are sent for it.
                return !isBatch && isType20(wifiType);
            }

            @Override
            public void reportCancelChange() {
                StatReporter.report(387375);
            }

            @Override
            public void reportCancelSwitch() {
                StatReporter.report(387376);
            }

            @Override
            public void reportCancelManual() {
                StatReporter.report(387378);
            }

            @Override
            public void reportCancelOther() {
                StatReporter.report(387377);
            }

            @Override
            public void reportStop() {
                StatReporter.report(387381);
            }

            @Override
            public void reportTimeout() {
                StatReporter.report(387380);
            }

            @Override
            public void reportFail() {
                StatReporter.report(387382);

            }

            @Override
            public void reportSuccess() {
                StatReporter.report(387379);

            }
        });
    }

    private boolean isType20(int wifiType) {
        return wifiType == 20;
    }


    private void registerType21Handler() {
        handlers.add(new StageCallback() {
            @Override
            public void reportStart() {
                StatReporter.report(387407);
            }

            @Override
            public boolean matches(AccessPoint ap, int wifiType, boolean isBatch, boolean isFreeWiFi) {
                return !isBatch && isType21(wifiType);
            }

            @Override
            public void reportCancelChange() {
                StatReporter.report(387404);
            }

            @Override
            public void reportCancelSwitch() {
                StatReporter.report(387406);
            }

            @Override
            public void reportCancelManual() {
                StatReporter.report(387405);
            }

            // Cancel-other and stop send nothing for type 21, so an authenticating timeout, which
            // onFinish routes to reportStop, leaves no outcome event here.
            @Override
            public void reportCancelOther() {

            }

            @Override
            public void reportStop() {

            }

            @Override
            public void reportTimeout() {
                StatReporter.report(387412);
            }

            @Override
            public void reportFail() {
                StatReporter.report(387411);
            }

            @Override
            public void reportSuccess() {
                StatReporter.report(387408);

            }
        });
    }

    private boolean isType21(int wifiType) {
        return wifiType == 21;
    }


    private void registerType19Handler() {
        handlers.add(new StageCallback() {
            // Type 19 sends no start event, and only the change, switch and manual cancel reasons
            // produce events; every other outcome is silent.
            @Override
            public void reportStart() {

            }

            @Override
            public boolean matches(AccessPoint ap, int wifiType, boolean isBatch, boolean isFreeWiFi) {
                return !isBatch && isType19(wifiType);
            }

            @Override
            public void reportCancelChange() {
                StatReporter.report(387347);
            }

            @Override
            public void reportCancelSwitch() {
                StatReporter.report(387349);
            }

            @Override
            public void reportCancelManual() {
                StatReporter.report(387348);
            }

            @Override
            public void reportCancelOther() {

            }

            @Override
            public void reportStop() {

            }

            @Override
            public void reportTimeout() {


            }

            @Override
            public void reportFail() {

            }

            @Override
            public void reportSuccess() {

            }
        });
    }

    private boolean isType19(int wifiType) {
        return wifiType == 19;
    }

    private void registerSubTypeHandler() {
        handlers.add(new StageCallback() {

            // Written by matches and read by every report method, so a report always uses the
            // sub-type captured by the most recent matches call; matches must run first, as
            // onStart and onFinish do.
            public int subWifiType = -1;


            @Override
            public void reportStart() {
                // Start uses key 500967 and outcomes use 500968; for sub-type 3 the start value is
                // "31_3".
                SyroVanActionManager.saveString(500967, "31_" + subWifiType);
            }

            @Override
            public boolean matches(AccessPoint ap, int wifiType, boolean isBatch, boolean isFreeWiFi) {
                // No batch check here, so batch sessions of type 31 match too; getWifiCloudInfo is
                // only dereferenced for type 31.
                if (wifiType == 31) {
                    subWifiType = ap.getWifiCloudInfo().getSubWifiType();
                    return true;
                }
                // Resets to -1 so a sub-type from an earlier type-31 session is not reused by a
                // later report.
                subWifiType = -1;
                return false;
            }

            @Override
            public void reportCancelChange() {
                // Outcome strings append a suffix to the same prefix; sub-type 3 cancelled by a
                // wifi change saves "31_3_cancelchange".
                SyroVanActionManager.saveString(500968, "31_" + subWifiType + "_cancelchange");
            }

            @Override
            public void reportCancelSwitch() {
                SyroVanActionManager.saveString(500968, "31_" + subWifiType + "_cancelswitch");
            }

            @Override
            public void reportCancelManual() {
                SyroVanActionManager.saveString(500968, "31_" + subWifiType + "_cancelmanual");
            }

            @Override
            public void reportCancelOther() {
                SyroVanActionManager.saveString(500968, "31_" + subWifiType + "_cancelother");
            }

            // Type 31 saves nothing on stop, so authenticating timeouts and auth-failure or
            // invalid-config stops produce no outcome string.
            @Override
            public void reportStop() {

            }

            @Override
            public void reportTimeout() {
                SyroVanActionManager.saveString(500968, "31_" + subWifiType + "_timeout");
            }

            @Override
            public void reportFail() {
                SyroVanActionManager.saveString(500968, "31_" + subWifiType + "_fail");
            }

            @Override
            public void reportSuccess() {
                SyroVanActionManager.saveString(500968, "31_" + subWifiType + "_success");
            }
        });

    }

    private void registerFreeWifiHandler() {
        handlers.add(new StageCallback() {
            @Override
            public void reportStart() {
                StatReporter.report(387938);
            }

            @Override
            public boolean matches(AccessPoint ap, int wifiType, boolean isBatch, boolean isFreeWiFi) {
                // The level comes from the access point's own session rather than from the
                // parameters; only start and success send events for this handler.
                return !isBatch && isFreeWifiLevel5(ap);
            }

            @Override
            public void reportCancelChange() {

            }

            @Override
            public void reportCancelSwitch() {

            }

            @Override
            public void reportCancelManual() {

            }

            @Override
            public void reportCancelOther() {

            }

            @Override
            public void reportStop() {

            }

            @Override
            public void reportTimeout() {

            }

            @Override
            public void reportFail() {

            }

            @Override
            public void reportSuccess() {
                StatReporter.report(387939);

            }

        });
    }


    private boolean isFreeWifiLevel5(AccessPoint ap) {
        return ap.getConnectSession().getFreeWiFiLevel() == 5;
    }

    @Override
    public void onStart(AccessPoint ap) {
        ConnectSession connectSession = ap.getConnectSession();
        // Each flag is read once and passed to every handler, so all handlers judge the same
        // values.
        final int wifiType = connectSession.getWifiType();
        final boolean isBatch = connectSession.isBatchMode();
        // Free status depends on both wifi type and security type; onFinish computes it the same
        // way, so a handler that matched at start also matches at finish if these session values
        // have not changed in between.
        boolean isFreeWiFi = FreeWifiUtil.isFreeWifi(wifiType, connectSession.getSecurityType());
        if (! isBatch) {
            // Sent once per non-batch session, before and independent of any handler.
            StatReporter.report(261368);
        }

        // Sent for every session, batch or not, with the entry source attached.
        StatReporter.report(261377, ExtraInfoUtil.sEnterAppSource);

        // Every matching handler reports, not just the first: a non-batch free session of type 20
        // fires the first handler, the non-batch handler and the type-20 handler, plus any others
        // whose tests pass.
        for (StageCallback handler : handlers) {
            if (handler.matches(ap, wifiType, isBatch, isFreeWiFi)) {
                handler.reportStart();
            }
        }
    }


    /**
     * Intermediate connecting notifications produce no events; only start and finish are reported.
     */
    @Override
    public void onConnectingWifi(AccessPoint connectingWifi, int reason) {

    }


    @Override
    public void onFinish(AccessPoint ap, ConnectResult result) {
        // The session is read again here rather than cached from onStart, and the same three
        // values are recomputed for matching.
        ConnectSession connectSession = ap.getConnectSession();
        final int wifiType = connectSession.getWifiType();
        final boolean isBatch = connectSession.isBatchMode();
        final boolean isFreeWiFi = FreeWifiUtil.isFreeWifi(wifiType, connectSession.getSecurityType());

        for (StageCallback handler : handlers) {
            if (handler.matches(ap, wifiType, isBatch, isFreeWiFi)) {
                // The final state is the same for every handler; it is reread inside the loop, but
                // each matching handler receives the same outcome call.
                ConnectResult.FinalState finalState = result.mState;
                if (finalState == ConnectResult.FinalState.CANCEL) {
                    // Both change-wifi cancel reasons map to one event; reasons are compared as
                    // int codes via toInt.
                    if (result.mReason == ConnectResult.CancelReason.CANCEL_BY_CHANGE_WIFI.toInt()
                            || result.mReason == ConnectResult.CancelReason.CANCEL_BY_MANUAL_CHANGE_WIFI.toInt()) {
                        handler.reportCancelChange();
                    } else if (result.mReason == ConnectResult.CancelReason.CANCEL_BY_CLOSE_WIFI_SWITCH.toInt()) {
                        handler.reportCancelSwitch();
                    } else if (result.mReason == ConnectResult.CancelReason.CANCEL_BY_MANUAL_CANCEL.toInt()) {
                        handler.reportCancelManual();
                    } else {
                        // Any cancel reason not listed above, including unknown codes, falls into
                        // cancel-other.
                        handler.reportCancelOther();
                    }
                } else if (finalState == ConnectResult.FinalState.SUCCESS) {
                    handler.reportSuccess();
                } else if (finalState == ConnectResult.FinalState.TIMEOUT) {
                    // Timeouts split on reason: an authenticating timeout is reported through
                    // reportStop, any other timeout reason through reportTimeout.
                    if (result.mReason != ConnectResult.TimeoutReason.AUTHENTICATING.toInt()) {
                        handler.reportTimeout();
                    } else {
                        handler.reportStop();
                    }
                } else if (finalState == ConnectResult.FinalState.STOP){
                    // Only auth-failure and invalid-config stops count as stop; every other stop
                    // reason is reported as fail. A final state outside these four branches calls
                    // no handler method.
                    if (result.mReason == ConnectResult.StopReason.DISABLED_AUTH_FAILURE.toInt()
                            || result.mReason == ConnectResult.StopReason.DISABLED_HAS_INVALID_CONFIG.toInt())
                    {
                        handler.reportStop();
                    } else {
                        handler.reportFail();
                    }
                }
            }
        }

        // Report an exception if the session was reset before reporting finished
        if (ap.getConnectSession() == ConnectSession.DEFAULT) {
            // The handlers have already run by this point, so this check only records that the
            // session was reset; it does not suppress or undo the reports above.
            SyroVanContext.getInstance().getSyroVanBridge().getCrashUploadService()
                    .handleCatchException(new Thread(), new RuntimeException("connect session has been reset when do report !!! "), "", null);
        }

    }


    /**
     * The connect-result callback sends nothing; onFinish is the single point where outcomes are
     * reported.
     */
    @Override
    public void onConnectWifiResult(AccessPoint ap, ConnectResult result) {

    }

}
