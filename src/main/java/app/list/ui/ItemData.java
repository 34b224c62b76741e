package app.list.ui;

import app.menu.MenuItemBase;

public interface ItemData {
    /**
     * Told when the row of item is clicked; position is the element clicked (0 for the row).
     */
    void onItemClick(MenuItemBase item, int position);
}
