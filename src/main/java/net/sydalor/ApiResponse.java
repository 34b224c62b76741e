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
	 * Any status other than a ret of zero counts as failure; a missing status makes getRet throw a
	 * NullPointerException.
	 */
	public boolean isSuccessful() {
		return CommonStatus.getRet(respCommon) == 0;
	}

	public static class CommonStatus {
		@SerializedName("ret")
		public int ret;

		// Always ends in a NullPointerException.
		public int getRetCode() {
			throw null;
		}

		public static int getRet(CommonStatus commonStatus) {
			return commonStatus.ret;
		}
	}
}
