/*
 * A bindable row view that exposes the ImageView that ListAdapter fills with the item's icon.
 */
package app.list.ui;

import android.widget.ImageView;

import app.menu.MenuItemBase;

public interface ListItem<T extends MenuItemBase> extends ViewBinder<T> {
    ImageView getIconView();
}
