/*
 * Base for one element of a composite list row: viewType picks the widget, layoutInfo gives its
 * size, and visible decides whether a click listener is attached.
 */
package app.ui.list;

import android.view.View;

import app.menu.ItemState;

public abstract class ElementBinder {
    public int viewType;
    public ItemState layoutInfo;
    public boolean visible;

    public boolean getVisible() {
        return visible;
    }

    public abstract void show();

    public abstract void bindView(final View view);
}
