/*
 * Shows a checkbox whose whole look is a background drawable picked by size type: 3 gives the
 * small gray checkbox, 4 the radio selector and any other value the default checkbox selector. The
 * XML constructor reads sizetype from the app namespace and falls back to tmps_checkbox_type
 * (default 1) when it is absent; the one-argument constructor uses type 1.
 */
package uilib.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.tencent.uilib.R;

import app.page.UiUtils;

public class QCheckBox extends QCompoundButton {
    public QCheckBox(final Context context) {
        this(context, 1);
    }

    @Override
    public
    void setBackgroundResource(final int resId) {
        // Resolves resource ids through UiUtils.getDrawable2 instead of the framework lookup.
        this.setBackgroundDrawable(UiUtils.getDrawable2(this.getContext(), resId));
    }

    public
    void setSizeType(final int sizeType) {
        final Context context = this.getContext();
        Drawable drawable;
        if (sizeType == 3) {
            drawable = UiUtils.getAppDrawable(context, R.drawable.tmps_checkbox_small_gray_selector);
        }
        else if (sizeType == 4) {
            drawable = UiUtils.getAppDrawable(context, R.drawable.tmps_radio_selector);
        }
        else {
            drawable = UiUtils.getAppDrawable(context, R.drawable.tmps_checkbox_selector);
        }
        // A null drawable leaves the current background as it was.
        if (drawable != null) {
            this.setBackgroundDrawable(drawable);
        }
    }

    public QCheckBox(final Context context, final int sizeType) {
        super(context);
        this.setSizeType(sizeType);
    }

    public QCheckBox(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        int sizeType = attrs.getAttributeIntValue("com.tencent.qqpimsecure", "sizetype", -1);
        // -1 marks a missing sizetype attribute.
        if (sizeType == -1) {
            final TypedArray attrsArray = context.obtainStyledAttributes(attrs, R.styleable.tmps_QCheckBox);
            if (attrsArray != null) {
                sizeType = attrsArray.getInt(R.styleable.tmps_QCheckBox_tmps_checkbox_type, 1);
                attrsArray.recycle();
            }
        }
        this.setSizeType(sizeType);
    }
}
