package app.menu;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import app.ui.list.ElementBinder;
import app.ui.list.SpacerBinder;

/**
 * Item built from an array of element binders plus an optional spacer source.
 */
public class CompositeItem extends MenuItemBase {

	public ElementBinder[] items;
	
	public SpacerBinder bitmapSource;
	
	/**
	 * Rows built for one model id bind only models with the same id (ElementViewFactory).
	 */
	public int modelId;
	
	public ElementClickListener elementClickListener;
	
	/**
	 * Told which element of the row was clicked; the id is ElementItemView.toResId of its slot.
	 */
	public interface ElementClickListener {
		void onElementClick(MenuItemBase item, int elementId);
	}
	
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
		// With no spacer source, or a cached icon that is not a bitmap, null is returned.
		Drawable drawable = getDrawable();
		if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		return null;
	}
	
	public Drawable getDrawable() {
		// With no spacer source there is no drawable, and null is returned.
		if (bitmapSource != null) {
			CachedIconState spec = bitmapSource.getSpec();
			if (spec != null && spec.isCached()) {
				return spec.getCachedIcon().get();
			}
		}
		return null;
	}

	public ElementBinder[] getItems() {
		return items;
	}

	public int getModelId() {
		return modelId;
	}

	public ElementClickListener getElementClickListener() {
		return elementClickListener;
	}
}
