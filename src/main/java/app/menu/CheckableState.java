package app.menu;

/**
 * Item state exposing a toggle flag and a level.
 */
public class CheckableState extends ItemState{
	
	public boolean isToggled() {
		throw null;
	}
	
	public int getLevel() {
		throw null;
	}
}
