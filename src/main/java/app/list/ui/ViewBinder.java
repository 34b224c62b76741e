package app.list.ui;

import app.menu.MenuItemBase;

/**
 * Binds a data item to a view.
 */
public interface ViewBinder<T extends MenuItemBase> {
    /**
     * ListAdapter.getView calls this each time the view is shown or recycled.
     */
    void bind(T item);
}
