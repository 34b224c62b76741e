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
