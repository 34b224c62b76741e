/*
 * Builds a button as a RelativeLayout that holds a centred single-line QTextView label and, while
 * busy, a QLoadingView spinner placed to the label's left. Its look comes either from a numeric
 * button type, or from XML attributes and style resources. ButtonStyler maps a type to a
 * background drawable plus a named text style, and setButtonByType then adds size or padding
 * rules. Every constructor calls initViews first, because the style, text and colour setters all
 * write to the label it creates. The spinner and the running flag change only inside a Runnable
 * posted by setRunning.
 */
package uilib.components;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.StyleRes;

import com.tencent.uilib.R;

import app.page.UiUtils;
import app.util3.DensityUtils;
import app.menu.ClickableItemState;

public class QButton extends RelativeLayout {
    /**
     * Label created by initViews; setText, the colour and size setters and setEnabled all forward
     * to it, so it must exist before any of them run.
     */
    public QTextView textView;
    /**
     * Spinner, null while the button is not running; it is created on first use and discarded
     * again by the posted Runnable in setRunning.
     */
    public QLoadingView loadingView;
    /**
     * Set only at the end of setRunning's posted Runnable, so it lags behind the last value passed
     * to setRunning until the view's queue has run that Runnable.
     */
    public boolean running;

    /**
     * Last type passed to setButtonByType; stays 0 when no type was applied, for example after
     * setModel with an icon, or for an XML button that has a background and no buttontype
     * attribute.
     */
    @Deprecated
    public int buttonType;

    /**
     * Defaults to type 1: white selector background, e_black text style, 60dp minimum width and
     * 28dp minimum height.
     */
    public QButton(Context context) {
        super(context);
        this.running = false;
        this.initViews();
        setButtonByType(1);
    }

    public QButton(Context context, int buttonType) {
        super(context);
        this.running = false;
        this.initViews();
        setButtonByType(buttonType);
    }

    /**
     * The model must not be null, since setModel calls getIcon on it before anything else.
     */
    public QButton(Context context, ClickableItemState model) {
        super(context);
        this.running = false;
        this.initViews();
        setModel(model);
    }

    /**
     * Reads the label, then either the button type or the colour and size, then the initial
     * loading state; the TypedArray is recycled last, so every styleable read must come before
     * that.
     */
    public QButton(final Context context, AttributeSet attrs) {
        super(context, attrs);
        this.running = false;
        this.initViews();
        final TypedArray attrsArray = context.obtainStyledAttributes(attrs, R.styleable.QButton);
        // The Android text attribute is read as written; a value starting with @ is treated as @
        // followed by a decimal resource id and resolved below.
        String text = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "text");
        if (text != null && text.startsWith("@")) {
            try {
                final int id = Integer.valueOf(text.subSequence(1, text.length()).toString());
                // An id of zero or less gives an empty string, which sends the label to the
                // tmps_text fallback below.
                if (id > 0) {
                    text = UiUtils.getStringRes(context, id);
                } else {
                    text = "";
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        // Non-empty text from the Android attribute wins; otherwise the tmps_text styleable
        // attribute supplies the label.
        if (TextUtils.isEmpty((CharSequence)text)) {
            this.setText(attrsArray.getText(R.styleable.QButton_tmps_text));
        } else {
            this.setText(text);
        }
        // Integer.MIN_VALUE is the sentinel for an absent buttontype attribute in the app's own
        // namespace.
        final int buttonType = attrs.getAttributeIntValue("com.tencent.qqpimsecure", "buttontype", Integer.MIN_VALUE);
        if (buttonType == Integer.MIN_VALUE) {
            // Type 1 is applied only when the layout gave no background, so a background set in
            // XML survives.
            if (this.getBackground() == null) {
                this.setButtonByType(1);
            }
            final ColorStateList textColorStateList = attrsArray.getColorStateList(R.styleable.QButton_tmps_text_color);
            if (textColorStateList != null) {
                this.setTextColor(textColorStateList);
            }
            // Unit 0 is TypedValue.COMPLEX_UNIT_PX, matching getDimension, which already returns
            // pixels; the tmps_text_m dimension is the default size.
            this.setTextSizeUnit(0, attrsArray.getDimension(R.styleable.QButton_tmps_text_size, this.getResources().getDimension(R.dimen.tmps_text_m)));
        }
        else {
            // With an explicit type, tmps_text_color and tmps_text_size are not read, and
            // ButtonStyler's text style applies instead.
            this.setButtonByType(buttonType);
        }
        // Goes through the posted Runnable, so a true tmps_show_loading shows the spinner only
        // once the view's queue runs it.
        this.setRunning(attrsArray.getBoolean(R.styleable.QButton_tmps_show_loading, false));
        attrsArray.recycle();
    }

    /**
     * Static accessors for loadingView, textView and running; the Runnable in setRunning reads and
     * writes the fields through them. The setters return the value just stored.
     */
    public static QLoadingView setLoadingView(QButton button, QLoadingView loadingView) {
        return button.loadingView = loadingView;
    }

    public static QLoadingView getLoadingView(QButton button) {
        return button.loadingView;
    }

    public static QTextView getTextView(QButton button) {
        return button.textView;
    }

    @Deprecated
    public
    int getButtonType() {
        return this.buttonType;
    }

    public CharSequence getText() {
        return this.textView.getText();
    }

    /**
     * Stores the type, lets ButtonStyler set background and label style, then sets size limits.
     * Minimum sizes are only set here, never reset, so switching from a 42dp type to type 18 keeps
     * 42dp.
     */
    @Deprecated
    public
    void setButtonByType(final int type) {
        this.buttonType = type;
        ButtonStyler.applyStyle(this, type);
        // Zero and negative types skip the 60dp minimum width.
        if (type > 0) {
            this.setMinimumWidth(DensityUtils.dipToPx(this.getContext(), 60.0f));
        }
        // Types 17, 19, 21, 23 and 26 get a 42dp minimum height, and so do 257 and 259. Types with
        // bit 0x1000 set, such as 4098 (0x1002), and type 16 lose all padding instead. Type 18
        // changes neither. Every other type gets 28dp, for example 65537, which lacks bit 0x1000.
        if (type != 17 && type != 19 && type != 21 && type != 17 && type != 23 && type != 26) {
            if (type == 259 || type == 257) {
                this.setMinimumHeight(DensityUtils.dipToPx(this.getContext(), 42.0f));
            }
            else if ((type & 0x1000) == 0x1000 || type == 16) {
                this.setPadding(0, 0, 0, 0);
            }
            else if (type != 18) {
                this.setMinimumHeight(DensityUtils.dipToPx(this.getContext(), 28.0f));
            }
        }
        else {
            this.setMinimumHeight(DensityUtils.dipToPx(this.getContext(), 42.0f));
        }
    }

    /**
     * Forwards the state to the label too, so colour state lists on the text follow the button's
     * enabled state.
     */
    @Override
    public
    void setEnabled(final boolean enabled) {
        super.setEnabled(enabled);
        this.textView.setEnabled(enabled);
    }

    /**
     * With an icon, the icon becomes the background and only the click listener and tag are
     * applied; text, type, enabled and running state stay as they were.
     */
    @Deprecated
    public
    void setModel(final ClickableItemState buttonModel) {
        if (buttonModel.getIcon() != null) {
            this.setBackgroundDrawable(buttonModel.getIcon());
            // A null listener leaves any existing listener in place rather than clearing it.
            if (buttonModel.getClickListener() != null) {
                this.setOnClickListener(buttonModel.getClickListener());
            }
            this.setTag(buttonModel.getTag());
        }
        else {
            // Priority is used as the button type, with 0 mapped to type 1; the model's visible
            // flag drives enabled and its selected flag drives the spinner.
            int priority = buttonModel.getPriority();
            if (priority == 0) {
                priority = 1;
            }
            this.setButtonByType(priority);
            this.setText(buttonModel.getText());
            if (buttonModel.getClickListener() != null) {
                this.setOnClickListener(buttonModel.getClickListener());
            }
            this.setTag(buttonModel.getTag());
            this.setEnabled(buttonModel.isVisible());
            this.setRunning(buttonModel.isSelected());
        }
    }

    /**
     * Defers all work to the UI thread via post, so calls take effect in the order made, but
     * isRunning reports the old state until the Runnable has run.
     */
    public
    void setRunning(final boolean running) {
        this.post(new Runnable() {
            @Override
            public void run() {
                if (running) {
                    // Starting an already running button does nothing, so repeated true calls
                    // never add a second spinner.
                    if (!QButton.isRunning(QButton.this)) {
                        // Built on first use with wrap-content size. addRule(0, id) places it left
                        // of the label, found through the id set in initViews, and addRule(13)
                        // centres it, with a 5dp right margin as the gap.
                        if (QButton.getLoadingView(QButton.this) == null) {
                            setLoadingView(QButton.this, new QLoadingView(QButton.this.getContext(), 3));
                            final LayoutParams params = new LayoutParams(-2, -2);
                            params.rightMargin = DensityUtils.dipToPx(QButton.this.getContext(), 5.0f);
                            params.addRule(0, QButton.getTextView(QButton.this).getId());
                            params.addRule(13);
                            QButton.this.addView(QButton.getLoadingView(QButton.this), params);
                        }
                        QButton.getLoadingView(QButton.this).startLoading();
                    }
                }
                else if (QButton.getLoadingView(QButton.this) != null) {
                    QButton.getLoadingView(QButton.this).stopLoading();
                    QButton.this.removeView(QButton.getLoadingView(QButton.this));
                    setLoadingView(QButton.this, null);
                }
                // Runs on both branches, after the view changes, so the flag matches what is
                // shown.
                setRunningFlag(QButton.this, running);
            }
        });
    }

    /**
     * Reads only the background from the style resource, then passes the same style to the label
     * for its text attributes.
     */
    public
    void setStyle(@StyleRes final int styleRes) {
        // android.R.attr.background
        final int[] attrs = { 16842964 };
        final TypedArray array = this.getContext().obtainStyledAttributes(styleRes, attrs);
        // Index 0 is the one attribute requested in attrs.
        final Drawable backgroundDrawable = array.getDrawable(0);
        // setBackground exists from API 16; older devices use setBackgroundDrawable instead.
        if (Build.VERSION.SDK_INT >= 16) {
            this.setBackground(backgroundDrawable);
        }
        else {
            this.setBackgroundDrawable(backgroundDrawable);
        }
        this.textView.setStyle(styleRes);
        array.recycle();
    }

    public
    void setText(final int textId) {
        // Ids of zero or less are ignored, leaving the current label.
        if (textId > 0) {
            this.setText((CharSequence)UiUtils.getStringRes(this.getContext(), textId));
        }
    }

    public
    void setText(final CharSequence text) {
        this.textView.setText(text);
    }

    public
    void setTextColor(final int color) {
        this.textView.setTextColor(color);
    }

    public
    void setTextColor(final ColorStateList colorStateList) {
        this.textView.setTextColor(colorStateList);
    }

    public
    void setTextColorResource(final int resource) {
        // Looks up a colour state list resource; a plain colour resource comes back as a list with
        // a single colour.
        this.setTextColor(this.getResources().getColorStateList(resource));
    }

    public
    void setTextSize(final float size) {
        this.textView.setTextSize(size);
    }

    public
    void setTextSizeUnit(final int unit, final float size) {
        // unit is a TypedValue unit constant, such as 0 for pixels as the XML constructor uses.
        this.textView.setTextSize(unit, size);
    }

    /**
     * Called first by every constructor. Creates the single-line, wrap-content label, centred by
     * rule 13, and gives it id tmps_mTextView, which setRunning uses to place the spinner.
     */
    public final void initViews() {
        final LayoutParams params = new LayoutParams(-2, -2);
        params.addRule(13);
        (this.textView = new QTextView(this.getContext())).setLines(1);
        this.textView.setId(R.id.tmps_mTextView);
        this.addView(this.textView, params);
    }

    public static boolean isRunning(QButton button) {
        return button.running;
    }

    public static boolean setRunningFlag(QButton button, boolean running) {
        return button.running = running;
    }

    @Deprecated
    public
    void setTextStyleByName(String colorName) {
        // Changes only the label's text style; the background and stored type stay as they were.
        ButtonStyler.applyTextStyle(this.textView, colorName);
    }

    /**
     * Maps button types to a background drawable and a named label style; all methods are static
     * and keep no state.
     */
    public static class ButtonStyler {

        /**
         * Each case sets the background and the label style. Unlisted types, including 0 and
         * negatives, fall to the white background with e_gray text. Some types differ only in text
         * style: 1, 17 and 257 all use the white selector, with e_black, c_black and c_black.
         */
        public static void applyButtonStyle(final QButton button, final int buttonType) {
            final Context context = button.getContext();
            switch (buttonType) {
                case 1: {
                    button.setBackgroundDrawable(UiUtils.getAppDrawable(context, R.drawable.tmps_button_white_selector));
                    QButton.getTextView(button).setTextStyleByName("e_black");
                    break;
                }
                case 3: {
                    button.setBackgroundDrawable(UiUtils.getAppDrawable(context, R.drawable.tmps_button_green_selector));
                    QButton.getTextView(button).setTextStyleByName("e_white");
                    break;
                }
                case 5: {
                    button.setBackgroundDrawable(UiUtils.getAppDrawable(context, R.drawable.tmps_button_red_selector));
                    QButton.getTextView(button).setTextStyleByName("e_white");
                    break;
                }
                case 7: {
                    button.setBackgroundDrawable(UiUtils.getAppDrawable(context, R.drawable.tmps_button_transparent_white_selector));
                    QButton.getTextView(button).setTextStyleByName("e_white");
                    break;
                }
                case 8: {
                    button.setBackgroundDrawable(UiUtils.getAppDrawable(context, R.drawable.tmps_button_light_black_selector));
                    QButton.getTextView(button).setTextStyleByName("e_black");
                    break;
                }
                case 9: {
                    button.setBackgroundDrawable(UiUtils.getAppDrawable(context, R.drawable.tmps_button_blue_selector));
                    QButton.getTextView(button).setTextStyleByName("e_white");
                    break;
                }
                case 21: {
                    button.setBackgroundDrawable(UiUtils.getAppDrawable(context, R.drawable.tmps_button_red_selector));
                    QButton.getTextView(button).setTextStyleByName("c_white");
                    break;
                }
                case 23: {
                    button.setBackgroundDrawable(UiUtils.getAppDrawable(context, R.drawable.tmps_button_transparent_white_selector));
                    QButton.getTextView(button).setTextStyleByName("c_white");
                    break;
                }
                case 26: {
                    button.setBackgroundDrawable(UiUtils.getAppDrawable(context, R.drawable.tmps_button_pass_selector));
                    QButton.getTextView(button).setTextStyleByName("e_white");
                    break;
                }
                case 257: {
                    button.setBackgroundDrawable(UiUtils.getAppDrawable(context, R.drawable.tmps_button_white_selector));
                    QButton.getTextView(button).setTextStyleByName("c_black");
                    break;
                }
                case 259: {
                    button.setBackgroundDrawable(UiUtils.getAppDrawable(context, R.drawable.tmps_button_green_selector));
                    QButton.getTextView(button).setTextStyleByName("c_white");
                    break;
                }
                case 1000: {
                    button.setBackgroundDrawable(UiUtils.getAppDrawable(context, R.drawable.tmps_button_tmps_blue_selector));
                    QButton.getTextView(button).setTextStyleByName("e_white");
                    break;
                }
                case 4104: {
                    button.setBackgroundDrawable(UiUtils.getAppDrawable(context, R.drawable.tmps_dialog_button_white_bg_left));
                    QButton.getTextView(button).setTextStyleByName("dialog_title_black");
                    break;
                }
                case 4110: {
                    button.setBackgroundDrawable(UiUtils.getAppDrawable(context, R.drawable.tmps_button_dialog_selector));
                    QButton.getTextView(button).setTextStyleByName("c_golden");
                    // the golden style is then applied over the dialog style
                    button.setBackgroundDrawable(UiUtils.getAppDrawable(context, R.drawable.tmps_button_golden_selector));
                    QButton.getTextView(button).setTextStyleByName("e_black");
                    break;
                }
                case 11: {
                    button.setBackgroundDrawable(UiUtils.getAppDrawable(context, R.drawable.tmps_button_khaki_selector));
                    QButton.getTextView(button).setTextStyleByName("e_black");
                    break;
                }
                case 12: {
                    button.setBackgroundDrawable(UiUtils.getAppDrawable(context, R.drawable.tmps_button_vpn_game_change_selector));
                    QButton.getTextView(button).setTextStyleByName("e_white");
                    break;
                }
                case 13: {
                    button.setBackgroundDrawable(UiUtils.getAppDrawable(context, R.drawable.tmps_button_dark_bg_default));
                    QButton.getTextView(button).setTextStyleByName("c_white");
                    break;
                }
                case 15: {
                    button.setBackgroundDrawable(UiUtils.getAppDrawable(context, R.drawable.tmps_button_white_line_selector));
                    QButton.getTextView(button).setTextStyleByName("e_white");
                    break;
                }
                case 16: {
                    button.setBackgroundDrawable(UiUtils.getAppDrawable(context, R.drawable.tmps_button_light_green_selector));
                    QButton.getTextView(button).setTextStyleByName("e_white");
                    break;
                }
                case 17: {
                    button.setBackgroundDrawable(UiUtils.getAppDrawable(context, R.drawable.tmps_button_white_selector));
                    QButton.getTextView(button).setTextStyleByName("c_black");
                    break;
                }
                case 18: {
                    button.setBackgroundDrawable(UiUtils.getAppDrawable(context, R.drawable.tmps_button_gray_transparent_selector));
                    QButton.getTextView(button).setTextStyleByName("e_black");
                    break;
                }
                case 19: {
                    button.setBackgroundDrawable(UiUtils.getAppDrawable(context, R.drawable.tmps_button_green_selector));
                    QButton.getTextView(button).setTextStyleByName("c_white");
                    break;
                }
                case 4097: {
                    button.setBackgroundDrawable(UiUtils.getAppDrawable(context, R.drawable.tmps_dialog_button_white_bg_one));
                    QButton.getTextView(button).setTextStyleByName("c_black");
                    break;
                }
                case 4098: {
                    // The order of these two calls does not matter, since they touch different
                    // views.
                    QButton.getTextView(button).setTextStyleByName("dialog_title_green");
                    button.setBackgroundDrawable(UiUtils.getAppDrawable(context, R.drawable.tmps_dialog_button_white_bg_right));
                    break;
                }
                case 4099: {
                    button.setBackgroundDrawable(UiUtils.getAppDrawable(context, R.drawable.tmps_button_dialog_selector));
                    QButton.getTextView(button).setTextStyleByName("c_blue");
                    break;
                }
                case 4100: {
                    button.setBackgroundDrawable(UiUtils.getAppDrawable(context, R.drawable.tmps_dialog_button_white_bg_left));
                    QButton.getTextView(button).setTextStyleByName("c_green");
                    break;
                }
                case 4101: {
                    button.setBackgroundDrawable(UiUtils.getAppDrawable(context, R.drawable.tmps_dialog_button_white_bg_left));
                    QButton.getTextView(button).setTextStyleByName("c_red");
                    break;
                }
                case 65537: {
                    button.setBackgroundDrawable(UiUtils.getAppDrawable(context, R.drawable.tmps_button_white_line_selector));
                    QButton.getTextView(button).setTextStyleByName("e_golden");
                    break;
                }
                case 65538: {
                    button.setBackgroundDrawable(UiUtils.getAppDrawable(context, R.drawable.tmps_button_transparent_white_selector));
                    QButton.getTextView(button).setTextStyleByName("e_white");
                    break;
                }
                case 65539: {
                    button.setBackgroundDrawable(UiUtils.getAppDrawable(context, R.drawable.tmps_button_golden_selector));
                    QButton.getTextView(button).setTextStyleByName("e_black");
                    break;
                }
                default: {
                    button.setBackgroundDrawable(UiUtils.getAppDrawable(context, R.drawable.tmps_button_white_selector));
                    QButton.getTextView(button).setTextStyleByName("e_gray");
                    break;
                }
            }
        }

        /**
         * Entry point used by setButtonByType; it and applyTextStyle only delegate, so the mapping
         * itself lives in applyButtonStyle.
         */
        public static void applyStyle(final QButton button, final int buttonType) {
            applyButtonStyle(button, buttonType);
        }

        public static void applyTextStyle(final QTextView textView, final String styleName) {
            applyTextStyleByName(textView, styleName);
        }

        public static void applyTextStyleByName(final QTextView textView, final String styleName) {
            textView.setTextStyleByName(styleName);
        }
    }
}
