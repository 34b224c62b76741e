/*
 * Keeps one shared, ordered list of no-argument listeners and calls each one on demand; adding,
 * clearing and notifying all lock the registry instance, so those three never interleave.
 */
package game.sdk.core.callback;

import java.util.ArrayList;
import java.util.List;

public class CallbackRegistry {
	public List<CallbackListener> listeners = new ArrayList<>();

	public static CallbackRegistry getInstance() {
		return CallbackRegistryHolder.getInstance();
	}

	public static final class CallbackRegistryHolder {
		public static final CallbackRegistry INSTANCE = new CallbackRegistry();

		public static CallbackRegistry getInstance() {
			return INSTANCE;
		}
	}

	public synchronized void addListener(CallbackListener listener) {
		// Null and already-present listeners are skipped, so adding the same listener twice leaves
		// only one entry.
		if(listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public synchronized void clear() {
		listeners.clear();
	}

	public synchronized void notifyListeners() {
		for (CallbackListener listener: listeners) {
			if (listener != null) {
				listener.onEvent();
			}
		}
	}

	public interface CallbackListener {
		void onEvent();
	}
}
