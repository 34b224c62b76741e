/*
 * Runs a single Wi-Fi connection attempt for the network passed in the launch intent, showing a
 * three-step progress card and a looping ripple animation while it waits. Callbacks from
 * WifiManager2 are ignored unless they match wifiInfo. The rest are reposted to the main looper
 * and turned into numbered events for handleWifiEvent, which updates the card and queues messages
 * on a lazily created ConnectHandler. That handler works as a small message-driven state machine
 * covering the timeouts (5 and 8), ConfigStore polling (9 and 14), completion (10) and exit.
 * Message 4 plays the exit animation, then message 1 either opens the feeds list (31) or finishes
 * (6). The finished flag stops later events once an outcome is chosen.
 */
package com.raltara.ui.page;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.raltara.TMSDKFreeWifiInfo;
import com.tencent.wifisdk.api.BaseWifiActivity;
import com.raltara.ui.R;
import com.raltara.ui.connectshow.widget.ConnectInfoCard;

import app.dispatch.ImageLoaderFactory;
import feeds.sdk.core.feed.api.FeedsApi;
import base.common.AppContextProvider;
import app.zenderen.AppLog;
import app.wifi.connect.WifiConnectionListener;
import app.wifi.connect.WifiManager2;
import wifi.anim.AnimManager;
import wifi.options.WifiStaticFlags;
import base.common.support.helper.StringResources;
import wifi.sdk.stat.WifiInfoMatcher;
import core.toolkit.base.config.ConfigStore;
import core.toolkit.base.handler.ActivityHandler;

import com.airbnb.lottie.LottieComposition;
import app.menu.MessageDialog;
import app.menu.ToastHelper;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Event ids passed to handleWifiEvent are 1 for start, 2 for success, 3 for failure, 4 for cancel
 * and 5 for the intermediate state. Result codes passed on exit are 10 for complete, 12 for most
 * failures and 13 for the overall timeout.
 */
public class WiFiConnectActivity extends BaseWifiActivity {
    /**
     * Shared connection manager; onCreate registers connectListener on it and onDestroy
     * unregisters it.
     */
    public WifiManager2 raltaRa;

    /**
     * Read from the intent in handleIntent; every filtered callback is compared against it, and
     * its a field keys the ConfigStore lookups.
     */
    public TMSDKFreeWifiInfo wifiInfo;
    public static final String TAG3 = WiFiConnectActivity.class.getSimpleName();
    //猫动画
    public ConnectInfoCard infoCard;
    public FrameLayout doraLayout;
    public LottieAnimationView connectingAnim;
    //猫动画资源
    public LottieComposition rippleStyle;
    /**
     * Runs from 0 to 3, and two update listeners share it: the card acts once the value reaches 1,
     * the ripple once it reaches 2.
     */
    public ValueAnimator animator;
    //卡片出现时的起始高度，最小高度 / card min height
    public final int cardMinHeight = (int) AppContextProvider.appContext.getResources().getDimension(R.dimen.tmps_wifi_show_connect_card_min_height);
    //卡片底边距 / card bottom margin
    public final int cardBottomMargin = (int) AppContextProvider.appContext.getResources().getDimension(R.dimen.tmps_wifi_show_connect_card_bottom_margin);
    /**
     * Must be set before setupCardAnimation runs, because that listener copies the value when it
     * is created.
     */
    public int cardHeight;

    public Handler uiHandler;
    /**
     * 0xff matches none of the step states 1, 5 or 2, so the first updateCardState call is always
     * applied.
     */
    public int currentState = 0xff;
    public MessageDialog disconnectDialog;

    //parameters for wifi connection
    public int timeoutSeconds = 50;//连接超时门限
    /**
     * scheduleRetry increments it on each failed ConfigStore check; once it exceeds 10, the
     * twelfth check gives up with message 11.
     */
    public int retryCount = 0;
    public int retryDelay = 200;
    /**
     * Despite the name, this is the gap between a ConfigStore load (message 9) and the next check
     * (message 14), about 1700 ms per cycle together with retryDelay.
     */
    public int exitDelay = 1500;
    /**
     * Set only by event 1; events 3 and 4 act only when their network's a field equals it, so a
     * failure or cancel before any start event is ignored.
     */
    public String currentSsid = null;
    /**
     * Once true, handleWifiEvent drops every event whose network is non-null.
     */
    public boolean finished = false;
    /**
     * Set by events 1, 2 and 5; message 8 exits as unstable only while it is still false.
     */
    public boolean connecting = false;
    /**
     * This class never clears it, so only the first matching success callback schedules event 2.
     */
    public boolean requestPending = false;

    /**
     * Extra key for the Parcelable network; the key on the next line holds the password string.
     */
    public static final String clickWifiNameKey = "click_wifi_name";
    public static final String clickWifiPwdKey = "click_wifi_pwd";

    /**
     * Every callback that acts is posted to uiHandler on the main looper, so handleWifiEvent
     * touches views on the UI thread. The mapping is: start to 1, success to 2 after 1 s, failure
     * to 3, cancel to 4, state 0 or 1 to 1, and state 2 to 5 after 1.5 s.
     */
    public WifiConnectionListener connectListener = new WifiConnectionListener() {
        @Override
        public void onWifiEnabled() {
        }

        @Override
        public void onWifiDisabled() {
        }

        @Override
        public void onGpsEnabled() {
        }

        @Override
        public void onGpsDisabled() {
        }

        @Override
        public void onConnectionSuccess(final TMSDKFreeWifiInfo info) {
            // Callbacks for any other network are dropped here, before they reach the event logic.
            if (!WifiInfoMatcher.isSameWifi(wifiInfo, info)) {
                return;
            }

            if (requestPending) {
                return;
            }
            requestPending = true;
            // The 1000 ms delay lets event 5, posted 1500 ms after state 2, usually show its card
            // step before success. updateCardState ignores 5 once 2 is recorded, so order does not
            // corrupt the card.
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    handleWifiEvent(2, info);
                }
            }, 1000);
        }

        @Override
        public void onConnectionFailed(int error, final TMSDKFreeWifiInfo info) {
            if (!WifiInfoMatcher.isSameWifi(wifiInfo, info)) {
                return;
            }
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    handleWifiEvent(3, info);
                }
            });
        }

        @Override
        public void onConnectionCancel() {
            // Cancel carries no network, so wifiInfo itself is passed and event 4 compares its a
            // field with currentSsid.
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    handleWifiEvent(4, wifiInfo);
                }
            });
        }

        @Override
        public void onConnectionStart(final TMSDKFreeWifiInfo info) {
            if (!WifiInfoMatcher.isSameWifi(wifiInfo, info)) {
                return;
            }
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    handleWifiEvent(1, info);
                }
            });
        }

        @Override
        public void onConnectionStateChanged(int state, final TMSDKFreeWifiInfo info) {
            if (!WifiInfoMatcher.isSameWifi(wifiInfo, info)) {
                return;
            }

            // Any state other than 0, 1 or 2 is ignored.
            switch (state) {
                case 0:
                case 1:
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            handleWifiEvent(1, info);
                        }
                    });
                    break;
                case 2:
                    uiHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            handleWifiEvent(5, info);
                        }
                    }, 1500);

                    break;
            }
        }
    };

    //返回键处理 / back key
    @Override
    public void onBackPressed() {
        // Back never closes the page directly; it only opens the confirm dialog.
        showDisconnectDialog();
    }

    //开始连接 / start connect
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tmps_layout_wifi_connectting_anim_page);
        // Created before the listener is registered, because every callback posts to this handler.
        uiHandler = new Handler(Looper.getMainLooper());

        raltaRa = WifiManager2.getInstance();
        raltaRa.registerConnectionListener(connectListener);
        //init view
        infoCard = (ConnectInfoCard) findViewById(R.id.connect_info_card);
        doraLayout = (FrameLayout) findViewById(R.id.dora_layout);
        connectingAnim = (LottieAnimationView) findViewById(R.id.connecting_dora);
        infoCard.setStepTexts(
                StringResources.getInstance().getString(R.string.tmps_neo_connect_step1),
                StringResources.getInstance().getString(R.string.tmps_neo_connect_step2),
                StringResources.getInstance().getString(R.string.tmps_neo_connect_step3));
        // May be null; the ripple listener then skips playback.
        rippleStyle = AnimManager.getInstance().getComposition("ripple_style_linkshow");
        // Kept invisible until the entrance animator reaches 1.
        infoCard.setVisibility(View.INVISIBLE);
        infoCard.setTitle(StringResources.getInstance().getString(R.string.tmps_wifi_show_card_title));
        // Must precede setupCardAnimation on the next lines, which captures cardHeight.
        cardHeight = cardMinHeight;
        //init connect animation
        animator = ValueAnimator.ofFloat(0f, 3f);
        animator.setDuration(495);
        setupCardAnimation();
        setupDoraAnimation();
        animator.start();

        // Runs last because handleIntent updates infoCard and starts the connection, whose
        // callbacks need the views and handler ready.
        handleIntent(getIntent());
    }

    //释放资源 / release resources
    @Override
    public void onDestroy() {
        super.onDestroy();

        ImageLoaderFactory.getInstance().release(14);
        // After this, no further callbacks post events to this activity.
        raltaRa.unregisterConnectionListener(connectListener);

        if (connectingAnim != null) {
            connectingAnim.cancelAnimation();
        }
    }

    //事件处理 / event handle
    public final void handleWifiEvent(int evemtId, TMSDKFreeWifiInfo wifi) {
        AppLog.info(TAG3, "mHasFinished : " + finished + "; mCurrentSSid : " + currentSsid);

        if (finished && wifi != null) {
            return;
        }
        switch (evemtId) {
            case 1:
                if (!TextUtils.isEmpty(wifi.a)) {
                    if (!TextUtils.isEmpty(wifi.h)) {
                        infoCard.setSubtitle1(wifi.h);
                    } else {
                        infoCard.setSubtitle1(wifi.a);
                    }
                    currentSsid = wifi.a;
                }
                connecting = true;
                updateCardState(evemtId);

                // Drops any queued message 1, a pending exit, so a new start does not close the
                // page early.
                if (getConnectHandler().hasMessages(1)) {
                    getConnectHandler().removeMessages(1);
                }
                break;
            case 2:
                connecting = true;
                getConnectHandler().removeMessages(1);
                updateCardState(evemtId);
                // If ConfigStore already holds an entry for this network, completion (10) is sent
                // at once. Otherwise message 9 starts the load-and-poll loop after retryDelay.
                if (ConfigStore.getInstance().get(wifiInfo.a) != null) {
                    Message msg = getConnectHandler().obtainMessage(10);
                    getConnectHandler().sendMessage(msg);
                } else {
                    Message msg = getConnectHandler().obtainMessage(9);
                    getConnectHandler().sendMessageDelayed(msg, retryDelay);
                }
                break;
            case 3:
                // On failure the exit waits 1 s; message 1 with arg 12 leads to exitWithResult(12)
                // and then finish through message 6.
                if (currentSsid != null && currentSsid.compareTo(wifi.a) == 0) {
                    finished = true;
                    getConnectHandler().removeMessages(1);
                    Message msg = getConnectHandler().obtainMessage(1);
                    msg.arg1 = 12;
                    getConnectHandler().sendMessageDelayed(msg, 1000);
                }
                break;
            case 4:
                if (currentSsid != null && currentSsid.compareTo(wifi.a) == 0) {
                    finished = true;
                    ToastHelper.show(this, StringResources.getInstance().getString(R.string.tmps_wifi_connect_canceled));
                    // Unlike failure, cancel goes through sendResultMessage, so the exit animation
                    // plays first.
                    sendResultMessage(12);
                }
                break;
            case 5:
                connecting = true;
                updateCardState(evemtId);
                break;
            // No caller in this class passes any other id.
            default:
                finished = true;
                ToastHelper.show(this, StringResources.getInstance().getString(R.string.tmps_wifi_not_well));
                sendResultMessage(12);
                break;
        }
    }

    /**
     * Its superclass is given the activity and hands it back as the first argument of
     * handleTargetMessage.
     */
    public static class ConnectHandler extends ActivityHandler {
        public ConnectHandler(WiFiConnectActivity o) {
            super(o);
        }

        @Override
        public void handleTargetMessage(Object o, Message msg) {
            handleActivityMessage((WiFiConnectActivity) o, msg);
        }

        public void handleActivityMessage(WiFiConnectActivity activity, Message msg) {
            // The null check guards the case where the superclass has no activity to pass.
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case 31:
                    activity.quitWifiList(activity);
                    break;
                case 1:
                    activity.exitWithResult(msg.arg1);//成功的话是10，其他情况12
                    break;
                case 4:
                    activity.playExitAnimation(msg.arg1);
                    break;
                case 14:
                    activity.scheduleRetry();
                    break;
                // Fires 3 s after handleIntent; showUnstableTip exits only if no start, success or
                // intermediate event has arrived.
                case 8: {
                    activity.showUnstableTip();
                }
                break;
                case 9: {
                    // Asks ConfigStore to load this network's entry, then re-checks after
                    // exitDelay via message 14.
                    ConfigStore.getInstance().load(activity.wifiInfo.a);
                    sendEmptyMessageDelayed(14, activity.exitDelay);
                }
                break;
                case 10: {
                    activity.showConnectComplete();
                }
                break;
                case 11: {
                    ToastHelper.show(activity, StringResources.getInstance().getString(R.string.tmps_wifi_not_stable));
                    activity.sendResultMessage(12);
                }
                break;
                case 5: {
                    // The overall timeout exits directly with 13 and skips the exit animation.
                    activity.exitWithResult(13);
                }
                break;
                case 6: {
                    activity.finish();
                }
                break;
                default:
                    break;
            }
        }
    }

    //card状态更新 / update card state
    public final void updateCardState(int state) {
        if (currentState == state) {
            return;
        }
        switch (state) {
            case 1://开始连接 / start connect
                if (currentState != 1 && currentState != 5 && currentState != 2) {
                    infoCard.setStepState(0, 1);
                    infoCard.setStepState(1, 4);
                    infoCard.setStepState(2, 4);
                } else {
                    return;
                }
                break;
            case 5:
                if (currentState != 5 && currentState != 2) {
                    infoCard.setStepState(0, 3);
                    infoCard.setStepState(1, 1);
                    infoCard.setStepState(2, 4);
                } else {
                    return;
                }
                break;
            case 2: {
                if (currentState != 2) {
                    infoCard.setStepState(0, 3);
                    infoCard.setStepState(1, 3);
                    infoCard.setStepState(2, 1);
                } else {
                    return;
                }
            }
            break;
            default:
                return;
        }
        //记录状态
        currentState = state;
    }

    //执行退出动画 / run exit animation
    public final void playExitAnimation(final int resultCode) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 2f);
        animator.setDuration(330);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public final int startMargin = cardBottomMargin;
            // Captured once when the listener is created, so the slide uses the card height at
            // that moment.
            public final int endMargin = -infoCard.getHeight();

            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                float animFactor = (Float) animator.getAnimatedValue();
                animFactor /= 2;
                float alpha = 1f - animFactor;
                if (alpha >= 0) {
                    connectingAnim.setAlpha(alpha);
                    infoCard.setAlpha(alpha);
                }
                connectingAnim.setScaleX(alpha);
                connectingAnim.setScaleY(alpha);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) infoCard.getLayoutParams();
                params.bottomMargin = (int) (startMargin + (endMargin - startMargin) * animFactor);
                infoCard.setLayoutParams(params);
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Removes any delayed message 1, such as the one event 3 queues, so only this exit
                // runs.
                getConnectHandler().removeMessages(1);
                Message msg = getConnectHandler().obtainMessage(1);
                msg.arg1 = resultCode;
                getConnectHandler().sendMessage(msg);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    //showing connect card animation / 显示动画
    public final void setupCardAnimation() {
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public final int height = cardHeight;

            public final int startMargin = -height;
            public final int endMargin = cardBottomMargin;
            // The same params object is mutated and reapplied on every frame.
            public final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) infoCard.getLayoutParams();

            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                float animFactor = (Float) animator.getAnimatedValue();
                if (animFactor < 1f) {
                    return;
                }
                infoCard.setVisibility(View.VISIBLE);
                animFactor -= 1f;
                params.height = height;
                params.bottomMargin = (int) (startMargin + (endMargin - startMargin) * animFactor / 2);
                infoCard.setLayoutParams(params);
                float fadeInFactor = Math.min(1f, animFactor);
                infoCard.setAlpha(fadeInFactor);
            }
        });
    }

    //showing ripple animation / 显示水波纹动画
    public final void setupDoraAnimation() {
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public boolean compositionSet = false;

            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                float animFactor = (Float) animator.getAnimatedValue();
                if (animFactor < 2f) {
                    return;
                }
                connectingAnim.setAlpha(animFactor - 2f);
                if (!compositionSet) {
                    if (rippleStyle != null) {
                        connectingAnim.setComposition(rippleStyle);
                        connectingAnim.loop(true);
                        connectingAnim.playAnimation();
                    }
                    // Set even when rippleStyle is null, so loading is never retried later.
                    compositionSet = true;
                }
            }
        });
    }

    /**
     * The dialog is built once and reused. Both buttons end with result 12, but only the positive
     * one cancels the connection through closeSdk and marks finished.
     */
    public final void showDisconnectDialog() {
        if (disconnectDialog == null) {
            disconnectDialog = new MessageDialog(this);
            disconnectDialog.setTitle(StringResources.getInstance().getString(R.string.tmps_wifi_disconndlg_title));
            disconnectDialog.setMessage(StringResources.getInstance().getString(R.string.tmps_wifi_disconndlg_content));
            disconnectDialog.setNegativeButton(StringResources.getInstance().getString(R.string.tmps_wifi_disconndlg_keep), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    disconnectDialog.dismiss();
                    sendResultMessage(12);
                }
            });

            disconnectDialog.setPositiveButton(StringResources.getInstance().getString(R.string.tmps_wifi_disconndlg_cancel), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    disconnectDialog.dismiss();
                    closeSdk();
                    finished = true;
                    sendResultMessage(12);
                }
            });
            disconnectDialog.setPosition(1);
            disconnectDialog.setCanceledOnTouchOutside(true);
        }

        // The isShowing check stops repeated back presses from showing the dialog again.
        if (disconnectDialog != null && !disconnectDialog.isShowing()) {
            disconnectDialog.show();
        }
    }

    public final void closeSdk() {
        WifiManager2.getInstance().cancelWifi();
        finish();
    }

    /**
     * The polling step works like this: an entry found leads to completion, more than 10 retries
     * leads to the unstable exit, and otherwise it counts a retry and loads again after
     * retryDelay.
     */
    public final void scheduleRetry() {
        if (ConfigStore.getInstance().get(wifiInfo.a) != null) {
            Message msg = getConnectHandler().obtainMessage(10);
            getConnectHandler().sendMessage(msg);
        } else {
            if (retryCount > 10) {
                Message msg = getConnectHandler().obtainMessage(11);
                getConnectHandler().sendMessage(msg);
                return;
            }
            retryCount++;
            Message msg = getConnectHandler().obtainMessage(9);
            getConnectHandler().sendMessageDelayed(msg, retryDelay);
        }
    }

    /**
     * All three steps get the same state and finished blocks later events. After 1 s, result 10
     * runs the exit animation, then message 1 and then 31 to open the feeds list.
     */
    public final void showConnectComplete() {
        infoCard.setStepState(0, 3);
        infoCard.setStepState(1, 3);
        infoCard.setStepState(2, 3);
        infoCard.setTitle(StringResources.getInstance().getString(R.string.tmps_neo_connect_complete));
        finished = true;
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                sendResultMessage(10);
            }
        }, 1000);
    }

    /**
     * Created on first use; every caller goes through this getter, so the handler exists even when
     * handleIntent runs during onCreate.
     */
    public final ConnectHandler getConnectHandler() {
        if (connectHandler == null) {
            connectHandler = new ConnectHandler(this);
        }
        return connectHandler;
    }

    public ConnectHandler connectHandler;

    public final void showUnstableTip() {
        if (!connecting) {
            ToastHelper.show(this, StringResources.getInstance().getString(R.string.tmps_wifi_not_stable));
            sendResultMessage(12);
        }
    }

    /**
     * A null intent exits at once with 12. Both timers are removed before being re-sent so a
     * repeated call does not stack them.
     */
    public final void handleIntent(Intent intent) {
        if (intent == null) {
            exitWithResult(12);
            return;
        }
        wifiInfo = intent.getParcelableExtra(clickWifiNameKey);
        final String wifiPwd = intent.getStringExtra(clickWifiPwdKey);
        /*overTime*/
        getConnectHandler().removeMessages(5);
        getConnectHandler().sendEmptyMessageDelayed(5, timeoutSeconds * 1000L);
        getConnectHandler().removeMessages(8);
        getConnectHandler().sendEmptyMessageDelayed(8, 3 * 1000);
        // Moves the card to step 1 before connectWifi starts, so the first callbacks find it
        // already in that state.
        showSsid(wifiInfo.a);
        WifiManager2.getInstance().connectWifi(wifiInfo, wifiPwd);
    }

    /**
     * Cancels the overall timeout and closes the dialog. Result 10 goes on to the feeds list via
     * 31; any other result only finishes via 6.
     */
    public final void exitWithResult(int result) {
        AppLog.info(TAG3, "doExit resultCode = " + result);
        getConnectHandler().removeMessages(5);
        if (disconnectDialog != null) {
            disconnectDialog.dismiss();
        }

        if (result == 10) {
            getConnectHandler().sendEmptyMessage(31);
        } else {
            getConnectHandler().sendEmptyMessage(6);
        }
    }


    /**
     * The quit broadcast is sent only when WifiStaticFlags.secureMode is set; the page finishes
     * either way.
     */
    public final void quitWifiList(WiFiConnectActivity activity) {
        FeedsApi.startFeedsList(activity);
        if (WifiStaticFlags.secureMode) {
            LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("com.tmps.wifi.list.quit.action"));
        }
        finish();
    }

    /**
     * The path for exits that animate: the timeout is cancelled, message 4 plays
     * playExitAnimation, and its end sends message 1 carrying the same result.
     */
    public final void sendResultMessage(int result) {
        getConnectHandler().removeMessages(5);
        if (disconnectDialog != null) {
            disconnectDialog.dismiss();
        }

        Message msg = getConnectHandler().obtainMessage(4);
        msg.arg1 = result;
        getConnectHandler().sendMessage(msg);
    }

    /**
     * An empty value leaves the subtitle unchanged, but the card is still moved to step 1.
     */
    public final void showSsid(String ssid) {
        if (!TextUtils.isEmpty(ssid)) {
            infoCard.setSubtitle1(ssid);
        }

        //1 正在连接
        updateCardState(1);
    }
}
