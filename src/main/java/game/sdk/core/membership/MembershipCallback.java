/*
 * Receives the membership fields that MemberInfoLoader extracts from a successful reply.
 */
package game.sdk.core.membership;

public interface MembershipCallback {
	void onMemberInfo(boolean mix, boolean vipType, int userId, long expired);

	boolean isAvailable();
}
