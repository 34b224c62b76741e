/*
 * Holds two process-wide lists of marker-interface listeners, each guarded by its own lock object,
 * so activity and banner registrations do not block each other.
 */
package game.sdk.core.membership;

import java.util.LinkedList;
import java.util.List;

public class ListenerRegistry {
	public static final List<ActivityListener> activityListeners;
	public static final List<BannerListener> bannerListeners;
	public static final Object activityLock;
	public static final Object bannerLock;

	public static void addActivityListener(ActivityListener listener) {
		synchronized(activityLock) {
			activityListeners.add(listener);
		}
	}

	public static void addBannerListener(BannerListener listener) {
		synchronized(bannerLock) {
			bannerListeners.add(listener);
		}
	}

	public interface ActivityListener {

	}

	public interface BannerListener {

	}

	static {
		// The lists are built in a static block, so they exist before any add call.
		activityListeners = new LinkedList();
		bannerListeners = new LinkedList();
		activityLock = new Object();
		bannerLock = new Object();
	}
}
