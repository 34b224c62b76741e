/*
 * Hosts an inflated layout that holds a header text view and an edit text, and adds it to this
 * linear layout at full width. When XML attributes are given, construction applies the android
 * "text" and "hint" references and a custom "bgtype" integer, which picks between a read-only
 * style with an arrow and a plain editable style. Only the attribute constructor installs the
 * focus listener, which swaps the wrapper background between focus and default drawables. Setters
 * take either a resource id, which is ignored unless positive, or a char sequence.
 */
package uilib.components;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.uilib.R;

import app.page.UiUtils;

public class QComplexEditextTable extends QLinearLayout {
    /**
     * Wrapper inflated from the layout; setInputType and the focus listener both change its
     * background.
     */
    public QLinearLayout tableLayout;
    public QTextView headerView;
    public QEditText editText;

    public QComplexEditextTable(Context context) {
        super(context);
        initViews(context, null);
    }

    public final void initViews(Context context, AttributeSet attrs) {
        // Inflated with no parent, so the layout params given at addView below decide its size.
        tableLayout = (QLinearLayout) UiUtils.inflateAppView(R.layout.tmps_layout_complex_table, null);
        headerView = (QTextView) tableLayout.findViewById(R.id.comEditTextTip);
        editText = (QEditText) tableLayout.findViewById(R.id.comEditTextContent);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(tableLayout, params);
        // The one-argument constructor passes null here, so only the views are set up and the
        // input style is left as inflated.
        if (attrs != null) {
            // getAttrResId yields 0 for a missing, literal or non-numeric value, so the > 0 checks
            // below skip those attributes.
            int textId = getAttrResId(attrs, "text");
            int hintId = getAttrResId(attrs, "hint");
            if (textId > 0) {
                CharSequence text = UiUtils.getStringRes(context, textId);
                headerView.setText(text);
            }
            if (hintId > 0) {
                CharSequence hint = UiUtils.getStringRes(context, hintId);
                editText.setHint(hint);
            }
            // A missing "bgtype" reads as 0, which selects the editable style.
            int inputStyle = attrs.getAttributeIntValue("com.tencent.qqpimsecure", "bgtype", 0);
            setInputType(inputStyle);
        }
    }

    public QEditText getEditText() {
        return editText;
    }

    public String getEditTextValue() {
        return editText.getText().toString();
    }

    public String getHeaderValue() {
        return headerView.getText().toString();
    }

    public QTextView getHeaderView() {
        return headerView;
    }

    public void setEditTextHint(CharSequence hint) {
        editText.setHint(hint);
    }

    public void setEditTextHint(int id) {
        if (id > 0) {
            CharSequence text = UiUtils.getStringRes(context, id);
            setEditTextHint(text);
        }
    }

    public void setEditTextValue(int id) {
        if (id > 0) {
            CharSequence text = UiUtils.getStringRes(context, id);
            setEditTextValue(text);
        }
    }

    public void setEditTextValue(CharSequence v) {
        editText.setText(v);
    }

    public void setHeaderValue(int id) {
        if (id > 0) {
            CharSequence text = UiUtils.getStringRes(context, id);
            setHeaderValue(text);
        }
    }

    public void setHeaderValue(CharSequence text) {
        headerView.setText(text);
    }

    /**
     * Only 1 and 0 have an effect; any other value leaves the views unchanged. Style 0 restores
     * focus and clears the arrow, but it keeps whatever wrapper background style 1 set.
     */
    public void setInputType(int v) {
        switch (v) {
            case 1:
                editText.setFocusable(false);
                // While the edit text is unfocusable, the focus listener keeps the default
                // drawable, so this selector background is replaced only if focus events still
                // arrive.
                tableLayout.setBackgroundDrawable(UiUtils.getAppDrawable(context, R.drawable.tmps_editext_selector));
                Drawable rightArrow = UiUtils.getAppDrawable(context, R.drawable.tmps_textview_arrow_selector);
                editText.setCompoundDrawablesWithIntrinsicBounds(null, null, rightArrow, null);
                break;
            case 0:
                editText.setFocusable(true);
                editText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                break;
        }
    }

    public QComplexEditextTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
        // The listener needs editText, so it must be bound after initViews has run.
        bindFocusListener();
    }

    public final int getAttrResId(AttributeSet attr, String attrName) {
        final String appns = "http://schemas.android.com/apk/res/android";
        String resIdStr = attr.getAttributeValue(appns, attrName);
        if (resIdStr != null && resIdStr.startsWith("@")) {
            String subStr = (String) resIdStr
                    .subSequence(1, resIdStr.length());
            try {
                int id = Integer.valueOf(subStr);
                return id;
            } catch (NumberFormatException e) {
                // The parse failure is only printed, and the code falls through to return 0.
                e.printStackTrace();
            }
        }
        return 0;
    }

    public final void bindFocusListener() {
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Both conditions are required, so a view made unfocusable by input style 1 always
                // shows the default background.
                if (hasFocus && v.isFocusable()) {
                    tableLayout.setBackgroundDrawable(UiUtils.getAppDrawable(context, R.drawable.tmps_editext_focus));
                } else {
                    tableLayout.setBackgroundDrawable(UiUtils.getAppDrawable(context, R.drawable.tmps_editext_default));
                }
            }
        });
    }
}
