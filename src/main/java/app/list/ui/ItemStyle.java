package app.list.ui;

import app.menu.MenuItemBase;

public interface ItemStyle {
    /**
     * Told when the row of item is long-clicked; index is the element (0 for the row).
     */
    void onItemLongClick(MenuItemBase item, int index);
}
