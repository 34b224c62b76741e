/*
 * Feeds an AdapterView with Wi-Fi rows, picking a free-Wi-Fi layout or a locked-Wi-Fi layout for
 * each item. getView asks getItemViewType for the row kind and inflates or reuses a view. A bind
 * method then fills in the SSID, signal bars and icon and installs a click handler. Both row kinds
 * report stat 500623 with the callback's page type and pass the entry to onWifiItemClick.
 */
package wifi.sdk.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltara.ui.R;

import app.wifi.item.WifiApItem;
import app.wifi.item.WifiListItem;
import app.wifi.list.WifiListCallback;
import app.wifi.connect.util.WifiApHelper;
import app.wifi.connect.util.WifiStatsReporter;

import java.util.ArrayList;
import java.util.List;

import uilib.components.wifi.WiFiSignalView;

public class WifiListAdapter extends BaseAdapter {

    public Context context;
    public WifiListCallback actionListener;
    /**
     * The empty list is only a default, because the constructor overwrites it with the caller's
     * list. setWifiList later clears and refills that same list object, so the caller's list
     * changes too.
     */
    public List<WifiListItem> wifiList = new ArrayList<>();

    public WifiListAdapter(Context context, WifiListCallback actionListener, List<WifiListItem> wifiList) {
        this.actionListener = actionListener;
        this.context = context;
        this.wifiList = wifiList;
    }

    @Override
    public int getCount() {
        return wifiList.size();
    }

    @Override
    public Object getItem(int position) {
        return wifiList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two layouts exist, matching the view types 0 and 1 returned below.
        return 2;
    }

    // 0 = free Wi-Fi row, 1 = locked Wi-Fi row, -1 = other categories
    @Override
    public int getItemViewType(int position) {
        // Every item must be a WifiApItem, or this cast throws.
        WifiApItem entry = (WifiApItem) wifiList.get(position);
        // Only category 0 gets a row layout: wifiKind 1 picks the free layout (type 0) and any
        // other kind picks the locked layout (type 1). For example, category 0 with kind 2 gives
        // 1.
        switch (entry.category) {
            case 0: {
                if (entry.wifiKind == 1) {
                    return 0;
                } else {
                    return 1;
                }
            }
        }
        // For type -1, getView's default branch returns convertView as passed, so nothing is
        // bound.
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int itemViewType = getItemViewType(position);
        FreeWifiHolder holder0;
        LockWifiHolder holder1;
        switch (itemViewType) {
            case 0: {
                // A new row is inflated when no view is offered or the offered one carries no tag;
                // otherwise the tag is taken as this row's holder.
                if (convertView == null || convertView.getTag() == null) {
                    holder0 = new FreeWifiHolder();
                    convertView = View.inflate(context, R.layout.tmps_layout_wifi_list_freewifi_item, null);
                    holder0.ssidText = (TextView) convertView.findViewById(R.id.tmsdk_wifi_list_item_ssid);
                    holder0.signalView = (WiFiSignalView) convertView.findViewById(R.id.tmps_wifi_list_connected_signal);
                    holder0.keyIcon = (ImageView) convertView.findViewById(R.id.tmsdk_wifi_signal_key);
                    holder0.subDescText = (TextView) convertView.findViewById(R.id.tmsdk_wifi_list_item_sub_des);
                    holder0.connectButton = (Button) convertView.findViewById(R.id.tmps_btn_free_wifi_connect);
                } else {
                    holder0 = (FreeWifiHolder) convertView.getTag();
                }
                // Binding runs on every call, whether the view is new or reused, so the row shows
                // the entry at this position.
                bindFreeWifiView(position, holder0);
                break;
            }
            case 1: {
                if (convertView == null || convertView.getTag() == null) {
                    holder1 = new LockWifiHolder();
                    convertView = View.inflate(context, R.layout.tmps_layout_wifi_list_lockwifi_item, null);
                    holder1.container = (LinearLayout) convertView.findViewById(R.id.tmps_wifi_list_lockwifi_item);
                    holder1.ssidText = (TextView) convertView.findViewById(R.id.tmsdk_wifi_list_item_ssid);
                    holder1.signalView = (WiFiSignalView) convertView.findViewById(R.id.tmps_wifi_list_connected_signal);
                    holder1.lockIcon = (ImageView) convertView.findViewById(R.id.tmsdk_wifi_signal_lock);
                } else {
                    holder1 = (LockWifiHolder) convertView.getTag();
                }
                bindLockWifiView(position, holder1);
                break;
            }
            default:
                break;
        }
        return convertView;
    }

    /**
     * Copies into the existing list rather than keeping the argument, then notifies observers so
     * the list redraws.
     */
    public void setWifiList(List<WifiListItem> wifiList) {
        this.wifiList.clear();
        this.wifiList.addAll(wifiList);
        notifyDataSetChanged();
    }

    public final void bindFreeWifiView(int position, FreeWifiHolder holder) {
        final WifiApItem entry = (WifiApItem) wifiList.get(position);
        holder.ssidText.setText(entry.ssid);
        // The computed level is shifted up by one before display; if computeLevel returns 2, the
        // view gets 3.
        int signal = WifiApHelper.computeLevel(entry.signalScore, 4);
        holder.signalView.setSignalLevel(signal + 1);
        holder.signalView.setFreeColor(context.getResources().getColor(R.color.tmps_raltara_primary_color));
        holder.keyIcon.setVisibility(View.VISIBLE);
        holder.subDescText.setText(context.getResources().getString(R.string.tmps_free_wifi_sub_des));

        // The listener is replaced on each bind and captures this entry, so a reused button acts
        // on the row it now shows.
        holder.connectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Locked rows send the same stat id, so this report does not tell the two row
                // kinds apart.
                WifiStatsReporter.report(500623, actionListener.getPageType());
                actionListener.onWifiItemClick(entry);
            }
        });
    }

    public final void bindLockWifiView(int position, final LockWifiHolder holder) {
        final WifiApItem entry = (WifiApItem) wifiList.get(position);
        holder.ssidText.setText(entry.ssid);
        int signal = WifiApHelper.computeLevel(entry.signalScore, 4);
        holder.signalView.setSignalLevel(signal + 1);
        holder.signalView.setFreeColor(context.getResources().getColor(R.color.tmps_wifi_list_header_main_text));
        holder.lockIcon.setVisibility(View.VISIBLE);
        // Locked rows react to a tap anywhere on the container, while free rows react only to
        // their connect button.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WifiStatsReporter.report(500623, actionListener.getPageType());
                actionListener.onWifiItemClick(entry);
            }
        });
    }

    public class FreeWifiHolder {

        public TextView ssidText;
        public WiFiSignalView signalView;
        public ImageView keyIcon;
        public TextView subDescText;
        public Button connectButton;
    }

    public class LockWifiHolder {

        public LinearLayout container;
        public TextView ssidText;
        public WiFiSignalView signalView;
        public ImageView lockIcon;
    }

}
