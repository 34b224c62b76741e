/*
 * Server reply whose data object holds the classify tabs info; the field is null when the reply
 * has no data key.
 */
package net.sydalor;

import com.cmcm.cmgame.gamedata.bean.CmGameClassifyTabsInfo;
import com.google.gson.annotations.SerializedName;

public class TabsResponse extends ApiResponse {

	@SerializedName("data")
	public CmGameClassifyTabsInfo tabsInfo;

	public CmGameClassifyTabsInfo getTabsInfo() {
		return tabsInfo;
	}
}
