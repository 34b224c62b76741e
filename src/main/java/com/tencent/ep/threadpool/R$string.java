/*
 * Re-exports the app_name string resource id from another package's resource table.
 */
package com.tencent.ep.threadpool;

public final class R$string{
	public static final int app_name = com.quarivik.wifisdkuipack.R$string.app_name;
}
