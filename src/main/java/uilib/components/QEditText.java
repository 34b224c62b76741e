/*
 * EditText whose background, cursor and padding come from an integer "bgtype", and whose XML text,
 * hint and color references are resolved through UiUtils. Two hooks are exposed: a key listener
 * that runs ahead of the input method in onKeyPreIme, and a callback after every layout pass.
 * onFocusChange acts once per raised focusStylePending flag: the next gain of focus clears
 * compound drawables and restores the selector background.
 */
package uilib.components;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.tencent.uilib.R;

import app.page.UiUtils;
import app.util3.DensityUtils;

public class QEditText extends EditText implements View.OnFocusChangeListener {

    public interface LayoutChangedListener {
        void onLayoutChanged();
    }

    public Context context;
    public boolean focusStylePending = false;
    public LayoutChangedListener layoutChangedListener = null;
    public View.OnKeyListener keyPreImeListener;

    public QEditText(Context context) {
        super(context);
        this.context = context;
        initAttributes(null);
    }

    public QEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initAttributes(attrs);
        // Each value is 0 when the attribute is missing or a literal, which sends it to the
        // fallback branches below.
        int defId = getAttrResId(attrs, "text");
        int hintId = getAttrResId(attrs, "hint");
        int textColor = getAttrResId(attrs, "textColor");
        int textColorHint = getAttrResId(attrs, "textColorHint");
        if (defId > 0) {
            CharSequence text = UiUtils.getStringRes(context, defId);
            setText(text);
        }
        if (hintId > 0) {
            CharSequence hint = UiUtils.getStringRes(context, hintId);
            setHint(hint);
        }
        // Both fallbacks also set 16sp, so only a layout that gives both color references keeps
        // its own text size.
        if (textColor > 0) {
            setTextColor(UiUtils.getColor2(context, textColor));
        } else {
            setTextColor(UiUtils.getAppColor(context, R.color.tmps_uilib_text_black));
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        }
        if (textColorHint > 0) {
            setHintTextColor(UiUtils.getColor2(context, textColorHint));
        } else {
            setHintTextColor(UiUtils.getAppColor(context, R.color.tmps_uilib_text_silver));
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        }

    }

    /**
     * Without attributes, style 0 applies.
     */
    public final void initAttributes(AttributeSet attrs) {
        if (attrs != null) {
            int type = attrs.getAttributeIntValue("com.tencent.qqpimsecure", "bgtype", 0);
            applyBgType(type);
        } else {
            applyBgType(0);
        }
    }

    /**
     * Types 0, 1 and 2 give a visible cursor and the selector background, and 3 removes the
     * background. Other values leave both as they are. Every type gets bottom gravity, 4dp side
     * padding and 7dp bottom padding.
     */
    public final void applyBgType(int type) {
        switch (type) {
            case 1:
            case 0:
                setCursorVisible(true);
                setBackgroundDrawable(UiUtils.getAppDrawable(context, R.drawable.tmps_editext_selector));
                break;
            case 2:
                setCursorVisible(true);
                setBackgroundDrawable(UiUtils.getAppDrawable(context, R.drawable.tmps_editext_selector));
                break;
            case 3:
                setBackgroundDrawable(null);
                break;
        }
        setGravity(Gravity.BOTTOM);
        setPadding(DensityUtils.dipToPx(context, 4f), 0, DensityUtils
                .dipToPx(context, 4f), DensityUtils.dipToPx(context, 7f));
    }

    /**
     * Parses "@" plus a decimal id the same way as the helper in QComplexEditextTable; anything
     * else gives 0.
     */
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
                e.printStackTrace();
            }
        }
        return 0;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only a gain of focus with the flag raised changes anything, and the flag is cleared so
        // the restore runs once.
        if (hasFocus) {
            if (!focusStylePending) {
                return;
            }
            focusStylePending = false;
            setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            setBackgroundDrawable(UiUtils.getAppDrawable(context, R.drawable.tmps_editext_selector));
        }
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // The superclass always runs; when a listener is set, its answer replaces the superclass
        // result.
        boolean handled = super.onKeyPreIme(keyCode, event);
        if (keyPreImeListener != null) {
            handled = keyPreImeListener.onKey(this, keyCode, event);
        }
        return handled;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right,
                         int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Called after every layout pass, whether or not the bounds changed.
        if (layoutChangedListener != null) {
            layoutChangedListener.onLayoutChanged();
        }
    }

    public void setLayoutChangedListener(LayoutChangedListener listener) {
        layoutChangedListener = listener;
    }

    public void setOnKeyPreImeListener(OnKeyListener l) {
        keyPreImeListener = l;
    }

    /**
     * Java chooses this overload only for a long argument, because an int argument picks
     * TextView's setText(int). Negative values are ignored, 0 is passed on, and the value is cast
     * to int.
     */
    public void setText(long textId) {
        if (textId < 0)
            return;

        CharSequence text = UiUtils.getStringRes(getContext(), (int) textId);
        setText(text);
    }
}
