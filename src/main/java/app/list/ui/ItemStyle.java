package app.list.ui;

import app.menu.MenuItemBase;

public interface ItemStyle {
    /**
     * Refreshes the view for item, which sits at index.
     */
    void updateItem(MenuItemBase item, int index);
}
