/*
 * Rounded button layout with a centred single-line label that is green with white text when
 * enabled and gray when disabled. Both constructors set the label text and then build the green
 * style with type 3. setButtonByTypeUncheck installs a pressed/normal background and a fresh white
 * label, and setSmallStyle swaps that label into the layout. setEnabled switches between that
 * style and setGrayStyle. The textView field always holds the label currently in the layout, and
 * setText writes to it.
 */
package com.tencent.ep.feeds.feed.transfer.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ep.feeds.R;

import app.feeds.util.StatusBarUtils;
import g.r.a.g.context.ServiceContext;

public class FeedsButton extends FeedsRippleLayout {
    public ImageView imageView;
    public TextView coloredTextView;
    /**
     * Starts at 0, so the constructors' call with type 3 is never skipped by the equality check.
     */
    public int buttonType;
    public CharSequence text;

    /**
     * Values in dp, converted to pixels each time a style is applied.
     */
    public static float smallHorizontalPadding = 5f;
    public static int horizontalPadding = 16;

    public View.OnClickListener onClickListener;
    public Context context;
    public TextView textView;

    public FeedsButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // A reference such as "@123" comes back as the raw id, so the part after "@" is parsed:
        // 123 resolves to that string, and "@0" gives an empty label. Non-numeric text after "@"
        // prints the stack trace and leaves text null. attrs must not be null here.
        String tText = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "text");
        if ((tText != null) && (tText.startsWith("@"))) {
            try {
                int stringId = Integer.valueOf(
                        (String) tText.subSequence(1, tText.length())).intValue();
                if (stringId > 0) {
                    text = ServiceContext.getInstance().getAppContext().getResources().getString(stringId);
                } else {
                    text = "";
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } else {
            text = tText;
        }
        setButtonByType(3);
    }

    public FeedsButton(Context context) {
        super(context);
        this.context = context;
        setButtonByType(3);
    }

    /**
     * Replaces the label with a new gray TextView and a flat gray background. It keeps the 60dp
     * minimum width from setSmallStyle but raises the minimum height to 45dp with 16dp side
     * padding.
     */
    public void setGrayStyle() {
        GradientDrawable gradDrawableNormal = new GradientDrawable();
        gradDrawableNormal.setColor(ServiceContext.getInstance()
                .getAppContext().getResources().getColor(R.color.tmps_feed_button_gray_bg));
        gradDrawableNormal.setCornerRadius(4f);
        setBackgroundDrawable(gradDrawableNormal);
        TextView textView = new TextView(context);
        textView.setTextSize(14f);
        textView.setTextColor(ServiceContext.getInstance().getAppContext().getResources().getColor(R.color.tmps_feed_text_disable));
        setMinimumHeight(StatusBarUtils.dpToPx(context, 45f));
        int p = StatusBarUtils.dpToPx(context, horizontalPadding);
        setPadding(p, 0, p, 0);
        textView.setSingleLine(true);
        textView.setText(text);
        // Removing the old label first keeps only one label in the layout.
        if (this.textView != null) {
            removeView(this.textView);
        }
        RelativeLayout.LayoutParams tLayoutParams = new RelativeLayout.LayoutParams(-2, -2);
        tLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(textView, tLayoutParams);
        this.textView = textView;
    }

    /**
     * Sets the 60x30dp minimum size and removes any image set by setDrawable. If a coloured label
     * exists, it replaces the current label with it and re-applies the stored text.
     */
    public void setSmallStyle() {
        setMinimumWidth(StatusBarUtils.dpToPx(context, 60f));
        setMinimumHeight(StatusBarUtils.dpToPx(context, 30f));
        int p2 = StatusBarUtils.dpToPx(context, smallHorizontalPadding);
        setPadding(p2, 0, p2, 0);
        if (imageView != null) {
            removeView(imageView);
            imageView = null;
        }

        if (coloredTextView != null) {
            coloredTextView.setSingleLine(true);
            coloredTextView.setText(text);
            if (textView != null) {
                removeView(textView);
            }
            RelativeLayout.LayoutParams tLayoutParams = new RelativeLayout.LayoutParams(-2, -2);
            tLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

            addView(coloredTextView, tLayoutParams);
            textView = coloredTextView;
        }
    }

    /**
     * Together with the next two getters, returns state recorded by the setters, not anything read
     * back from the views.
     */
    public int getButtonType() {
        return buttonType;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public CharSequence getText() {
        return text;
    }

    @Override
    public void setBackgroundResource(int resid) {
        super.setBackgroundDrawable(ServiceContext.getInstance().getAppContext().getResources().getDrawable(resid));
    }

    public void setButtonByType(int buttonType) {
        // Example: the constructor calls this with 3 while the type is still 0, so the style is
        // built; a second call with 3 returns at once. Use setButtonByTypeUncheck to force a
        // rebuild.
        if (this.buttonType == buttonType) {
            return;
        }
        setButtonByTypeUncheck(buttonType);
    }

    public void setButtonByTypeUncheck(int buttonType) {
        this.buttonType = buttonType;
        GradientDrawable gradDrawablePressed = new GradientDrawable();
        gradDrawablePressed.setColor(ServiceContext.getInstance()
                .getAppContext().getResources().getColor(R.color.tmps_feed_button_green_bg_pressed));
        gradDrawablePressed.setCornerRadius(4f);
        GradientDrawable gradDrawableNormal = new GradientDrawable();
        gradDrawableNormal.setColor(ServiceContext.getInstance()
                .getAppContext().getResources().getColor(R.color.tmps_feed_button_green_bg_default));
        gradDrawableNormal.setCornerRadius(4f);

        StateListDrawable selector = new StateListDrawable();
        // The negated attribute matches every non-pressed state, so the normal drawable covers
        // everything else.
        selector.addState(new int[]{android.R.attr.state_pressed}, gradDrawablePressed);
        selector.addState(new int[]{-android.R.attr.state_pressed}, gradDrawableNormal);
        setBackgroundDrawable(selector);

        // A new label on each call, so re-enabling after setGrayStyle brings back white text
        // instead of reusing the gray label.
        coloredTextView = new TextView(this.context);
        coloredTextView.setTextSize(14f);
        coloredTextView.setTextColor(Color.WHITE);
        setSmallStyle();
    }

    public void setDrawable(Drawable d) {
        // Clears the label as well, leaving the image as the only child.
        removeAllViews();
        RelativeLayout.LayoutParams tLayoutParams = new RelativeLayout.LayoutParams(-2, -2);
        tLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        if (imageView != null) {
            removeView(imageView);
        }
        imageView = new ImageView(this.context);
        imageView.setImageDrawable(d);
        addView(imageView, tLayoutParams);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Returning on an unchanged state avoids rebuilding views when the same value is set
        // twice.
        if (isEnabled() == enabled) {
            return;
        }
        super.setEnabled(enabled);
        if (enabled) {
            // Goes through the unchecked method because the type has not changed and
            // setButtonByType would return without restoring the green style.
            setButtonByTypeUncheck(buttonType);
        } else {
            setGrayStyle();
        }
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        // Kept so getOnClickListener can return it.
        onClickListener = l;
        super.setOnClickListener(l);
    }

    public void setText(int textId) {
        // Ids of 0 or below are ignored, leaving the current text.
        if (textId > 0) {
            setText(ServiceContext.getInstance().getAppContext().getResources().getString(textId));
        }
    }

    public void setText(CharSequence text) {
        // Equal non-null text is skipped. Null always passes through and clears the label.
        if ((text != null) && (text.equals(this.text))) {
            return;
        }
        this.text = text;
        if (this.textView != null) {
            // SpannableString text is set with the spannable buffer type so its spans stay
            // editable in the TextView.
            if (text != null && text instanceof SpannableString) {
                textView.setText(text, TextView.BufferType.SPANNABLE);
            } else {
                textView.setText(text);
            }
        }
    }

}
