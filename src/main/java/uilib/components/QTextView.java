/*
 * A TextView that takes a named text style, either from an XML attribute or a setter, and resolves
 * its text, hint and style attributes through UiUtils when inflated from XML. The XML constructor
 * applies the style first, then replaces text and hint with strings looked up by the parsed
 * resource id, and then may apply the selector background, arrow and padding. setTextStyleByName
 * records the applied id in styleId so that an equal style is not applied twice. Every setText
 * first settles a process-wide guard mode that decides whether some exceptions are swallowed.
 */
package uilib.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.StyleRes;

import com.tencent.uilib.R;

import app.page.UiUtils;
import app.util3.DensityUtils;
import app.util3.StyleIdMap;
import app.timing.PerfTracker;

public class QTextView extends TextView {
    /**
     * -1 means no named style has been applied yet; setTextStyleByName compares against this value
     * to skip reapplying the same style.
     */
    public int styleId = -1;
    @Deprecated
    public QTextView(Context context, String styleName) {
        super(context);
        setTextStyleByName(styleName);
    }

    public QTextView(Context context) {
        super(context);
    }

    @Override
    public boolean post(Runnable action) {
        // The Runnable is wrapped by PerfTracker.wrapWithTiming before it is queued; the result is
        // whatever View.post returns for the wrapped Runnable.
        return super.post(PerfTracker.wrapWithTiming(action, this));
    }

    public void setStyle(@StyleRes int styleId) {
        // setTextAppearance(int) exists only from API 23; older releases need the overload that
        // takes a Context.
        if (Build.VERSION.SDK_INT >= 23) {
            setTextAppearance(styleId);
        } else {
            setTextAppearance(getContext(), styleId);
        }
    }

    public void setTextColorResource(int res) {
        setTextColor(getResources().getColorStateList(res));
    }

    @Deprecated
    public void setTextStyleByName(String styleName) {
        int id = StyleIdMap.getStyleId(styleName);
        if (id == -1) {
            // An unknown name fails loudly instead of leaving the view unstyled, so any caller
            // passing names from XML or a setter can throw here.
            throw new RuntimeException("unsupported style name:" + styleName);
        }
        if (styleId != id) {
            styleId = id;
            UiUtils.setTextAppearance(getContext(), this, styleId);
            // Shadow attributes are read separately and applied with setShadowLayer; the indexes 0
            // to 3 used below follow the order of this array.
            TypedArray arr = getContext().obtainStyledAttributes(id, new int[]{
                    android.R.attr.shadowColor,
                    android.R.attr.shadowDx,
                    android.R.attr.shadowDy,
                    android.R.attr.shadowRadius
            });
            int shadowColor = arr.getColor(0, 0);
            float shadowDx = arr.getFloat(1, 0);
            float shadowDy = arr.getFloat(2, 0);
            float shadowRadius = arr.getFloat(3, 0);
            arr.recycle();

            // A shadow color of 0, which is also the default when the style defines none, leaves
            // any existing shadow layer untouched.
            if (shadowColor != 0) {
                setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
            }
        }
    }

    /**
     * 异常保护的flag, 为1时setText会捕获部分异常以避免crash
     */
    @Deprecated
    public static int sTextGuardMode = -1;

    public static void detectTextGuard() {
        // The mode is decided once per process: -1 means not yet detected, and after that the
        // stored 0 or 1 is kept.
        if (sTextGuardMode != -1) {
            return;
        }

        if (!UiUtils.isReady() && Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN_MR1) {
            sTextGuardMode = 1;
        } else {
            sTextGuardMode = 0;
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        detectTextGuard();

        // In guard mode 1, only StringIndexOutOfBoundsException and NumberFormatException from
        // TextView are caught, and the text keeps whatever state super.setText left it in.
        if (sTextGuardMode == 1) {
            try {
                super.setText(text, type);
            } catch (StringIndexOutOfBoundsException | NumberFormatException e) {
                // 崩溃保护
                e.printStackTrace();
            }
        } else {
            super.setText(text, type);
        }
    }

    public QTextView(Context context, AttributeSet attr) {
        super(context, attr);

        // A style given with the custom-namespace styletype attribute wins; the styleable
        // tmps_style_type attribute is read only when styletype is empty.
        String styleAttr = getAttrString(attr, "com.tencent.qqpimsecure", "styletype");
        if (!TextUtils.isEmpty(styleAttr)) {
            setTextStyleByName(styleAttr);
        } else {
            String styleName;
            TypedArray typedArray = context.obtainStyledAttributes(attr, R.styleable.QTextView);
            styleName = typedArray.getString(R.styleable.QTextView_tmps_style_type);
            if (!TextUtils.isEmpty(styleName)) {
                setTextStyleByName(styleName);
            }
            typedArray.recycle();
        }
        // getAttrResId returns 0 for plain literal text, so only referenced strings are
        // re-resolved through UiUtils and set here, overriding what TextView's constructor set.
        int textId = getAttrResId(attr, "text");
        if (textId > 0) {
            setText(UiUtils.getStringRes(context, textId));
        }

        int hintId = getAttrResId(attr, "hint");
        if (hintId > 0) {
            setHint(UiUtils.getStringRes(context, hintId));
        }

        // bgtype 1 gives the view an edit-box look: a selector background, a right arrow, and
        // padding of 4 on both sides and 7 at the bottom, converted by DensityUtils.toPx.
        if (attr.getAttributeIntValue("com.tencent.qqpimsecure", "bgtype", 0) == 1) {
            this.setBackgroundDrawable(UiUtils.getAppDrawable(getContext(), R.drawable.tmps_editext_selector));
            this.setCompoundDrawablesWithIntrinsicBounds(null, null, UiUtils.getAppDrawable(getContext(), R.drawable.tmps_textview_arrow_selector), null);
            setPadding(DensityUtils.toPx(getContext(), 4), 0, DensityUtils.toPx(getContext(), 4), DensityUtils.toPx(getContext(), 7));
        }
    }

    /**
     * 获取xml中的常量的value
     */
    public final String getAttrString(AttributeSet attr, String namespace, String key) {
        // Literal values are returned as they are, and absent attributes give null; only a value
        // starting with '@' is resolved to a string through its resource id.
        String value = attr.getAttributeValue(namespace, key);
        if (value != null && value.startsWith("@")) {
            try {
                int id = attr.getAttributeResourceValue(namespace, key, 0);
                value = UiUtils.getStringRes(getContext(), id);
            } catch (NumberFormatException e) {
                // 崩溃保护
                e.printStackTrace();
            }
        }
        return value;
    }

    // 获取 资源整型id。 基本同getAttrString
    public final int getAttrResId(AttributeSet attr, String key) {
        // Only the android namespace is read. A value such as "@123" yields 123; a value not of
        // that form, or with non-digits after '@', yields 0.
        String value = attr.getAttributeValue("http://schemas.android.com/apk/res/android", key);
        if (value != null && value.startsWith("@")) {
            try {
                Object o = value.subSequence(1, value.length());
                int id = Integer.valueOf((String) o);
                return id;
            } catch (NumberFormatException e) {
                // 崩溃保护
                e.printStackTrace();
            }
        }
        return 0;
    }
}
