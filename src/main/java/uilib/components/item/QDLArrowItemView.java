/*
 * Row that shows an icon, a title and an optional subtitle from a DelegatedCaptionItem, with an
 * arrow image as its right-hand content block. Its views come from the base creation hooks during
 * construction. bindContent casts the item, so the row must be bound with a DelegatedCaptionItem
 * or the cast fails.
 */
package uilib.components.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.uilib.R;

import app.page.UiUtils;
import app.menu.MenuItemBase;
import app.menu.DelegatedCaptionItem;
import app.menu.TextualState;
import app.list.ui.ItemStyleConfig;

/**
 * A cell with one icon, two lines of text and one icon
 */
public class QDLArrowItemView extends QAbsListRelativeItem {
    /**
     * Set by the creation hooks during the base constructor; declared without initializers so
     * those values survive.
     */
    public TextView titleView;
    public TextView subtitleView;
    public TextView endView2;
    public ImageView iconView;

    public QDLArrowItemView(Context context) {
        super(context);
    }

    public QDLArrowItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bindContent(MenuItemBase itemBase) {
        DelegatedCaptionItem item = (DelegatedCaptionItem) itemBase;
        bindArrowItem(item);
        // The subtitle line shows the model's subtitle and is hidden when there is none.
        TextualState model = item.source.getModel();
        setTextOrGone(subtitleView, model.getSubtitle());
    }

    public void bindArrowItem(DelegatedCaptionItem item) {
        // Icon source priority and hiding are handled by setLocation1Content.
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
    public View createEndView() {
        // The end view is created here but given no content in this class.
        endView2 = ItemStyleConfig.getInstance().newEndView();
        return endView2;
    }

    @Override
    public View createContentView() {
        ImageView arrow = new ImageView(getContext());

        arrow.setImageDrawable(UiUtils.getAppDrawable(getContext(), R.drawable.tmps_common_list_arrow));

        return arrow;
    }

    @Override
    public RelativeLayout.LayoutParams createContentParams() {
        // createIconParams reuses these params, so the leading icon becomes a square of the
        // configured icon size.
        return new RelativeLayout.LayoutParams(ItemStyleConfig.getInstance().getIconSize(), ItemStyleConfig.getInstance().getIconSize());
    }
}
