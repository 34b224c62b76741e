/*
 * Text view styled as an input field: bottom-centered text in the input text appearance. The
 * attribute constructor also applies a 70dp minimum height, 24dp bottom padding, no background and
 * no compound drawables, and it resolves an android "text" reference. A reference that does not
 * parse is skipped silently. The one-argument constructor sets only the appearance and gravity.
 * setBackgroundResource loads drawables through UiUtils and ignores negative ids.
 */
package uilib.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import com.tencent.uilib.R;

import app.page.UiUtils;
import app.util3.DensityUtils;

/**
 * 文本输入框
 */
public class QEditextTable extends QTextView {
    public Context context;

    public QEditextTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setGravity(Gravity.CENTER | Gravity.BOTTOM);
        // "bgtype" defaults to 1 here, unlike QEditText's 0.
        int type = attrs.getAttributeIntValue("com.tencent.qqpimsecure", "bgtype", 1);
        applyBgStyle(type);
        UiUtils.setTextAppearance(context, this, R.style.tmps_F_Input_Normal);
        String textId = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "text");
        // No positive-id check is made, so any numeric reference is passed to getStringRes.
        if (textId != null && textId.startsWith("@")) {
            String subStr = (String) textId.subSequence(1, textId.length());
            try {
                int id = Integer.valueOf(subStr);
                CharSequence text = UiUtils.getStringRes(context, id);
                setText(text);
            } catch (NumberFormatException e) {
            }
        }
    }

    /**
     * Applies the same size, padding and cleared drawables for every type passed.
     */
    public final void applyBgStyle(int type) {
        setMinHeight(DensityUtils.dipToPx(context, 70f));
        setPadding(0, 0, 0, DensityUtils.dipToPx(context, 24f));
        setBackgroundDrawable(null);
        setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }

    public QEditextTable(Context context) {
        super(context);
        this.context = context;
        UiUtils.setTextAppearance(context, this, R.style.tmps_F_Input_Normal);
        setGravity(Gravity.CENTER | Gravity.BOTTOM);
    }

    @Override
    public void setBackgroundResource(int id) {
        // Negative ids are ignored; 0 still goes on to getDrawable2.
        if (id < 0) return;
        setBackgroundDrawable(UiUtils.getDrawable2(context, id));
    }

    public void setBGType(int type) {
        applyBgStyle(type);
    }
}
