package app.menu;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import app.ui.list.ElementBinder;
import app.ui.list.SpacerBinder;

/**
 * Item built from an array of element binders plus an optional spacer source.
 */
public class CompositeItem extends MenuItemBase {

	public ElementBinder[] items;
	
	public SpacerBinder bitmapSource;
	
	protected CompositeItem(){
		super((short) 0);
	}
	
	@Override
	public void onPrepare() {
		// Null slots are skipped, but items itself must be set before onPrepare or this loop
		// throws.
		for (int i = 0; i < items.length; i ++) {
			ElementBinder item = items[i];
			if (item != null) {
				item.show();
			}
		}
	}
	
	public Bitmap getBitmap() {
		// With no spacer source there is no bitmap, and null is returned.
		if (bitmapSource != null) {
			bitmapSource.getSpec();
			throw null;
		}
		return null;
	}
	
	public Drawable getDrawable() {
		// With no spacer source there is no drawable, and null is returned.
		if (bitmapSource != null) {
			bitmapSource.getSpec();
			throw null;
		}
		return null;
	}

	public ElementBinder[] getItems() {
		return items;
	}
}
