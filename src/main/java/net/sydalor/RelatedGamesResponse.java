/*
 * Server reply whose related_games array Gson maps to a list of related-game beans; the list is
 * null when the key is absent.
 */
package net.sydalor;

import com.cmcm.cmgame.gamedata.bean.CmRelatedGameBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RelatedGamesResponse extends ApiResponse {
	@SerializedName("related_games")
	public List<CmRelatedGameBean> relatedGames;

	public List<CmRelatedGameBean> getRelatedGames() {
		return relatedGames;
	}
}
