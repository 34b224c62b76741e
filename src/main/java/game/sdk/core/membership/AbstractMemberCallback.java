/*
 * Base membership callback whose isAvailable answers false, so subclasses need only implement
 * onMemberInfo.
 */
package game.sdk.core.membership;

public abstract class AbstractMemberCallback implements MembershipCallback {
	@Override
	public boolean isAvailable() {
		return false;
	}
}
