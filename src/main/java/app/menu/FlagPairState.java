package app.menu;

/**
 * Item state exposing focusable and dismissable flags: a focusable check box toggles itself when
 * clicked; a dismissable one is shown unchecked whatever its checked flag says.
 */
public class FlagPairState extends ItemState{
	
	public boolean focusable = true;
	
	public boolean dismissable;
	
	public boolean isFocusable() {
		return focusable;
	}
	
	public boolean isDismissable() {
		return dismissable;
	}
	
}
