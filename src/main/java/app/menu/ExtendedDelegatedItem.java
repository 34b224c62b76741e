/*
 * Composite row that reads its label from a text binder's model and its flag from a check box
 * binder's checked state, both on each call.
 */
package app.menu;

import app.ui.list.CheckBoxBinder;
import app.ui.list.TextBinder;

public class ExtendedDelegatedItem extends CompositeItem{
	
	public TextBinder textSource;
	
	public CheckBoxBinder flagSource;
	
	public CharSequence getLabel() {
		return textSource.getModel().getText();
	}
	
	public boolean isFlagged() {
		return flagSource.getModel().isChecked();
	}
}
