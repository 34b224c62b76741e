/*
 * Row showing an icon, a title and an optional subtitle from a DelegatedHintItem, with an
 * end-style text view as its right-hand content block. Binding casts the item, so only
 * DelegatedHintItem instances can be bound.
 */
package uilib.components.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.menu.MenuItemBase;
import app.menu.DelegatedHintItem;
import app.menu.TextualState;
import app.list.ui.ItemStyleConfig;

/**
 * A cell with one icon and two lines of text
 */
public class QDLTextItemView extends QAbsListRelativeItem {
    /**
     * Assigned by the creation hooks during the base constructor; declared without initializers,
     * so those values survive.
     */
    public TextView titleView;
    public TextView subtitleView;
    public TextView endView4;
    public ImageView iconView;

    public QDLTextItemView(Context context) {
        super(context);
    }

    public QDLTextItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bindContent(MenuItemBase itemBase) {
        DelegatedHintItem item = (DelegatedHintItem) itemBase;
        bindTextItem(item);
        // The subtitle hides itself when the model has none.
        TextualState model = item.source.getModel();
        setTextOrGone(subtitleView, model.getSubtitle());
    }

    public void bindTextItem(DelegatedHintItem item) {
        setLocation1Content(iconView, item.getDrawable(), item.getBitmap(), item.getIconState());

        titleView.setText(item.getLabel());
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

    @Override
    public View createSubtitleView() {
        subtitleView = ItemStyleConfig.getInstance().newSubtitleView();
        return subtitleView;
    }

    @Override
    public View createContentView() {
        // The end-style view serves as the content block, so the base wraps it and pins it to the
        // right; this class sets no text on it.
        endView4 = ItemStyleConfig.getInstance().newEndView();
        return endView4;
    }

    @Override
    public RelativeLayout.LayoutParams createContentParams() {
        // createIconParams reuses these params, sizing the leading icon to the configured item
        // size.
        return new RelativeLayout.LayoutParams(ItemStyleConfig.getInstance().getItemSize(), ItemStyleConfig.getInstance().getItemSize());
    }
}
