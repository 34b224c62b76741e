/*
 * Hosts the Wi-Fi list screen as a LinearLayout that wires its inflated child views to a
 * FreeWifiPresenter and the shared WifiManager2 scanner. List-loaded and Wi-Fi-clicked callbacks
 * are forwarded to WifiContentView on the main thread. setup, reached through attachActivity, must
 * run after inflation because it uses contentView; it reads launch extras, registers the presenter
 * with the scanner, reports Wi-Fi and permission status, and registers a local broadcast receiver
 * that finishes the activity. resumeWork and pauseWork toggle the shared page-active flag and
 * instance count, and release undoes the registrations.
 */
package com.raltara.ui.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.qqpimsecure.wificore.api.proxy.util.log.Log;
import com.tencent.qqpimsecure.wificore.util.PermissionUtil;
import com.tencent.raltara.TMSDKFreeWifiInfo;
import com.raltara.ui.R;

import app.wifi.item.WifiListItem;
import app.wifi.list.FreeWifiPresenter;
import wifi.sdk.ui.WifiActionListener;
import app.wifi.connect.WifiManager2;
import wifi.conch.SyroVanBootstrap;
import wifi.config.LegacyConfig;
import wifi.options.WifiStaticFlags;
import base.common.AppContextProvider;
import app.wifi.connect.core.state.WifiConnectionState;
import app.wifi.connect.stats.WifiPageState;
import app.wifi.connect.util.WifiStatsReporter;

import java.util.List;

public class WifiMainView extends LinearLayout implements View.OnClickListener, WifiContentView.WifiMainCallback, WifiActionListener {
    public static final String TAG = WifiMainView.class.getSimpleName();


    public Activity activity;
    public WifiContentView contentView;
    /**
     * Last view type shown, written on the main thread after the content view is updated; here it
     * is only logged.
     */
    public int lastViewType;
    public WifiManager2 scanner;
    public FreeWifiPresenter presenter;
    public LinearLayout listHeader;
    public TextView titleView;
    public Handler handler;
    public Context context;

    /**
     * Held until setup copies it into contentView, so a change made after setup does not reach
     * contentView.
     */
    public boolean nestScrollEnabled = false;

    /**
     * Does not stop the scanner; scanning is stopped only in release.
     */
    public void pauseWork() {
        SyroVanBootstrap.updateInstanceCount(false);
        WifiPageState.active.set(false);
    }

    public void resumeWork() {
        // Requires setup to have run first, since scanner is assigned there.
        scanner.startUpdate(true);
        SyroVanBootstrap.updateInstanceCount(true);
        WifiPageState.active.set(true);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        titleView = findViewById(R.id.tmsdk_wifi_title);
        listHeader = findViewById(R.id.tmps_wifi_list_header);
        contentView = findViewById(R.id.tmsdk_wifi_content_view);
        contentView.setWifiMainView(this);
        // When the flag is set, the header is hidden and the content margins are zeroed; the cast
        // requires contentView to carry FrameLayout layout params.
        if (WifiStaticFlags.showToast) {
            listHeader.setVisibility(GONE);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            contentView.setLayoutParams(layoutParams);
        }
    }

    public void setmNestScrollView(boolean nestedScrollEnable){
        this.nestScrollEnabled = nestedScrollEnable;
    }

    public WifiMainView(Context context) {
        this(context, null);
    }

    public WifiMainView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WifiMainView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Bound to the main looper, so callbacks arriving on any thread can post UI updates
        // through it.
        handler = new Handler(Looper.getMainLooper());
    }

    public void attachActivity(Activity activity) {
        setup(activity);
    }

    @Override
    public void onWifiListLoaded(final int viewType, final List<WifiListItem> results) {
        Log.i(TAG, "showContentView---viewType: " + viewType + " mLastViewType: " + lastViewType);
        // Both the view update and the lastViewType write run on the main thread, in that order.
        handler.post(new Runnable() {
            @Override
            public void run() {
                contentView.showContentView(viewType, results);
                lastViewType = viewType;
            }
        });
    }

    /**
     * Clears only the active flag; unlike pauseWork, the instance count is left unchanged.
     */
    public void resetLoadingFlag() {
        WifiPageState.active.set(false);
    }

    @Override
    public void onWifiClicked(final int viewType, final TMSDKFreeWifiInfo wifiInfo) {
        Log.i(TAG, "showConnectionView---viewType: " + viewType);
        handler.post(new Runnable() {
            @Override
            public void run() {
                contentView.showConnectionView(viewType, wifiInfo);
            }
        });
    }

    public void setup(Activity activity) {
        this.activity = activity;

        // Missing extras default to -1 for the pre-enter algo id and 0 for the ad type.
        int preEnterAlgoId = activity.getIntent().getIntExtra(WifiManager2.sdkKey, -1);
        int adType = activity.getIntent().getIntExtra("tmsdk_102", 0);
        scanner = WifiManager2.getInstance();
        presenter = new FreeWifiPresenter(this, adType, preEnterAlgoId, activity);
        contentView.setWifiPresenter(presenter);
        scanner.registerListListener(presenter);
        scanner.registerConnectionListener(presenter);

        // Wi-Fi is checked first, then location permission, then GPS; for example, Wi-Fi off
        // without permission reports -2, while Wi-Fi on with permission but GPS off reports -3.
        int retStatus;
        if (!WifiConnectionState.isWifiEnabled()) {
            retStatus = -2;
        } else if (PermissionUtil.hasLocationPermission(AppContextProvider.getContext())) {
            if (PermissionUtil.checkGpsIsOpen(AppContextProvider.getContext())) {
                retStatus = 0;
            } else {
                retStatus = -3;
            }
        } else {
            retStatus = -1;
        }

        WifiStatsReporter.report(398505, retStatus);
        // Registers the receiver only once, even if setup is called again.
        if (quitReceiver == null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.tmps.wifi.list.quit.action");
            quitReceiver = new QuitReceiver();
            LocalBroadcastManager.getInstance(context).registerReceiver(quitReceiver, filter);
        }
        contentView.setmNestScrollView(nestScrollEnabled);
    }

    public QuitReceiver quitReceiver = null;

    public final class QuitReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Checks the action again, although the filter registers only this one action.
            if (intent != null) {
                String action = intent.getAction();
                if ("com.tmps.wifi.list.quit.action".equals(action)) {
                    if (activity != null) {
                        activity.finish();
                    }
                }
            }
        }
    }

    /**
     * Stops the scanner and drops all its listeners, then releases the content view and
     * unregisters the quit receiver.
     */
    public void release() {
        if (scanner != null) {
            scanner.stopUpdate(true);
            scanner.unregisterAll();
        }
        // Pending handler posts are cleared only when the config reports a secure password.
        if (LegacyConfig.getInstance().isPasswordSecure()) {
            handler.removeCallbacksAndMessages(null);
        }
        contentView.release();
        if (quitReceiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(quitReceiver);
        }
    }

    /**
     * Intentionally empty; pausing work goes through pauseWork.
     */
    public void onPause() {

    }

    @Override
    public void onClick(View v) {

    }
}
