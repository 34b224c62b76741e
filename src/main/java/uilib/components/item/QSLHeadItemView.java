package uilib.components.item;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.list.ui.ItemStyleConfig;
import app.menu.IconTitleItem;
import app.menu.MenuItemBase;

/**
 * Section head row of a list (item kind 39): an optional icon and the section title.
 */
public class QSLHeadItemView extends QAbsListRelativeItem<MenuItemBase> {
    public ImageView iconView;
    public TextView titleView;

    public QSLHeadItemView(Context context) {
        super(context);
    }

    @Override
    public void bindContent(MenuItemBase item) {
        if (item instanceof IconTitleItem) {
            IconTitleItem head = (IconTitleItem) item;
            titleView.setText(head.getTitle());
            setLocation1Content(iconView, head.getTitleIcon(), null, head.getIconState());
        }
    }

    @Override
    public View createIconView() {
        iconView = new ImageView(getContext());
        return iconView;
    }

    @Override
    public ImageView getIconView() {
        return iconView;
    }

    @Override
    public View createTitleView() {
        titleView = ItemStyleConfig.getInstance().newTitleView();
        return titleView;
    }
}
