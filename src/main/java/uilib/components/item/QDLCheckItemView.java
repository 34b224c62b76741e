/*
 * Row showing an icon, a title, an optional subtitle and a checkbox on the right, bound to an
 * ExtendedDelegatedItem whose flag drives the box. bind goes through the base bind and then always
 * installs the row click listener. A click anywhere toggles the flag via onClick, updates the box
 * and then forwards to the base click handling. The box itself takes no focus or clicks, which
 * leaves the row to handle them.
 */
package uilib.components.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import uilib.components.QCheckBox;

import app.util3.DensityUtils;
import app.menu.MenuItemBase;
import app.menu.ExtendedDelegatedItem;
import app.menu.TextualState;
import app.list.ui.ItemStyleConfig;

/**
 * A cell with one icon, two lines of text and one CheckBox
 */
public class QDLCheckItemView extends QAbsListRelativeItem {
    public TextView titleView;
    public TextView subtitleView;
    public ImageView iconView;
    public TextView endView3;
    public QCheckBox checkBox;

    public QDLCheckItemView(Context context) {
        super(context);
    }

    public QDLCheckItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bind(MenuItemBase itemBase) {
        // Casts first, so binding any other item type fails here.
        ExtendedDelegatedItem item = (ExtendedDelegatedItem) itemBase;
        bindCheckItem(item);
    }

    public void bindCheckItem(ExtendedDelegatedItem item) {
        super.bind(item);
        // Set again after super.bind, which drops the listener for disabled items without data, so
        // every bound item gets the listener.
        setOnClickListener(this);
    }

    @Override
    public void bindContent(MenuItemBase itemBase) {
        ExtendedDelegatedItem item = (ExtendedDelegatedItem) itemBase;
        bindCheckItemContent(item);
        // Runs inside super.bind, after the icon and text, so the box shows the current flag.
        checkBox.setChecked(item.isFlagged());
    }

    public void bindCheckItemContent(ExtendedDelegatedItem item) {
        setLocation1Content(iconView, item.getDrawable(), item.getBitmap(), item.getIconState());

        titleView.setText(item.getLabel());
        TextualState model = item.textSource.getModel();
        setTextOrGone(subtitleView, model.getSubtitle());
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
    public View createEndView() {
        endView3 = ItemStyleConfig.getInstance().newEndView();
        return endView3;
    }

    @Override
    public void onClick(View v) {
        // A row click flips the flag, shows it on the box, then reports the click.
        ExtendedDelegatedItem checkItem = (ExtendedDelegatedItem) item;
        checkItem.flagSource.getModel().setChecked(!checkItem.isFlagged());
        // The box reads isFlagged back rather than the computed value, so it shows whatever the
        // item reports after the change.
        checkBox.setChecked(checkItem.isFlagged());
        super.onClick(v);
    }

    @Override
    public View createContentView() {
        RelativeLayout checkWrapper = new RelativeLayout(getContext());

        checkBox = new QCheckBox(getContext());
        checkBox.setId(5);
        // Not focusable or clickable, so touches reach the row's own listener.
        checkBox.setFocusable(false);
        checkBox.setClickable(false);
        // A 20dp square box inside its wrapper.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(DensityUtils.dpToPx(getContext(), 20.0F), DensityUtils.dpToPx(getContext(), 20.0F));
        checkWrapper.addView(checkBox, lp);
        return checkWrapper;
    }

    @Override
    public RelativeLayout.LayoutParams createContentParams() {
        // createIconParams reuses these params, sizing the leading icon to the configured item
        // size.
        return new RelativeLayout.LayoutParams(ItemStyleConfig.getInstance().getItemSize(), ItemStyleConfig.getInstance().getItemSize());
    }
}
