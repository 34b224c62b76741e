/*
 * Contract for a membership pay view; the PayOrder and MemberStatus constructors keep none of
 * their arguments.
 */
package game.sdk.core.membership;

import android.app.Activity;

public interface MemberView {
	void attachTo(Activity activity);

	void showPay(PayOrder payOrder, MemberStatus memberStatus);

	boolean isReady();

	void dismiss();

	class PayOrder {
		public PayOrder(String op) {}
	}

	class MemberStatus {
		public MemberStatus(boolean available, long expiresTime, String level) {}
	}
}
