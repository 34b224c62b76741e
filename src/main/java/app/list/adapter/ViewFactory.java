/*
 * Makes a row view for an item; returning null lets ListAdapter use its default view.
 */
package app.list.adapter;

import android.view.View;

import app.menu.MenuItemBase;

public interface ViewFactory {
    View createView(MenuItemBase item);
}
