package app.menu;

/**
 * Item state exposing focusable and dismissable flags.
 */
public class FlagPairState extends ItemState{
	
	public boolean isFocusable() {
		throw null;
	}
	
	public boolean isDismissable() {
		throw null;
	}
	
}
