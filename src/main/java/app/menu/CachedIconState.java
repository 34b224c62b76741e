package app.menu;

import android.graphics.drawable.Drawable;

import java.lang.ref.SoftReference;

/**
 * Item state holding an icon through a soft reference, which may be cleared under memory pressure.
 */
public class CachedIconState extends ItemState{
	
	public SoftReference<Drawable> getCachedIcon() {
		throw null;
	}
	
	public boolean isCached() {
		throw null;
	}

}
