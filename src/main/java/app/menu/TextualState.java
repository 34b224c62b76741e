package app.menu;

/**
 * Item state exposing a text, subtitle, key and priority.
 */
public class TextualState extends ItemState{
	
	public CharSequence text;
	
	public CharSequence subtitle;
	
	/**
	 * Above 0 the text is shown in bold.
	 */
	public int priority;
	
	public CharSequence getText() {
		return text;
	}
	
	public CharSequence getSubtitle() {
		return subtitle;
	}
	
	@Override
	public String getKey() {
		return key;
	}
	
	public int getPriority() {
		return priority;
	}
}
