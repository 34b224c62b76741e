/*
 * Wraps an inflated logo layout that holds an image, two introduction text lines and a divider.
 * The constructors inflate it, look up the children and add it as this view's child. The setters
 * then fill in the text, hide empty lines and toggle the divider.
 */
package uilib.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.uilib.R;

import app.page.UiUtils;

public class BackgroundView extends QLinearLayout {

    public QTextView introduceText1;
    public QTextView introduceText2;
    public QLinearLayout contentLayout;
    public QImageView logoImage;
    public QView dividerView;

    public int viewUseType;

    public BackgroundView(Context context) {
        super(context);
        this.context = context;
        initViews();
        this.addView(contentLayout);
        // Records type 1 without calling setViewUseType, so the divider keeps whatever visibility
        // the layout gives it.
        viewUseType = 1;
    }

    public BackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
        this.addView(contentLayout);
        viewUseType = 1;
    }

    public final void initViews() {
        contentLayout = (QLinearLayout)UiUtils.inflateAppView(R.layout.tmps_default_logo_layout, null);
        logoImage = (QImageView)contentLayout.findViewById(R.id.image);
        introduceText1 = (QTextView)contentLayout.findViewById(R.id.introduce1);
        introduceText2 = (QTextView)contentLayout.findViewById(R.id.introduce2);
        dividerView = (QView)contentLayout.findViewById(R.id.keng1);// 分隔线
    }

    /**
     * Sets the logo image's background from a resource id, not this view's own background.
     */
    public void setBackgroundDrawable(int backgroundId) {
        logoImage.setBackgroundDrawable(UiUtils.getDrawable2(context, backgroundId));
    }

    public void setIntroduce1(String introduce) {
        // Null or empty text hides the line with GONE so it takes no space.
        if (introduce != null && !introduce.equals("")) {
            introduceText1.setText(introduce);
        } else {
            introduceText1.setVisibility(View.GONE);
        }
    }

    public void setIntroduce2(String introduce) {
        if (introduce != null && !introduce.equals("")) {
            introduceText2.setText(introduce);
        } else {
            introduceText2.setVisibility(View.GONE);
        }
    }

    // type 2 shows the divider, type 1 hides it
    public void setViewUseType(int type) {
        // Any value other than 1 or 2 is stored but leaves the divider unchanged.
        viewUseType = type;
        if (viewUseType == 2) {
            dividerView.setVisibility(View.VISIBLE);
        } else if (viewUseType == 1) {
            dividerView.setVisibility(View.GONE);
        }
    }
}
