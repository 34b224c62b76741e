/*
 * Item state that adds a toggled flag and an integer level, each with a getter.
 */
package app.menu;

public class CheckableState extends ItemState{
	
	public boolean toggled;
	
	public int level;
	
	public boolean isToggled() {
		return toggled;
	}
	
	public int getLevel() {
		return level;
	}
}
