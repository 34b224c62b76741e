/*
 * Stores an integer state per id that is valid only for the current day. It is saved as
 * "<yyyyMMdd>,<state>" under the key "work_state_<id>". On read, a value from another day, a
 * malformed value or a missing value all give 3.
 */
package com.tencent.qqpimsecure.wificore.network;

import android.text.TextUtils;

import com.tencent.qqpimsecure.wificore.common.configdao.WifiCoreConfigDao;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class WorkStateStore {
	
	public static int getWorkState(int id) {
		String value = WifiCoreConfigDao.getInstance().getString("work_state_" + id, "");
		try {
			String[] vl = value.split(",");
			// Anything other than exactly two comma-separated parts falls through to the default.
			if (vl.length == 2) {
				String today = getTodayDate();
				if(TextUtils.equals(today, vl[0])) {
					// A non-numeric part throws NumberFormatException, which is caught below, and
					// the default 3 is returned.
					int state = Integer.valueOf(vl[1]);
					return state;	
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 3;
	}
	
	public static String getTodayDate() {
		// The date is formatted in the device's default time zone, so the value expires at local
		// midnight.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
		Date curDate = new Date();
		String today = formatter.format(curDate);
		return today;
	}
	
	public static void setWorkState(int id, int state) {
		String value = getTodayDate() + "," + state;
		WifiCoreConfigDao.getInstance().putString("work_state_" + id, value);
	}
}
