/*
 * Item state for a clickable entry: an icon, text, a priority, an arbitrary tag, a selected flag
 * and the click listener. Each is a public field with a matching getter.
 */
package app.menu;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ClickableItemState extends ItemState{

	public Drawable icon;
	
	public CharSequence text;
	
	public int priority;
	
	public Object tag;
	
	public boolean selected;
	
	public View.OnClickListener clickListener;
	
	public CharSequence getText() {
		return text;
	}
	
	public boolean isSelected() {
		return selected;
	}
	
	public Object getTag() {
		return tag;
	}
	
	public View.OnClickListener getClickListener() {
		return clickListener;
	}
	
	public Drawable getIcon() {
		return icon;
	}
	
	public int getPriority() {
		return priority;
	}
}
