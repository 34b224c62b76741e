/*
 * Two compile-time flags, both false: one for logging and one for keeping test code.
 */
package com.tencent.qqpimsecure.wificore.api.proxy.util;

public class ReleaseSetting {

	public static final boolean mLogEnable = false;
	public static final boolean KEEP_TEST_CODE = false;

}
