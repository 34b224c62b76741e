package app.list.ui;

import app.menu.MenuItemBase;

public interface ItemData {
    /**
     * Fills this view from item; adapterPosition is the item's adapter row.
     */
    void bindItem(MenuItemBase item, int adapterPosition);
}
