/*
 * Builds file paths for near-field mock data: a folder named after the host package under external
 * storage, which holds mock_data.txt.
 */
package com.tencent.qqpimsecure.wificore.common.nearfield;

import android.os.Environment;

import com.tencent.qqpimsecure.wificore.common.SyroVanContext;

import java.io.File;

public class WiFiNearFieldConst {
    public static final boolean mColorLogFlag = true;
    public static final boolean mMockDataFlag = false;

    /**
     * Computed once at class load, so SyroVanContext must already hold an application context when
     * this class is first used.
     */
    public static final String MOCK_DATA_FILE_FOLDER = getSdCardPrivateDir() + File.separator + "nearfield";
    public static final String MOCK_DATA_FILE_PATH = MOCK_DATA_FILE_FOLDER + File.separator + "mock_data.txt";

    public static String getSdCardPrivateDir() {
        return Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator
                + SyroVanContext.getInstance().getPiApplicationContext().getPackageName();
    }
}
