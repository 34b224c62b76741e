package app.menu;

import android.view.View;

/**
 * Plain mutable view state for a menu item; no validation is applied to sizes or counts.
 */
public class ItemState {
	
	public boolean visible;
	
	public int count;
	
	public boolean checked;
	
	public int width;
	
	public int height;
	
	public int padding;
	
	public ItemViewListener listener;
	
	/**
	 * Set by ElementBinder.show and cleared once bindView has pushed the state onto the view.
	 */
	public boolean changed;
	
	/**
	 * View.VISIBLE, INVISIBLE or GONE, applied by the element binders.
	 */
	public int visibility = View.VISIBLE;
	
	public boolean enabled = true;
	
	/**
	 * For text elements the style name looked up in StyleIdMap; for other elements their tag.
	 */
	public String key;
	
	public void setChanged(boolean changed) {
		this.changed = changed;
	}
	
	public boolean isChanged() {
		return changed;
	}
	
	public int getVisibility() {
		return visibility;
	}
	
	public boolean isEnabled() {
		return enabled;
	}
	
	public String getKey() {
		return key;
	}
	
	public void setChecked(boolean checked) {
		this.checked = checked;
	}
	
	public int getCount() {
		return count;
	}
	
	public int getWidth() {
		return width;
	}
	
	public boolean isChecked() {
		return checked;
	}
	
	public boolean isVisible() {
		return visible;
	}
	
	public int getPadding() {
		return padding;
	}
	
	public ItemViewListener getListener() {
		return listener;
	}
	
	public int getHeight() {
		return height;
	}
	
	/**
	 * Callback invoked with the clicked item view.
	 */
	public interface ItemViewListener {
		void onItemClick(View view);
	}
}
