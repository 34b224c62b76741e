/*
 * Shows a debug toast through the Log bridge, and only when Log.logEnable reports that logging is
 * on.
 */
package com.tencent.qqpimsecure.wificore.api.proxy.util;

import android.content.Context;

import com.tencent.qqpimsecure.wificore.api.proxy.util.log.Log;

public abstract class QDebugToast {

	public static final String TAG = "QDebugToast";

	public static void ShowShortToast(final Context context, final String text) {

		if (Log.logEnable()) {
			Log.showDebugToast(context, text);
		}
	}

}
