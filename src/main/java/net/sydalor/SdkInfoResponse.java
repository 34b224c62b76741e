/*
 * Server reply whose data object Gson maps to the SDK info bean, alongside the common status.
 */
package net.sydalor;

import com.cmcm.cmgame.gamedata.bean.CmGameSdkInfo;
import com.google.gson.annotations.SerializedName;

public class SdkInfoResponse extends ApiResponse {
	@SerializedName("data")
	public CmGameSdkInfo sdkInfo;

	public CmGameSdkInfo getSdkInfo() {
		return sdkInfo;
	}
}
