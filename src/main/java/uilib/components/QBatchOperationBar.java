/*
 * Extends the operation bar with a select-all check box on the right. The first populateButtons
 * call turns the bar into a horizontal row that holds a weighted button container and a check box
 * column. Every call then passes that container, not the one given as the argument, to the
 * superclass to fill with buttons.
 */
package uilib.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.uilib.R;

import app.page.UiUtils;
import app.util3.DensityUtils;

public class QBatchOperationBar extends QOperationBar {

    public QCheckBox checkBox;
    public QLinearLayout contentContainer;
    public QLinearLayout checkBoxLayout;

    public QBatchOperationBar(Context context) {
        super(context);
    }

    public QBatchOperationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void populateButtons(LinearLayout container) {
        // checkBox also serves as the built-once flag, so later calls only repopulate the buttons.
        if (checkBox == null) {
            setOrientation(LinearLayout.HORIZONTAL);
            setGravity(Gravity.CENTER_VERTICAL);
            // 初始化checkbox
            int margin;
            LinearLayout.LayoutParams lp;

            checkBox = new QCheckBox(getContext());

            // 初始化buttons容器
            contentContainer = new QLinearLayout(getContext());
            lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Weight 1 lets the button container take all the width the check box column leaves.
            // It is added first so it sits on the left.
            lp.weight = 1;
            addView(contentContainer, lp);

            // 初始化文字布局
            TextView white = new QTextView(getContext());
            white.setText(UiUtils.getAppString(getContext(), R.string.tmps_checkbox_all_select));

            // 初始化checkbox布局
            checkBoxLayout = new QLinearLayout(getContext());
            checkBoxLayout.setOrientation(LinearLayout.VERTICAL);
            checkBoxLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            // A 20 dp square check box, with the label placed 5 dp below it, both centred
            // horizontally in the column.
            lp = new LinearLayout.LayoutParams(DensityUtils.dipToPx(getContext(), 20.0f),
                    DensityUtils.dipToPx(getContext(), 20.0f));
            checkBoxLayout.addView(checkBox, lp);
            lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            lp.topMargin = DensityUtils.dipToPx(getContext(), 5.0f);
            checkBoxLayout.addView(white, lp);

            // 添加checkbox布局
            margin = DensityUtils.dipToPx(getContext(), 5.0f);
            lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            lp.weight = 0;
            lp.leftMargin = margin;
            addView(checkBoxLayout, lp);
        }

        // Passes the container built above instead of the argument, so the buttons land to the
        // left of the check box.
        super.populateButtons(contentContainer);
    }

    public QCheckBox getCheckBox() {
        return checkBox;
    }

    public LinearLayout getCheckBoxContainer() {
        return checkBoxLayout;
    }
}
