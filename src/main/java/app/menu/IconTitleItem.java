/*
 * Menu item holding a title, a title icon and a checkable flag. It is built with kind 0, and only
 * subclasses or this package can construct it.
 */
package app.menu;

import android.graphics.drawable.Drawable;

public class IconTitleItem extends MenuItemBase{
	
	public Drawable titleIcon;
	public CharSequence title;
	public boolean checkable;
	
	protected IconTitleItem() {
		super((short) 0);
	}

	public Drawable getTitleIcon() {
		return titleIcon;
	}

	public CharSequence getTitle() {
		return title;
	}
	
	public boolean isCheckable() {
		return checkable;
	}
}
