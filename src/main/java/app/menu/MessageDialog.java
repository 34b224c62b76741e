/*
 * Builds a dialog from an inflated layout and shapes it from whatever callers have set. The
 * constructor looks up the child views once. Setters such as setTitle, setMessage,
 * setPositiveButton and setContent only fill those views or fields. The prepareContent() override
 * reads them back: it hides an empty title and empty buttons, picks header and background styling
 * from layoutType and colorScheme, and places the window centred or at the bottom according to
 * position. onCreate() puts the root layout in the window. The cancel flags are copied into fields
 * so that the root touch listener can test them.
 */
package app.menu;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tencent.uilib.R;

import java.util.List;

import uilib.components.QButton;
import uilib.components.QImageView;
import uilib.components.QLinearLayout;
import uilib.components.QRelativeLayout;
import uilib.components.QTextView;
import uilib.components.QView;

import app.page.UiUtils;
import app.util3.DensityUtils;

/**
 * This class is a Custom Alert Dialog
 */
public class MessageDialog extends MenuDialog {
    public QImageView closeButton;
    public QButton negativeButton;
    public QView buttonGap;
    public QLinearLayout buttonLayout;
    public QRelativeLayout dialogLayout;
    /**
     * Copied from setCancelable; the root touch listener reads it through isCancelable.
     */
    public boolean cancelable = true;
    public QLinearLayout containerLayout;
    public QRelativeLayout contentRootLayout;
    public QLinearLayout contentLayout;
    /**
     * 1 centres the dialog. Any other value, 2 included, places it at the bottom with the bottom
     * animation.
     */
    public int position = 1;
    /**
     * Read only in onCreate(): true selects SOFT_INPUT_ADJUST_PAN and false selects
     * SOFT_INPUT_ADJUST_RESIZE, so it must be set before the dialog is created.
     */
    public boolean resizeOnInput = false;
    /**
     * Set by prepareContent from whether the title text is empty; later steps of that same call
     * use it to choose padding and corner shapes.
     */
    public boolean hasTitle;
    /**
     * Set by prepareContent from how many of the two buttons have text; it drives the divider and
     * the bottom corners.
     */
    public boolean hasButtons;
    public QImageView headerImageView;
    public Drawable headerDrawable;
    /**
     * 0 gives the plain card, styled by colorScheme, with no header image. 1 shows headerDrawable
     * as a fixed-size icon and 2 shows it as a full-width image above the container. initViews
     * sets it to 0.
     */
    public int layoutType;
    /**
     * Read only when layoutType is 0.
     */
    public int colorScheme = 0;
    /**
     * Kept in step by the setCanceledOnTouchOutside override and read by the root touch listener.
     */
    public boolean canceledOnTouchOutside = false;
    /**
     * When it is non-null at prepareContent time, the close button shows it and cancels on click;
     * otherwise the button is hidden and its listener removed.
     */
    public Drawable closeDrawable;
    public QRelativeLayout rootLayout;
    /**
     * Created by the first setMessage call and null until then; the null checks in prepareContent
     * skip its gravity and style.
     */
    public QTextView messageView;
    public QTextView titleView;
    public QButton positiveButton;
    public QLinearLayout verticalButtonLayout;
    public QView titleDivider;
    /**
     * Hidden for the centred position and shown for the bottom one.
     */
    public QView tempView;

    /**
     * initViews must run here, because every setter and prepareContent dereference the views it
     * looks up.
     */
    public MessageDialog(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        layoutType = 0;
        rootLayout = (QRelativeLayout) UiUtils.inflateAppView(R.layout.tmps_layout_dialog, null);
        // Goes through the override below, so both the base dialog's setting and the
        // canceledOnTouchOutside field start out false.
        setCanceledOnTouchOutside(false);
        // A touch that reaches the root layout cancels only when both flags are true. Returning
        // false otherwise leaves the event unhandled.
        rootLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (MessageDialog.isCancelable(MessageDialog.this) && MessageDialog.isCanceledOnTouchOutside(MessageDialog.this)) {
                    MessageDialog.this.cancel();
                    return true;
                }
                return false;
            }
        });
        tempView = (QView) rootLayout.findViewById(R.id.temp_view);
        contentRootLayout = (QRelativeLayout) rootLayout.findViewById(R.id.dialog_content_root_view);
        dialogLayout = (QRelativeLayout) rootLayout.findViewById(R.id.dialog_layout);
        containerLayout = (QLinearLayout) rootLayout.findViewById(R.id.dialog_container_layout);
        titleView = (QTextView) rootLayout.findViewById(R.id.dialog_title_text);
        contentLayout = (QLinearLayout) rootLayout.findViewById(R.id.dialog_content_layout);
        closeButton = (QImageView) rootLayout.findViewById(R.id.close_btn);
        headerImageView = (QImageView) rootLayout.findViewById(R.id.dialog_header_image_view);

        positiveButton = (QButton) rootLayout.findViewById(R.id.dialog_button_one);
        negativeButton = (QButton) rootLayout.findViewById(R.id.dialog_button_two);
        buttonLayout = (QLinearLayout) rootLayout.findViewById(R.id.dialog_button_layout);

        verticalButtonLayout = (QLinearLayout) rootLayout.findViewById(R.id.dialog_button_layout_v);

        buttonGap = (QView) rootLayout.findViewById(R.id.dialog_button_gap);
        titleDivider = (QView) rootLayout.findViewById(R.id.dialog_title_divider);
    }

    @Override
    public void prepareContent() {
        // A title with null or empty text is hidden. The resulting hasTitle picks the padding and
        // background branches below.
        if (titleView.getText() == null || titleView.getText().equals("")) {
            titleView.setVisibility(View.GONE);
            hasTitle = false;
        } else {
            titleView.setVisibility(View.VISIBLE);
            hasTitle = true;
        }
        // btnCount counts the buttons with text. 0 hides the whole row, 1 keeps the row but hides
        // the gap, and 2 shows the gap between the buttons.
        int btnCount = 0;
        if (positiveButton.getText() == null || positiveButton.getText().equals("")) {
            positiveButton.setVisibility(View.GONE);
        } else {
            btnCount = 0 + 1;
        }
        if (negativeButton.getText() == null || negativeButton.getText().equals("")) {
            negativeButton.setVisibility(View.GONE);
        } else {
            btnCount++;
        }
        if (btnCount == 0) {
            buttonLayout.setVisibility(View.GONE);
            hasButtons = false;
        } else if (btnCount == 1) {
            hasButtons = true;
            buttonLayout.setVisibility(View.VISIBLE);
            buttonGap.setVisibility(View.GONE);
        } else if (btnCount == 2) {
            hasButtons = true;
            buttonLayout.setVisibility(View.VISIBLE);
            buttonGap.setVisibility(View.VISIBLE);
        }
        // The title divider follows hasButtons, not hasTitle.
        setDividerVisible(hasButtons);
        if (closeDrawable != null) {
            closeButton.setVisibility(View.VISIBLE);
            closeButton.setImageDrawable(closeDrawable);
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MessageDialog.this.cancel();
                }
            });
        } else {
            closeButton.setVisibility(View.GONE);
            closeButton.setImageDrawable(null);
            closeButton.setOnClickListener(null);
        }
        // The header image needs both a drawable and a non-zero layoutType. For types 1 or 2 with
        // no drawable, no header styling runs, and the layoutType 0 block below is skipped too.
        if (headerDrawable == null || layoutType == 0) {
            headerImageView.setVisibility(View.GONE);
        } else {
            headerImageView.setVisibility(View.VISIBLE);
            headerImageView.setImageDrawable(headerDrawable);
            // Icon header: the card background goes on the container, the image gets fixed
            // dimensions, and the container and close button are pushed down by their top-margin
            // dimensions.
            if (layoutType == 1) {
                containerLayout.setBackgroundDrawable(UiUtils.getAppDrawable(getContext(), R.drawable.tmps_common_cards_bg_old));
                Resources resources = UiUtils.getResources(getContext());
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) headerImageView
                        .getLayoutParams();
                layoutParams.width = (int) resources.getDimension(R.dimen.tmps_icon_header_image_view_width);
                layoutParams.height = (int) resources.getDimension(R.dimen.tmps_icon_header_image_view_height);
                if (closeDrawable != null) {
                    ((RelativeLayout.LayoutParams) closeButton.getLayoutParams()).topMargin = (int) resources
                            .getDimension(R.dimen.tmps_icon_header_close_view_margin_top);
                }
                ((RelativeLayout.LayoutParams) containerLayout.getLayoutParams()).topMargin = (int) resources
                        .getDimension(R.dimen.tmps_icon_dialog_layout_margin_top);
                // Icon title top padding. When there is a title it pads the title; when there is
                // none it becomes the content's top padding.
                int dimension = (int) resources.getDimension(R.dimen.tmps_icon_title_view_padding_top);
                if (hasTitle) {
                    int dimension2 = (int) resources.getDimension(R.dimen.tmps_icon_title_view_padding_bottom);
                    titleView.setPadding(0, dimension, 0, dimension2);
                    // 17 is Gravity.CENTER.
                    titleView.setGravity(17);
                }
                int dimension3 = (int) resources.getDimension(R.dimen.tmps_icon_content_view_padding_bottom);
                int dimension4 = (int) resources.getDimension(R.dimen.tmps_icon_content_view_padding_left);
                int dimension5 = (int) resources.getDimension(R.dimen.tmps_icon_content_view_padding_right);
                // with a title the content keeps its own top padding
                if (hasTitle) {
                    dimension = contentLayout.getPaddingTop();
                }
                contentLayout.setPadding(dimension4, dimension, dimension5, dimension3);
                if (messageView != null) {
                    messageView.setGravity(17);
                }
            } else if (layoutType == 2) {
                Resources resources2 = UiUtils.getResources(getContext());
                dialogLayout.setBackgroundDrawable(
                        UiUtils.getAppDrawable(getContext(), R.drawable.tmps_common_cards_bg_old));
                if (closeDrawable != null) {
                    RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) closeButton
                            .getLayoutParams();
                    layoutParams2.topMargin = (int) resources2
                            .getDimension(R.dimen.tmps_image_header_close_view_margin);
                    layoutParams2.rightMargin = layoutParams2.topMargin;
                }
                RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) headerImageView
                        .getLayoutParams();
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. Rule 3 is RelativeLayout.BELOW and
                // places the container under the header image.
                layoutParams3.width = -1;
                layoutParams3.height = -2;
                RelativeLayout.LayoutParams layoutParams4 = (RelativeLayout.LayoutParams) containerLayout
                        .getLayoutParams();
                layoutParams4.width = -1;
                layoutParams4.addRule(3, R.id.dialog_header_image_view);
                if (hasTitle) {
                    int dimension6 = (int) resources2.getDimension(R.dimen.tmps_image_title_view_padding_top);
                    int dimension7 = (int) resources2.getDimension(R.dimen.tmps_image_title_view_padding_bottom);
                    titleView.setPadding((int) resources2.getDimension(R.dimen.tmps_image_title_view_padding_left),
                            dimension6, 0, dimension7);
                }
                int paddingBottom = (int) resources2.getDimension(R.dimen.tmps_image_content_view_padding_bottom);
                int dimension8 = (int) resources2.getDimension(R.dimen.tmps_image_content_view_padding_left);
                int dimension9 = (int) resources2.getDimension(R.dimen.tmps_image_content_view_padding_right);
                // With a title the content keeps its own top padding; without one it uses the
                // no-title dimension.
                int paddingTop = contentLayout.getPaddingTop();
                if (!hasTitle) {
                    paddingTop = (int) resources2.getDimension(R.dimen.tmps_dialog_content_margin_top_when_no_title);
                }
                contentLayout.setPadding(dimension8, paddingTop, dimension9, paddingBottom);
            }
        }
        // Plain layout: colorScheme picks the background colour, and hasTitle and hasButtons
        // decide which corners are rounded.
        if (layoutType == 0) {
            containerLayout.setBackgroundDrawable(UiUtils.getAppDrawable(getContext(), R.drawable.tmps_common_cards_bg_old));
            // scheme 1 is red, 2 is yellow, anything else white
            int scheme = this.colorScheme;
            // These defaults serve the red and yellow schemes; only the white branch replaces both
            // text styles.
            String messageStyle = "e_white";
            String titleStyle = "c_white";
            int appColor;
            if (scheme != 1) {
                if (scheme != 2) {
                    messageStyle = hasTitle ? "e_black" : "dialog_title_black";
                    appColor = UiUtils.getAppColor(getContext(), R.color.tmps_q_dialog_bg_white);
                    titleStyle = "dialog_title_black";
                } else {
                    appColor = UiUtils.getAppColor(getContext(), R.color.tmps_q_dialog_bg_yellow);
                }
            } else {
                appColor = UiUtils.getAppColor(getContext(), R.color.tmps_q_dialog_bg_red);
            }
            // Corner radii come in pairs in the order top-left, top-right, bottom-right,
            // bottom-left, so the first four values round only the top corners.
            int dimensionPixelSize = UiUtils.getResources(getContext()).getDimensionPixelSize(R.dimen.tmps_dialog_radius);
            // The title background rounds the top, and the content carries the same colour on
            // below it. The content rounds its bottom corners only when there is no button row
            // under it.
            if (hasTitle) {
                titleView.setTextStyleByName(titleStyle);
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setShape(0);
                gradientDrawable.setColor(appColor);
                gradientDrawable.setCornerRadii(new float[]{(float) dimensionPixelSize, (float) dimensionPixelSize,
                        (float) dimensionPixelSize, (float) dimensionPixelSize, 0.0f, 0.0f, 0.0f, 0.0f});
                titleView.setBackgroundDrawable(gradientDrawable);
                contentLayout.setBackgroundColor(appColor);
                if (!hasButtons) {
                    GradientDrawable gradientDrawable2 = new GradientDrawable();
                    gradientDrawable2.setShape(0);
                    gradientDrawable2.setColor(appColor);
                    gradientDrawable2.setCornerRadii(new float[]{0.0f, 0.0f, 0.0f, 0.0f, (float) dimensionPixelSize, (float) dimensionPixelSize,
                            (float) dimensionPixelSize, (float) dimensionPixelSize});
                    contentLayout.setBackgroundDrawable(gradientDrawable2);
                }
            } else {
                int dimension10 = (int) UiUtils.getResources(getContext()).getDimension(R.dimen.tmps_dialog_content_margin_top_when_no_title);
                contentLayout.setPadding(contentLayout.getPaddingLeft(), dimension10, contentLayout.getPaddingRight(), contentLayout.getPaddingBottom());
                if (hasButtons) {
                    GradientDrawable gradientDrawable3 = new GradientDrawable();
                    gradientDrawable3.setShape(0);
                    gradientDrawable3.setColor(appColor);
                    gradientDrawable3.setCornerRadii(new float[]{(float) dimensionPixelSize, (float) dimensionPixelSize,
                            (float) dimensionPixelSize, (float) dimensionPixelSize, 0.0f, 0.0f, 0.0f, 0.0f});
                    contentLayout.setBackgroundDrawable(gradientDrawable3);
                } else {
                    GradientDrawable gradientDrawable4 = new GradientDrawable();
                    gradientDrawable4.setShape(0);
                    gradientDrawable4.setColor(appColor);
                    gradientDrawable4.setCornerRadius((float) dimensionPixelSize);
                    contentLayout.setBackgroundDrawable(gradientDrawable4);
                }
            }
            if (messageView != null) {
                messageView.setTextStyleByName(messageStyle);
            }
        }
        // Centred: rule 12 (ALIGN_PARENT_BOTTOM) is cleared on both layouts, rule 15
        // (CENTER_VERTICAL) and side margins are added, and the window uses gravity 17 with the
        // centre animation. A failure, such as layout params of another type, is logged, and the
        // steps after it are not applied.
        if (position == 1) {
            try {
                tempView.setVisibility(View.GONE);
                int dimension11 = (int) UiUtils.getResources(getContext()).getDimension(R.dimen.tmps_dialog_margin);
                RelativeLayout.LayoutParams layoutParams5 = (RelativeLayout.LayoutParams) dialogLayout.getLayoutParams();
                layoutParams5.addRule(12, 0);
                RelativeLayout.LayoutParams layoutParams6 = (RelativeLayout.LayoutParams) contentRootLayout.getLayoutParams();
                layoutParams6.leftMargin = dimension11;
                layoutParams6.rightMargin = dimension11;
                layoutParams6.addRule(12, 0);
                layoutParams6.addRule(15);
                WindowManager.LayoutParams attributes = getWindow().getAttributes();
                attributes.gravity = 17;
                getWindow().setAttributes(attributes);
                getWindow().setWindowAnimations(R.style.tmps_q_dialog_center_anim_style);
            } catch (Exception exception) {
                Log.e("QDialog", "onShow", exception);
            }
        } else if (position == 2) {
            try {
                RelativeLayout.LayoutParams layoutParams7 = (RelativeLayout.LayoutParams) dialogLayout.getLayoutParams();
                int dimension12 = (int) UiUtils.getResources(getContext()).getDimension(R.dimen.tmps_dialog_bottom_margin);
                layoutParams7.bottomMargin += dimension12;
                tempView.setVisibility(View.VISIBLE);
                WindowManager.LayoutParams attributes2 = getWindow().getAttributes();
                attributes2.gravity = 80;
                getWindow().setAttributes(attributes2);
                getWindow().setWindowAnimations(R.style.tmps_q_dialog_bottom_anim_style);
            } catch (Exception exception2) {
                Log.e("QDialog", "onShow  POSITION_BOTTOM or default", exception2);
            }
        } else {
            try {
                RelativeLayout.LayoutParams layoutParams8 = (RelativeLayout.LayoutParams) dialogLayout.getLayoutParams();
                int dimension13 = (int) UiUtils.getResources(getContext()).getDimension(R.dimen.tmps_dialog_bottom_margin);
                layoutParams8.bottomMargin += dimension13;
                tempView.setVisibility(View.VISIBLE);
                WindowManager.LayoutParams attributes3 = getWindow().getAttributes();
                attributes3.gravity = 80;
                getWindow().setAttributes(attributes3);
                getWindow().setWindowAnimations(R.style.tmps_q_dialog_bottom_anim_style);
            } catch (Exception exception3) {
                Log.e("QDialog", "onShow  POSITION_BOTTOM or default", exception3);
            }
        }
    }

    public QButton getNegativeButton() {
        return negativeButton;
    }

    /**
     * Searches the inflated root layout, so lookups work in the constructor before onCreate
     * installs it.
     */
    @Override
    public View findViewById(int id) {
        return rootLayout.findViewById(id);
    }

    /**
     * The root goes in at screen width and full height through the base setContentView. This
     * bypasses the override below, which would put it inside contentLayout.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        boolean resizeOnInput = this.resizeOnInput;
        int mode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
        if (resizeOnInput) {
            mode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN;
        }
        getWindow().setSoftInputMode(mode);
        super.setContentView(rootLayout, new LinearLayout.LayoutParams(UiUtils.screenWidth, -1));
    }

    public static boolean isCancelable(MessageDialog dialog) {
        return dialog.cancelable;
    }

    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        this.cancelable = cancelable;
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        this.canceledOnTouchOutside = cancel;
    }

    public static boolean isCanceledOnTouchOutside(MessageDialog dialog) {
        return dialog.canceledOnTouchOutside;
    }

    /**
     * Replaces only the content area's children, with the view at full width and wrapped height.
     */
    @Override
    public void setContentView(View view) {
        setContent(view, new LinearLayout.LayoutParams(-1, -2));
    }

    /**
     * Only sets the text; prepareContent decides visibility, so empty text hides the title.
     */
    @Override
    public void setTitle(CharSequence charSequence) {
        titleView.setText(charSequence);
    }

    @Override
    public void setTitle(int resId) {
        titleView.setText(UiUtils.getStringRes(getContext(), resId));
    }

    /**
     * Must be called before prepareContent runs to take effect.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * The first call creates the message view with 1.2 line spacing, aligned left (gravity 3 is
     * Gravity.LEFT) at wrapped width. It goes into the content area and replaces whatever is
     * there. Later calls only change the text.
     */
    public void setMessage(CharSequence charSequence) {
        if (messageView == null) {
            messageView = new QTextView(getContext());
            messageView.setLineSpacing(0.0f, 1.2f);
            UiUtils.setTextAppearance(getContext(), messageView, R.style.tmps_e_black);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
            layoutParams.gravity = 3;
            setContent(messageView, layoutParams);
        }
        messageView.setText(charSequence);
    }

    /**
     * This form spans the full width and applies gravity to the text. If a message view already
     * exists, only its text changes and the gravity is ignored.
     */
    public void setMessage(CharSequence charSequence, int gravity) {
        if (messageView == null) {
            messageView = new QTextView(getContext());
            messageView.setLineSpacing(0.0f, 1.2f);
            messageView.setGravity(gravity);
            UiUtils.setTextAppearance(getContext(), messageView, R.style.tmps_e_black);
            setContent(messageView, new LinearLayout.LayoutParams(-1, -2));
        }
        messageView.setText(charSequence);
    }

    /**
     * Text that is not empty is what makes prepareContent show this button and count it.
     */
    public void setPositiveButton(String str, View.OnClickListener onClickListener) {
        positiveButton.setText(str);
        positiveButton.setOnClickListener(onClickListener);
    }

    public void setNegativeButton(String str, View.OnClickListener onClickListener) {
        negativeButton.setText(str);
        negativeButton.setOnClickListener(onClickListener);
    }

    /**
     * Shows the buttons as a vertical list: the horizontal row is hidden and each button is added
     * at full width, 46.67 dp tall and centred. Every button but the last has a 1 px divider
     * before it, and the last has a 5 dp gap before it, so three buttons give divider, A, divider,
     * B, gap, C. A null list changes nothing; an empty list only swaps which row is visible.
     */
    public void setButtons(List<QButton> list) {
        if (list == null) {
            return;
        }
        buttonLayout.setVisibility(View.GONE);
        verticalButtonLayout.setVisibility(0);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(-1, DensityUtils.dpToPx(getContext(), 46.67f));
        buttonParams.gravity = 17;
        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(-1, 1);
        LinearLayout.LayoutParams gapParams = new LinearLayout.LayoutParams(-1, DensityUtils.dpToPx(getContext(), 5.0f));
        int size = list.size();
        for (int i = 0; i < size; i++) {
            if (i == size - 1) {
                View view = new QView(getContext());
                view.setBackgroundColor(-789517);
                verticalButtonLayout.addView(view, gapParams);
                verticalButtonLayout.addView(list.get(i), buttonParams);
            } else {
                View view2 = new QView(getContext());
                view2.setBackgroundColor(-1381654);
                verticalButtonLayout.addView(view2, dividerParams);
                verticalButtonLayout.addView(list.get(i), buttonParams);
            }
        }
    }

    public void setContent(View view, LinearLayout.LayoutParams layoutParams) {
        setContent(view, layoutParams, false);
    }

    /**
     * Clears the previous children first, so the area holds one view at a time. removePadding sets
     * the padding to zero, though prepareContent pads it again for layout types 1 and 2 and when
     * there is no title.
     */
    public void setContent(View view, LinearLayout.LayoutParams layoutParams, boolean removePadding) {
        if (removePadding) {
            contentLayout.setPadding(0, 0, 0, 0);
        }
        contentLayout.removeAllViews();
        contentLayout.addView(view, layoutParams);
    }

    /**
     * Shows the title divider for true and removes it from layout for false.
     */
    public void setDividerVisible(boolean visible) {
        titleDivider.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
