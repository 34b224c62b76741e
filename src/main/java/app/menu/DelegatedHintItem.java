/*
 * Composite row whose label is read fresh from its source binder's text model on every call.
 */
package app.menu;

import app.ui.list.TextBinder;

public class DelegatedHintItem extends CompositeItem {
	
	public TextBinder source;

	public CharSequence getLabel() {
		return source.getModel().getText();
	}

}
