/*
 * Item state that carries a badge count, read through its one getter.
 */
package app.menu;

public class CountState extends ItemState{
	
	public int badgeCount;
	
	public int getBadgeCount() {
		return badgeCount;
	}
}
