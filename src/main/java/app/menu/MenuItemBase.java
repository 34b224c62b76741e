/*
 * Base of all menu items. It holds layout bounds, enabled and hidden flags, an icon, a cached icon
 * state, a style, item data and a kind fixed at construction. onPrepare, onLevelChanged and
 * onStateChanged are empty hooks for subclasses to override.
 */
package app.menu;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import app.list.ui.ItemData;
import app.list.ui.ItemStyle;

public abstract class MenuItemBase {

	public boolean enabled = true;
	
	/**
	 * The height bounds default to the layout constants WRAP_CONTENT and FILL_PARENT rather than
	 * to pixel sizes.
	 */
	public int minHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
	
	public int maxHeight = ViewGroup.LayoutParams.FILL_PARENT;
	
	/**
	 * Both width bounds start at -1, the same value as FILL_PARENT.
	 */
	public int minWidth = -1;
	
	public int maxWidth = -1;
	
	public boolean hidden = false;
	
	public Drawable icon;
	
	public CachedIconState iconState;
	
	public final short kind;
	
	public ItemStyle style;
	
	public ItemData itemData;

	public MenuItemBase(short kind) {
		this.kind = kind;
	}
	
	/**
	 * 获取当前item类型
	 */
	public short getKind() {
		// Subclasses can override this getter, as ShortcutItem does, so getKind() and the kind
		// field can differ.
		return kind;
	}
	
	public void onPrepare() {
		// do nothing
	}
	
	public void onLevelChanged(int level) {
		// do nothing
	}
	
	public void onStateChanged(int state) {
		// do nothing
	}

	public ItemData getItemData() {
		return itemData;
	}

	public ItemStyle getStyle() {
		return style;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public int getMinHeight() {
		return minHeight;
	}

	public final int getMaxHeight() {
		return maxHeight;
	}

	public final Drawable getIcon() {
		return icon;
	}

	public int getMinWidth() {
		return minWidth;
	}

	public int getMaxWidth() {
		return maxWidth;
	}

	public CachedIconState getIconState() {
		return iconState;
	}
	
	@Deprecated
	public boolean isHidden() {
		return hidden;
	}
	
}
