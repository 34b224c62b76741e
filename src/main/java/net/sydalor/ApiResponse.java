/*
 * Gson base for server replies: the resp_common block holds a ret code and a message, and
 * subclasses add their own payload fields.
 */
package net.sydalor;

import com.google.gson.annotations.SerializedName;

public class ApiResponse {
	@SerializedName("resp_common")
	public CommonStatus respCommon;

	public CommonStatus getRespCommon() {
		return respCommon;
	}

	public void setRespCommon(CommonStatus respCommon) {
		this.respCommon = respCommon;
	}

	/**
	 * True when ret is 0; throws NullPointerException if the reply had no resp_common block.
	 */
	public boolean isSuccessful() {
		return CommonStatus.getRet(respCommon) == 0;
	}

	public static class CommonStatus {
		@SerializedName("ret")
		public int ret;

		@SerializedName("msg")
		public String msg;

		public int getRetCode() {
			return ret;
		}

		/** The status as a log line: the ret code and the server's message. */
		public String logError() {
			return ret + ", msg:" + msg;
		}

		public static int getRet(CommonStatus commonStatus) {
			return commonStatus.ret;
		}
	}
}
