package app.menu;

/**
 * Item state exposing a badge count.
 */
public class CountState extends ItemState{
	
	public int getBadgeCount() {
		throw null;
	}
}
