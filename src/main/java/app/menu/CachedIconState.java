package app.menu;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.lang.ref.SoftReference;

/**
 * Item state holding an icon through a soft reference, which may be cleared under memory pressure.
 * iconUri is where the list adapter loads the icon from while it is not cached.
 */
public class CachedIconState extends ItemState{
	
	public SoftReference<Drawable> cachedIcon;
	
	public Uri iconUri;
	
	public SoftReference<Drawable> getCachedIcon() {
		return cachedIcon;
	}
	
	/**
	 * True while the soft reference still holds a drawable.
	 */
	public boolean isCached() {
		return cachedIcon != null && cachedIcon.get() != null;
	}

}
