/*
 * Dialog button on a ripple layout whose look is chosen by an integer type. Each type sets a
 * background and creates a new text view, and relayout swaps that view in as the single centered
 * child. The label is kept in `text` so every rebuilt view shows it. It comes from the android
 * "text" attribute (a reference "@id" or a literal) or from setText. setEnabled switches between
 * the type's style and a disabled style, and re-enabling restores from the stored buttonType.
 */
package uilib.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.uilib.R;

import app.page.UiUtils;
import app.util3.TextViewFactory;

public class QDeskTopButton extends QRippleLayout {
    /**
     * Starts at 0, so setButtonByType with any nonzero type passes its equality check on first
     * use.
     */
    public int buttonType;
    public Context context;
    public CharSequence text;
    public TextView contentView;
    public TextView attachedView;

    public QDeskTopButton(Context context) {
        super(context);
        this.context = context;
        setButtonByType(3);
    }

    public QDeskTopButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // A literal value is kept as the label as is; a missing attribute leaves the label null.
        String textId = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "text");
        if (textId != null && textId.startsWith("@")) {
            String subStr = (String) textId.subSequence(1, textId.length());
            try {
                int id = Integer.valueOf(subStr);
                // A reference id that is not positive gives an empty label. A non-numeric
                // reference throws, and the label stays null.
                if (id > 0) {
                    CharSequence text = UiUtils.getStringRes(context, id);
                    this.text = text;
                } else {
                    this.text = "";
                }

            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } else {
            CharSequence text = textId;
            this.text = text;
        }
        // The "buttontype" attribute defaults to 3, the single-button style.
        int type = attrs.getAttributeIntValue("com.tencent.qqpimsecure", "buttontype", 3);
        setButtonByType(type);
    }

    public QDeskTopButton(Context context, int type) {
        super(context);
        this.context = context;
        setButtonByType(type);
    }

    /**
     * Applies the style even when newType equals the current type; setEnabled relies on this to
     * rebuild after showDisabled.
     */
    private void setButtonByTypeUncheck(int newType) {
        this.buttonType = newType;
        switch (newType) {
            case 1: {
                contentView = TextViewFactory.createTextViewWithText("c_black");
                setBackgroundDrawable(UiUtils.getAppDrawable(context, R.drawable.tmps_dialog_button_white_bg_left));
                break;
            }
            case 2: {
                setBackgroundDrawable(UiUtils.getAppDrawable(context, R.drawable.tmps_dialog_button_white_bg_right));
                contentView = new QTextView(UiUtils.getAppContext());
                contentView.setTextSize(16);
                contentView.setTextColor(UiUtils.getAppColor(context, R.color.tmps_uilib_text_green));
                break;
            }
            case 3: {
                setBackgroundDrawable(UiUtils.getAppDrawable(context, R.drawable.tmps_dialog_button_white_bg_one));
                contentView = TextViewFactory.createTextViewWithText("c_black");
                break;
            }
            default: {
                // An unknown type is stored as 3 but gets green text instead of type 3's black.
                // For example, type 7 gives buttonType 3, the one-piece background and "c_green"
                // text.
                this.buttonType = 3;
                setBackgroundDrawable(UiUtils.getAppDrawable(context, R.drawable.tmps_dialog_button_white_bg_one));
                contentView = TextViewFactory.createTextViewWithText("c_green");
                break;
            }
        }

        relayout();
    }

    /**
     * Leaves buttonType untouched, so setEnabled(true) can rebuild the earlier style.
     */
    public void showDisabled() {
        setBackgroundDrawable(UiUtils.getAppDrawable(context, R.drawable.tmps_button_dialog_disable_bg));
        contentView = TextViewFactory.createDisabledToolbarTextView();

        relayout();
    }

    /**
     * Removes the previously attached label and adds the new one, so the button holds one label at
     * a time. The values -2 and 13 are RelativeLayout WRAP_CONTENT and CENTER_IN_PARENT.
     */
    public void relayout() {

        if (contentView != null) {
            contentView.setSingleLine(true);
            contentView.setText(text);
            if (attachedView != null) {
                removeView(attachedView);
            }
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
            params.addRule(13);
            addView(contentView, params);
            attachedView = contentView;
        }
    }

    public int getButtonType() {
        return buttonType;
    }

    public CharSequence getText() {
        return text;
    }

    public void setButtonByType(int newType) {
        if (buttonType == newType)
            return;
        setButtonByTypeUncheck(newType);
    }

    public void setButtonTextColor(int color) {
        // Colors only the label attached now; the next type change or disable builds a new view
        // and drops this color.
        attachedView.setTextColor(color);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Returning early on an unchanged state avoids rebuilding the label needlessly.
        if (isEnabled() == enabled)
            return;

        super.setEnabled(enabled);
        if (enabled)
            setButtonByTypeUncheck(buttonType);
        else
            showDisabled();

    }

    public void setText(int textId) {
        if (textId > 0) {
            CharSequence text = UiUtils.getStringRes(context, textId);
            setText(text);
        }
    }

    public void setText(CharSequence text) {
        // Equal non-null text is skipped, while null is always stored. The stored text also
        // survives later rebuilds, because relayout reads it again.
        if (text != null && text.equals(this.text)) {
            return;
        }

        this.text = text;
        if (attachedView != null) {
            attachedView.setText(text);
        }
    }
}
