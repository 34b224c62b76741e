package com.tencent.qqpimsecure.wificore.common.cloudcmd;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/** The arguments of one cloud command, read by index with a default for each missing or bad one. */
public class WifiCloudCMDResult {
    private final List<String> args;

    public WifiCloudCMDResult(List<String> args) {
        this.args = args != null ? args : new ArrayList<String>();
    }

    public String readString(int index, String def) {
        if (index < 0 || index >= args.size() || args.get(index) == null) {
            return def;
        }
        return args.get(index);
    }

    public int readInt(int index, int def) {
        try {
            String v = readString(index, null);
            return v == null ? def : Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public boolean readBool(int index, boolean def) {
        return readInt(index, def ? 1 : 0) != 0;
    }

    public String[] readArray(int index, String def, String separator) {
        String v = readString(index, def);
        if (TextUtils.isEmpty(v)) {
            v = def;
        }
        return v.split(separator);
    }

    public int size() {
        return args.size();
    }
}
