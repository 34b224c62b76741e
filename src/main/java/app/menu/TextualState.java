package app.menu;

/**
 * Item state exposing a subtitle, key and priority.
 */
public class TextualState extends ItemState{
	
	public CharSequence getSubtitle() {
		throw null;
	}
	
	public String getKey() {
		throw null;
	}
	
	public int getPriority() {
		throw null;
	}
}
