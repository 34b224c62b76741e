package app.dispatch;

import android.graphics.Bitmap;

/**
 * 内存缓存接口
 * 
 */
public interface Cache2 {

	/**
	 * Retrieve an image for the specified {@code key} or {@code null}.
	 */
	Bitmap get(String key);

	/**
	 * Store an image in the cache for the specified {@code key}.
	 */
	void put(String key, Bitmap bitmap);

	/**
	 * Clears the cache.
	 */
	void clear();

	/**
	 * Interface fields are implicitly static and final, so initialize() runs once when Cache2 is
	 * first initialized.
	 */
	boolean initialized = initialize();

	public static boolean initialize() {
		// A cache which does not store any values.
		new Cache2() {
			@Override
			public Bitmap get(String key) {
				return null;
			}

			@Override
			public void put(String key, Bitmap bitmap) {
			}

			@Override
			public void clear() {}

		};
		return true;
	}
}
