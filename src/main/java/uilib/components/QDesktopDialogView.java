/*
 * Dialog body built from an inflated layout: a title row with icon and text, a close button, a
 * content area, a horizontal pair of QDeskTopButtons and a vertical button column. setTitle,
 * showMessage and setButtons call refreshLayout. It hides the title row when the title is empty
 * and hides each horizontal button without text. It then shows the gap, hides it, or hides the
 * whole row to match. The close button finishes `activity`, and so do root clicks when autoDismiss
 * is set. setCurrentLevel picks a green, red or yellow background and moves the title and message
 * to white styles.
 */
package uilib.components;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.tencent.uilib.R;

import java.util.List;

import app.page.UiUtils;
import app.util3.DensityUtils;

public class QDesktopDialogView extends DesktopBaseView implements View.OnClickListener {
    public QRelativeLayout rootLayout;
    public View realContent;
    public QLinearLayout titleLayout;
    public QLinearLayout mainContentLayout;
    public QLinearLayout contentLayout;
    public QLinearLayout dialogLine;
    public QImageView closeView;
    public QImageView titleIcon;
    public QTextView titleText;
    public QDeskTopButton positiveButton;
    public QDeskTopButton negativeButton;
    public QTextView messageView;
    /**
     * Style used when the message view is first created; setCurrentLevel changes it to "e_white".
     */
    public String textStyle = "e_gray";
    public View buttonLine;
    public QLinearLayout buttonLayout;
    public QLinearLayout buttonLayoutVertical;
    public QView buttonGap;
    public Context context;
    // 0 is green
    // 1 is red
    // 3 is yellow
    public int currentLevel = -1;
    /**
     * Decides whether click listeners are attached at all; autoDismiss then decides whether a root
     * click finishes the activity.
     */
    public boolean clickToDismiss = true;
    public boolean autoDismiss = false;

    public QDesktopDialogView(Context context) {
        super(context);
        this.context = context;
        // Uses the full-screen path with click listeners attached.
        initViews(false, true);
    }

    public final void initViews(boolean asDialog, boolean clickToDismiss) {
        this.clickToDismiss = clickToDismiss;
        rootLayout = (QRelativeLayout) UiUtils.inflateAppView(R.layout.tmps_layout_desktop_dialog, null);
        realContent = rootLayout.findViewById(R.id.real_content);

        titleLayout = (QLinearLayout) rootLayout.findViewById(R.id.dialog_title_layout);
        titleIcon = (QImageView) rootLayout.findViewById(R.id.dialog_title_icon);
        titleText = (QTextView) rootLayout.findViewById(R.id.dialog_title_text);
        closeView = (QImageView) rootLayout.findViewById(R.id.close_btn);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity != null) {
                    activity.finish();
                }
            }
        });

        buttonLine = rootLayout.findViewById(R.id.content_button_line);
        mainContentLayout = (QLinearLayout) rootLayout.findViewById(R.id.dialog_main_content_layout);
        dialogLine = (QLinearLayout) rootLayout.findViewById(R.id.dialog_line);
        contentLayout = (QLinearLayout) rootLayout.findViewById(R.id.dialog_content_layout);

        positiveButton = (QDeskTopButton) rootLayout.findViewById(R.id.dialog_button_one);
        negativeButton = (QDeskTopButton) rootLayout.findViewById(R.id.dialog_button_two);
        buttonLayout = (QLinearLayout) rootLayout.findViewById(R.id.dialog_button_layout);
        buttonLayoutVertical = (QLinearLayout) rootLayout.findViewById(R.id.dialog_button_layout_v);

        buttonGap = (QView) rootLayout.findViewById(R.id.dialog_button_gap);

        // In dialog form the card is the screen width minus 30dp, centered, with its content
        // aligned left.
        if (asDialog) {
            onViewsInitialized();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(UiUtils.screenWidth
                    - DensityUtils.dipToPx(context, 30.0f), LinearLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            addView(rootLayout, params);
            contentLayout.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        } else {
            // Edits the inflated layout params in place, giving the card 34dp side margins inside
            // a root that fills its parent.
            RelativeLayout.LayoutParams realContentLayout = (RelativeLayout.LayoutParams) realContent
                    .getLayoutParams();
            realContentLayout.leftMargin = DensityUtils.dipToPx(context, 34.0f);
            realContentLayout.rightMargin = DensityUtils.dipToPx(context, 34.0f);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            addView(rootLayout, params);
            if (this.clickToDismiss) {
                // A listener makes realContent clickable, so taps inside the card stop there;
                // onClick finishes the activity only for rootLayout.
                realContent.setOnClickListener(this);
                rootLayout.setOnClickListener(this);
            }
        }

        onViewsInitialized();
    }

    public final void onViewsInitialized() {
    }

    public final void refreshLayout() {

        boolean buttonVisible = false;
        boolean button2Visible = false;

        // With no title, the message gets 17dp side margins and a 6dp top margin so it sits at the
        // top of the card.
        if (titleText.getText() == null || titleText.getText().equals("")) {
            titleLayout.setVisibility(View.GONE);
            if (messageView != null && !TextUtils.isEmpty(messageView.getText())) {
                LinearLayout.LayoutParams mp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                mp.gravity = Gravity.CENTER;
                mp.leftMargin = DensityUtils.dipToPx(context, 17.0f);
                mp.rightMargin = DensityUtils.dipToPx(context, 17.0f);
                mp.topMargin = DensityUtils.dipToPx(context, 6.0f);
                messageView.setLayoutParams(mp);
            }
        } else {
            titleLayout.setVisibility(View.VISIBLE);
        }

        // Visibility follows each button's stored text, so text set through setPositiveButtonText
        // shows only after the next refreshLayout.
        if (positiveButton.getText() == null || positiveButton.getText().equals("")) {
            positiveButton.setVisibility(View.GONE);
        } else {
            positiveButton.setVisibility(View.VISIBLE);
            buttonVisible = true;
        }

        if (negativeButton.getText() == null || negativeButton.getText().equals("")) {
            negativeButton.setVisibility(View.GONE);
            // without a second button the first one takes the single-button style
            positiveButton.setButtonByType(3);
        } else {
            negativeButton.setVisibility(View.VISIBLE);
            button2Visible = true;
        }

        // Both hidden removes the row. Exactly one visible hides the gap. Both visible shows it.
        // For example, "OK" with an empty second button shows a single type-3 button with no gap.
        if (!buttonVisible && !button2Visible) {

            buttonLayout.setVisibility(View.GONE);
        } else if (!buttonVisible || !button2Visible) {

            buttonLayout.setVisibility(View.VISIBLE);
            buttonGap.setVisibility(View.GONE);
        } else {

            buttonLayout.setVisibility(View.VISIBLE);
            buttonGap.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Every click goes to the base class first; only root clicks may also finish the activity.
        super.onClick(v);
        if (v == rootLayout) {
            if (autoDismiss) {
                if (activity != null) {
                    activity.finish();
                }
            }
        }
    }

    /**
     * Whether a click on the root layout finishes the activity.
     *
     * @param auto
     */
    public void setAutoDismiss(boolean auto) {
        autoDismiss = auto;
    }

    /**
     * Shows the given buttons stacked vertically, each above a divider line.
     *
     * @param names
     */
    public void setButtons(List<QButton> names) {

        buttonLayout.setVisibility(View.GONE);
        buttonLayoutVertical.setVisibility(View.VISIBLE);

        LinearLayout.LayoutParams divider_p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
        LinearLayout.LayoutParams button_p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                DensityUtils.dipToPx(context, 46.67f));
        button_p.gravity = Gravity.CENTER;
        for (QButton item : names) {
            // divider
            View divider = new QView(context);
            divider.setBackgroundColor(0xffeaeaea);
            buttonLayoutVertical.addView(divider, divider_p);
            buttonLayoutVertical.addView(item, button_p);
        }

        // refreshLayout recomputes buttonLayout from the horizontal buttons' texts, so the row
        // hidden above appears again if either of them has text.
        refreshLayout();
    }

    public void setCloseViewDrawable(Drawable drawable) {
        if (closeView != null) {
            closeView.setVisibility(View.VISIBLE);
            closeView.setBackgroundDrawable(drawable);
        }
    }

    /**
     * A non-positive id hides the close button instead of loading a drawable.
     */
    public void setCloseViewResource(int resId) {
        if (resId <= 0) {
            closeView.setVisibility(View.GONE);
            return;
        }

        if (closeView != null) {
            closeView.setVisibility(View.VISIBLE);
            closeView.setBackgroundDrawable(UiUtils.getDrawable2(context, resId));
        }
    }

    public void setContentButtonLineVisible(int visible) {
        if (buttonLine != null) {
            buttonLine.setVisibility(visible);
        }
    }

    public void setContentView(View view) {
        if (view == null) {
            return;
        }
        // Removing the view from contentLayout first lets the same view be passed again without an
        // already-has-parent error.
        contentLayout.removeView(view);
        // A ListView fills the width with no margins; any other view gets 17dp margins on all
        // sides.
        if (view instanceof ListView) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            contentLayout.addView(view, params);
        } else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = DensityUtils.dipToPx(context, 17.0f);
            params.rightMargin = DensityUtils.dipToPx(context, 17.0f);
            params.topMargin = DensityUtils.dipToPx(context, 17.0f);
            params.bottomMargin = DensityUtils.dipToPx(context, 17.0f);
            contentLayout.addView(view, params);
        }
    }

    public void setCurrentLevel(int level) {

        if (currentLevel == level) {
            return;
        }
        currentLevel = level;

        // Values other than 0, 1 and 3 keep the current background but still get the white icon
        // and text styles below. For example, level 2 changes only the colors.
        switch (currentLevel) {
            case 0:
                realContent.setBackgroundDrawable(UiUtils.getAppDrawable(context, R.drawable.tmps_dialog_title_green_bg));
                break;
            case 1:
                realContent.setBackgroundDrawable(UiUtils.getAppDrawable(context, R.drawable.tmps_dialog_title_red_bg));
                break;
            case 3:
                realContent.setBackgroundDrawable(UiUtils.getAppDrawable(context, R.drawable.tmps_dialog_title_yellow_bg));
                break;
        }
        setIcon(UiUtils.getAppDrawable(context, R.drawable.tmps_uilib_guanjia_white));
        titleText.setTextStyleByName("c_white");
        // Affects a message view created later; an existing one is restyled just below.
        textStyle = "e_white";
        if (messageView != null) {
            messageView.setTextStyleByName("e_white");
        }
    }

    public void setIcon(int drawableId) {
        if (drawableId <= 0) {
            titleIcon.setVisibility(View.GONE);
            return;
        }
        titleIcon.setVisibility(View.VISIBLE);
        titleIcon.setImageDrawable(UiUtils.getDrawable2(context, drawableId));
    }

    public void setMessage(int id) {
        setMessage(UiUtils.getStringRes(context, id));
    }

    public void setMessage(CharSequence text) {
        showMessage(text, textStyle);
    }

    public void setMessageGravity(int gravity) {
        if (messageView != null) {
            messageView.setGravity(gravity);
        }
    }

    public void setNegativeButtonText(CharSequence text) {
        negativeButton.setText(text);
    }

    @Deprecated
    public void setNeutralButtonText(CharSequence text) {
        setNegativeButtonText(text);
    }

    public void setPositiveButtonText(CharSequence text) {
        positiveButton.setText(text);
    }

    public void setTitle(CharSequence title) {
        titleText.setText(title);
        refreshLayout();
    }

    public void setTitle(int id) {
        setTitle(UiUtils.getStringRes(context, id));
    }

    public void setIcon(Drawable drawable) {
        if (drawable == null) {
            titleIcon.setVisibility(View.GONE);
            return;
        }
        titleIcon.setVisibility(View.VISIBLE);
        titleIcon.setImageDrawable(drawable);
    }

    /**
     * The message view is created once, using the style passed on that first call; later calls
     * only replace its text.
     */
    public void showMessage(CharSequence content, String style) {
        if (messageView == null) {
            messageView = new QTextView(context, style);
            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            p.gravity = Gravity.CENTER;
            p.leftMargin = DensityUtils.dipToPx(context, 17.0f);
            p.rightMargin = DensityUtils.dipToPx(context, 17.0f);
            messageView.setPadding(0, DensityUtils.dipToPx(context, 6.0f), 0,
                    DensityUtils.dipToPx(context, 17.0f));
            contentLayout.addView(messageView, p);
        }

        messageView.setText(content);
        refreshLayout();
    }
}
