package com.elrodex.freewifi.api.bean;

import com.elrodex.freewifi.R;

/**
 * One step of the boost analysis: its section type (0 environment, 1 signal, 2 checks), its title,
 * and whether it is done.
 */
public class WifiOptimizeItem {
    public int type;
    public String title;
    public boolean status;

    public WifiOptimizeItem(int type, String title) {
        this.type = type;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public static int getTypeIcon(int type) {
        if (type == 0) {
            return R.drawable.wifi_op_1;
        } else if (type == 1) {
            return R.drawable.wifi_op_2;
        }
        return R.drawable.wifi_op_3;
    }

    public static int getTypeTitle(int type) {
        if (type == 0) {
            return R.string.wifi_op_1;
        } else if (type == 1) {
            return R.string.wifi_op_2;
        }
        return R.string.wifi_op_3;
    }
}
