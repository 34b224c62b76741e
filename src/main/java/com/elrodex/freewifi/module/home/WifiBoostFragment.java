/*
 * Shows the current Wi-Fi connection on the home screen and opens the boost or optimize screens.
 * initViews subscribes to WifiStateEvent on the app event bus. Each event calls updateWifiInfo,
 * which fills the button text and bandwidth label and restarts the signal animation, or shows a
 * disconnected state. The subscription lives from initViews until onDestroyView disposes it. Both
 * action buttons share onUserAction and require an active Wi-Fi connection.
 */
package com.elrodex.freewifi.module.home;

import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elrodex.freewifi.R;
import com.elrodex.freewifi.base.BaseNormalFragment;
import com.elrodex.freewifi.module.boost.WifiBoostActivity;
import com.elrodex.freewifi.module.opt.HWOptimizeActivity;

import app.bus.EventBus;
import com.app.core.net.wifi.WifiStateEvent;
import com.app.core.net.wifi.WifiUtils;

import app.util2.Utils2;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class WifiBoostFragment extends BaseNormalFragment {

    @BindView(R.id.wifi_boost)
    public AppCompatButton wifiBoost;
    @BindView(R.id.wifi_signal_progress)
    public AppCompatImageView wifiSignalProgress;
    @BindView(R.id.wifi_bandwidth)
    public AppCompatTextView wifiBandwidth;

    /**
     * Held only so onDestroyView can end the subscription.
     */
    private Disposable wifiStateDisposable;

    @Override
    public void initViews() {
        super.initViews();

        // Nothing is displayed until the first WifiStateEvent arrives, because the labels are not
        // filled here.
        wifiStateDisposable = EventBus.getInstance().observeType(WifiStateEvent.class)
                .subscribe(new Consumer<WifiStateEvent>() {
                    @Override
                    public void accept(WifiStateEvent wifiStateEvent) throws Exception {
                        updateWifiInfo();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Disposing before the superclass teardown stops further events from calling
        // updateWifiInfo on a view that is going away. The null reset makes a repeated call
        // harmless.
        if (wifiStateDisposable != null) {
            wifiStateDisposable.dispose();
            wifiStateDisposable = null;
        }
        super.onDestroyView();
    }

    public final void updateWifiInfo() {
        if (WifiUtils.isWifiConnected(getContext())) {
            WifiInfo wifiInfo = WifiUtils.getWifiInfo(getContext());
            String wifiName = wifiInfo.getSSID();
            StringBuffer sb = new StringBuffer();
            // Android reports UTF-8 SSIDs wrapped in double quotes, so "\"Home\"" becomes "Home".
            // An unquoted SSID leaves both text views unchanged, although the animation below
            // still starts.
            if (wifiName.startsWith("\"") && wifiName.endsWith("\"")) {
                wifiName = wifiName.substring(1, (wifiName.length() - 1));
                sb.append(wifiName);

                // The shown percentage is 5 plus random.nextInt(5), and %% prints a literal
                // percent sign.
                wifiBoost.setText(String.format("点击增强%d%%", 5 + Utils2.random.nextInt(5)));
                // Link speed as reported by WifiInfo, which is already in Mbps.
                wifiBandwidth.setText(wifiInfo.getLinkSpeed() + "Mbps");
            }
            // A fresh rotation is loaded and started on every connected event, replacing any
            // animation already running.
            startSignalAnimation();

        } else {
            wifiBoost.setText(R.string.wifi_disconnect_text);
            wifiBandwidth.setText("");
        }
    }

    public final void startSignalAnimation() {
        Animation rotateAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_animation);
        wifiSignalProgress.startAnimation(rotateAnimation);
    }

    @OnClick({R.id.wifi_optimize, R.id.wifi_boost})
    public void onUserAction(View view) {
        // Both buttons go through the same connectivity check and the same toast when
        // disconnected. Only the target activity differs.
        if (view.getId() == R.id.wifi_optimize) {
            boolean connect = WifiUtils.isWifiConnected(getContext());
            if (connect) {
                startActivity(new Intent(getContext(), HWOptimizeActivity.class));
            } else {
                Utils2.toastHelper.show("请先连接到无线热点");
            }
        } else if (view.getId() == R.id.wifi_boost) {
            boolean connect = WifiUtils.isWifiConnected(getContext());
            if (connect) {
                startActivity(new Intent(getContext(), WifiBoostActivity.class));
            } else {
                Utils2.toastHelper.show("请先连接到无线热点");
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_wi_fi_boost;
    }
}
