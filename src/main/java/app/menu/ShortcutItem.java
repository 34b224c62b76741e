/*
 * Composite row that reports kind 29 when pinned and 4 otherwise, although its kind field stays 0.
 * Its label comes from the text binder.
 */
package app.menu;

import app.ui.list.TextBinder;

public class ShortcutItem extends CompositeItem{
	
	public boolean pinned;
	
	public TextBinder textSource;
	
	@Override
	public short getKind() {
		if (pinned) {
			return 29;
		}
		return 4;
	}
	
	public CharSequence getLabel() {
		return textSource.getModel().getText();
	}

}
