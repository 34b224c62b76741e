/*
 * Shows the Wi-Fi page. showContentView takes a content type code and either raises a status
 * dialog or replaces this layout's single child with a loading view, a no-data view or the Wi-Fi
 * list, reporting exposure statistics as it goes. showConnectionView then edits a header at the
 * top of that list to show a connecting or connected state, or removes it. The list, adapter,
 * header views and lastViewType persist across calls, so the list is built once and later calls
 * only refresh its data. setWifiPresenter must come first, since reporting and list creation read
 * the presenter.
 */
package com.raltara.ui.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.qqpimsecure.wificore.api.proxy.util.log.Log;
import com.tencent.raltara.TMSDKFreeWifiInfo;
import com.raltara.ui.R;

import app.wifi.item.WifiListItem;
import app.wifi.list.WifiListCallback;
import wifi.sdk.stat.WifiReporter;
import wifi.sdk.stat.WifiInfoMatcher;
import wifi.sdk.ui.ForgetWifiDialog;
import wifi.sdk.ui.WifiStatusDialog;
import wifi.sdk.ui.WifiListAdapter;
import app.wifi.connect.util.WifiStatsReporter;
import wifi.options.WifiStaticFlags;
import wifi.config.LegacyConfig;
import app.wifi.connect.core.state.WifiConnectionState;

import java.util.List;

import uilib.components.QLoadingView;
import uilib.components.wifi.WiFiSignalView;

public class WifiContentView extends RelativeLayout {
    public static final String TAG = WifiContentView.class.getSimpleName();
    public Context context;
    /**
     * Main-thread handler used to post the list scroll in showConnectionView; release may clear
     * its pending posts.
     */
    public Handler handler;
    public WifiListAdapter adapter;
    public QLoadingView loadingView;
    public TmpsListView listView;
    public LinearLayout noDataView;
    public TextView ssidText;
    public TextView subDesText;
    public View connectedHeaderView;
    public WiFiSignalView signalView;
    public View mobileHeaderView;
    public WifiListCallback wifiPresenter;
    /**
     * Last content type that passed the filters in showContentView; it starts at 0, which matches
     * no type, so the first call is never skipped as a repeat.
     */
    public int lastViewType;
    /**
     * Copied into the list only when createWifiListView creates it, so changing it later does not
     * affect an existing list.
     */
    public boolean nestScrollView = false;
    /**
     * Last connected network recorded by showConnectionView; cleared on disconnect.
     */
    public TMSDKFreeWifiInfo connectedWifi;

    public WifiContentView(Context context) {
        this(context, null);
    }

    public WifiContentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WifiContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        handler = new Handler(Looper.getMainLooper());
    }

    // 长按已连接的头部时弹出忘记网络的对话框
    public AdapterView.OnItemLongClickListener itemLongClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i,
                                       long l) {
            // Only the connected header handles a long press; returning false for other rows
            // leaves the event unconsumed.
            if (view != connectedHeaderView) {
                Log.i(TAG, "click connection view, nothing to do");
                return false;
            }
            // The SSID is read back from the header text set by showConnectionView; with no text,
            // no dialog opens, but the press is still consumed.
            String ssid = ssidText != null ? ssidText.getText().toString() : "";
            if (!TextUtils.isEmpty(ssid)) {
                new ForgetWifiDialog(context, ssid).show();
            }
            return true;
        }
    };

    public void showContentView(int contentType, final List<WifiListItem> wifiList) {
        Log.i(TAG, "showContentView---viewType: " + contentType + " mLastViewType: " + lastViewType);
        // Type 6 is exempt from the repeat check so that each new list can refresh the adapter.
        if (contentType != 6) {
            if (contentType == lastViewType) {
                // 除Wifi列表外，相同的视图类型不重复刷新UI
                Log.i(TAG, "showContentView return, because desView and srcView is same, do not refresh!");
                return;
            }
        }

        // These filters return before lastViewType is updated, so a suppressed type is not
        // recorded and is not treated as a repeat next time.
        if (WifiStaticFlags.autoConnect && (contentType == 1 || contentType == 2)) {
            return;
        }

        if (WifiStaticFlags.debugMode && contentType == 3) {
            return;
        }

        switch (contentType) {
            case 1: // 定位开关没有打开
                // The status dialog cases only show a dialog and report; the current child view
                // stays as it was.
                WifiStatusDialog locationDialog = new WifiStatusDialog(context, 1);
                locationDialog.show();
                WifiStatsReporter.reportValue(500760, wifiPresenter.getPageType());
                WifiReporter.reportExpose("0", "1");
                break;
            case 2: // wifi开关被关闭
                WifiStatusDialog wifiCloseDialog = new WifiStatusDialog(context, 3);
                wifiCloseDialog.show();
                WifiStatsReporter.reportValue(500762, wifiPresenter.getPageType());
                WifiReporter.reportExpose("0", "1");
                break;
            case 3: // 调试模式
                WifiStatusDialog debugDialog = new WifiStatusDialog(context, 2);
                debugDialog.show();
                WifiStatsReporter.reportValue(500761, wifiPresenter.getPageType());
                WifiReporter.reportExpose("0", "1");
                break;
            case 4: // 扫描Wifi中
                showLoadingView();
                break;
            case 5: // 没有Wifi热点的情况
                showNoDataView();
                WifiStatsReporter.reportValue(500763, wifiPresenter.getPageType());
                WifiReporter.reportExpose("0", "0");
                break;
            case 6: // 展示Wifi列表
                // The first switch to the list builds or reattaches it; while the list is already
                // shown, only the adapter data is replaced.
                if (lastViewType != contentType) { // 上次状态不是Wifi列表
                    // hideLoadingView only stops the animation; the loading view itself is removed
                    // by removeAllViews in createWifiListView.
                    hideLoadingView();
                    createWifiListView(wifiList);
                    WifiStatsReporter.reportValue(500622, wifiPresenter.getPageType());
                    WifiReporter.reportExpose("1", "3");
                } else {
                    // 只刷新列表
                    if (adapter != null) {
                        adapter.setWifiList(wifiList);
                    }
                }
                break;
            case 7: // wifi列表获取失败
                showNoDataView();
                WifiStatsReporter.reportValue(500779, wifiPresenter.getPageType());
                WifiReporter.reportExpose("0", "0");
                break;
            case 8: // 定位服务没有打开
                showNoDataView();
                WifiStatsReporter.reportValue(500123, wifiPresenter.getPageType());
                WifiReporter.reportExpose("0", "0");
                break;
            case 9: // 定位权限被拒绝
                showNoDataView();
                WifiStatsReporter.reportValue(500124, wifiPresenter.getPageType());
                WifiReporter.reportExpose("0", "0");
                break;
            default:
                break;
        }

        // Recorded for every type that gets this far, including unknown ones that fall to default.
        lastViewType = contentType;
    }

    public void showConnectionView(int connection, TMSDKFreeWifiInfo wifiInfo) {
        Log.i(TAG, "showConnectionView---viewState: " + connection + " wifiInfo: " + wifiInfo);
        switch (connection) {
            case 10: // 正在连接
                // Nothing happens until the list exists and wifiInfo is given, since
                // showConnectedHeader needs listView.
                if (listView != null && wifiInfo != null) {
                    // The scroll to position 0 is posted to the main looper, so it runs after the
                    // header change below and brings the header into view.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listView.requestFocusFromTouch();
                            listView.setSelection(0);
                        }
                    });
                    showConnectedHeader();
                    ssidText.setText(wifiInfo.a);
                    ssidText.setTextColor(context.getResources().getColor(R.color.tmps_wifi_list_header_connected));
                    subDesText.setTextColor(context.getResources().getColor(R.color.tmps_wifi_list_header_sub_text));
                    // Signal quality d of 0 or 1 reads as poor, 2 as normal and 3 as high; any
                    // other value leaves the previous text.
                    switch (wifiInfo.d) {
                        case 0:
                        case 1:
                            subDesText.setText(context.getString(R.string.tmps_wifi_connecting)
                                    + context.getString(R.string.tmps_wifi_sinal_quality_poor));
                            break;
                        case 2:
                            subDesText.setText(context.getString(R.string.tmps_wifi_connecting)
                                    + context.getString(R.string.tmps_wifi_sinal_quality_normal));
                            break;
                        case 3:
                            subDesText.setText(context.getString(R.string.tmps_wifi_connecting)
                                    + context.getString(R.string.tmps_wifi_sinal_quality_high));
                            break;
                    }
                    signalView.startConnectingAnim();
                }
                break;
            case 11: // 已连接
                if (listView != null && wifiInfo != null) {
                    showConnectedHeader();
                    ssidText.setText(wifiInfo.a);
                    ssidText.setTextColor(context.getResources().getColor(R.color.tmps_wifi_list_header_connected));
                    signalView.stopConnectingAnim();
                    // The signal level is shifted by one, so d from 0 to 3 shows as level 1 to 4.
                    signalView.setSignalLevel(wifiInfo.d + 1);
                    subDesText.setTextColor(context.getResources().getColor(R.color.tmps_wifi_list_header_sub_text));
                    if (wifiInfo.d == 0) {
                        subDesText.setText(context.getString(R.string.tmps_wifi_sinal_quality_poor));
                    } else if (wifiInfo.d == 1) {
                        subDesText.setText(context.getString(R.string.tmps_wifi_sinal_quality_poor));
                    } else if (wifiInfo.d == 2) {
                        subDesText.setText(context.getString(R.string.tmps_wifi_sinal_quality_normal));
                    } else if (wifiInfo.d == 3) {
                        subDesText.setText(context.getString(R.string.tmps_wifi_sinal_quality_high));
                    }
                    signalView.setFreeColor(context.getResources().getColor(R.color.tmps_raltara_primary_color));
                    signalView.showFreeState();

                    // The network is recorded only when it is the currently connected SSID, and a
                    // record that already matches by isSameWifi is kept rather than replaced.
                    if (TextUtils.equals(wifiInfo.a, WifiConnectionState.getConnectedSsid())) {
                        if (connectedWifi != null && WifiInfoMatcher.isSameWifi(connectedWifi, wifiInfo)) {
                            // 同一个Wifi，不重复记录
                        } else {
                            connectedWifi = wifiInfo;
                        }
                    }
                }
                break;
            case 12: // 已断开
                // Disconnected clears the record; the disconnecting state (13) only removes the
                // header and keeps connectedWifi.
                removeConnectedHeader();
                connectedWifi = null;
                break;
            case 13: // 正在断开
                removeConnectedHeader();
                break;
            default:
                break;
        }
    }

    public final void showContentLayout(View view) {
        // Clears every child first, so only the given view remains, centred.
        removeAllViews();
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(view, params);
    }

    public final void showLoadingView() {
        removeAllViews();
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        // The loading view is created once and re-added on each call.
        if (loadingView == null) {
            loadingView = new QLoadingView(context, 5);
        }
        addView(loadingView, params);
        loadingView.startLoading();
    }

    public final void hideLoadingView() {
        if (loadingView != null && loadingView.isLoading()) {
            loadingView.stopLoading();
        }
    }

    public final void showNoDataView() {
        // Inflated once and reused by every no-data case.
        if (noDataView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            noDataView = (LinearLayout) inflater.inflate(R.layout.tmps_wifi_view_no_data, null);
        }
        showContentLayout(noDataView);
    }

    public final void showConnectedHeader() {
        // Requires listView to be non-null; both callers check this.
        int headerViewCount = listView.getHeaderViewsCount();
        Log.i(TAG, "headerViewCount: " + headerViewCount);
        // Returns when two or more headers are present; otherwise the header is inflated on first
        // use, and its text and signal views are kept in fields.
        if (headerViewCount > 1) {
            return;
        }
        if (connectedHeaderView == null) {
            // show header
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            connectedHeaderView = layoutInflater.inflate(R.layout.tmps_layout_wifi_list_header_connected, null);
            ssidText = (TextView) connectedHeaderView.findViewById(R.id.tmsdk_wifi_list_item_ssid);
            signalView = (WiFiSignalView) connectedHeaderView.findViewById(R.id.tmps_wifi_list_connected_signal);
            subDesText = (TextView) connectedHeaderView.findViewById(R.id.tmsdk_wifi_list_item_sub_des);
        }
        // The mobile header is replaced, and removing the connected header before adding it keeps
        // a single copy when this runs again.
        listView.removeHeaderView(mobileHeaderView);
        if (connectedHeaderView != null) {
            listView.removeHeaderView(connectedHeaderView);
        }
        listView.addHeaderView(connectedHeaderView);
    }

    public final void createWifiListView(List<WifiListItem> wifiList) {
        Log.i(TAG, "createWifiListViewIfNeed");
        // The list and adapter are built once and then reused. A reused adapter is given wifiList
        // through setWifiList.
        if (listView == null || adapter == null) {
            listView = new TmpsListView(context);
            listView.setmNestScrollView(nestScrollView);
            listView.setDivider(null);
            listView.setSelector(new ColorDrawable(0));
            listView.setVerticalScrollBarEnabled(false);
            listView.setHorizontalScrollBarEnabled(false);
            // The mobile network header is added only when WifiStaticFlags.showToast is false.
            if (!WifiStaticFlags.showToast) {
                LayoutInflater inflater = LayoutInflater.from(context);
                mobileHeaderView = inflater.inflate(R.layout.tmps_layout_wifi_list_header_mobilenet, null);
                listView.addHeaderView(mobileHeaderView);
            }

            // The adapter is given the presenter and the list passed on this first build.
            adapter = new WifiListAdapter(context, wifiPresenter, wifiList);
            listView.setAdapter(adapter);
            listView.setOnItemLongClickListener(itemLongClickListener);
        } else {
            adapter.setWifiList(wifiList);
        }
        // Children are cleared so that the list replaces the loading or no-data view.
        removeAllViews();
        // On a wide screen the list takes a fixed width from a dimension resource, otherwise it
        // wraps its content; in both cases it is centred horizontally.
        LayoutParams params = new LayoutParams(wifiPresenter.isWideScreen() ?
                (int) context.getResources().getDimension(R.dimen.tmps_w850) : LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        addView(listView, params);
    }

    public void removeConnectedHeader() {
        // Does nothing if the list or the header has not been created yet.
        if (listView != null && connectedHeaderView != null) {
            listView.removeHeaderView(connectedHeaderView);
        }
    }

    public void setWifiPresenter(WifiListCallback wifiPresenter) {
        this.wifiPresenter = wifiPresenter;
    }

    /**
     * Takes effect only if called before the list is created.
     */
    public void setmNestScrollView(boolean nestScrollView) {
        this.nestScrollView = nestScrollView;
    }

    public void release() {
        hideLoadingView();
        // Pending posts on the handler are dropped only when this config flag is true.
        if (LegacyConfig.getInstance().isPasswordSecure()) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public interface WifiMainCallback {

    }

    public void setWifiMainView(WifiMainCallback wifiMainView) {

    }
}
