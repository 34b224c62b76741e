package app.util3;

import android.content.Context;
import android.view.View;

import uilib.components.item.QSLHeadItemView;

import app.menu.MenuItemBase;
import app.ui.list.ElementViewFactory;

/**
 * Chooses the view type for a menu entry from its kind.
 */
public class ItemViewFactory {
    /**
     * data must not be null, because getKind() is called on it before anything else. Each call
     * returns a new view; nothing is cached or reused.
     */
    public static View createItemView(Context context, MenuItemBase data) {
        View view = null;
        // kind 39 is shown as a head item, every other kind by the element factory
        if(data.getKind() != 39)
        {
            view = ElementViewFactory.create(context, data);
        } else {
            QSLHeadItemView hItem = new QSLHeadItemView(context);
            view = hItem;
        }
        return view;
    }
}
