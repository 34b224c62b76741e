/*
 * Relative layout that forwards dismiss, focus and outside-touch settings to the PopupWindow in
 * popupWindow; these setters need that field assigned first, which the constructor does not do.
 */
package uilib.components;

import android.widget.PopupWindow;

import app.page.UiUtils;

public class QInfoBar extends QRelativeLayout
{
    public PopupWindow popupWindow;

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        popupWindow.setOnDismissListener(listener);
    }

    @Override
    public void setFocusable(boolean focusable) {
        // Overrides View.setFocusable so the flag goes to the popup instead of this view.
        popupWindow.setFocusable(focusable);
    }

    public void setOutsideTouchable(boolean touchable) {
        popupWindow.setOutsideTouchable(touchable);
    }

    public void setCloseTipsEnable(boolean enable)
    {

    }

    protected QInfoBar()
    {
        super(UiUtils.getAppContext());
    }
}
