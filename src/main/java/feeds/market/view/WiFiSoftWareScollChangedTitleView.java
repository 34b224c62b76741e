/*
 * A title bar that fades in as content scrolls under it. initViews inflates the layout, wires the
 * back, close and title clicks, and reads the two colors. It starts with a transparent background
 * and title, with only backButton visible through its alpha. onVerticalScroll then sets the
 * background and both back icons from deltaY through applyScrollAlpha, and the title alpha through
 * updateTitleTextAlpha. Clicks on either back button or the close button go to backListener.
 */
package feeds.market.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.ep.feeds.R;

import base.common.support.helper.StringResources;
import app.zenderen.AppLog;

import app.software.contract.SoftwareView;

import app.util3.DensityUtils;

import uilib.components.QImageView;
import uilib.components.QRelativeLayout;
import uilib.components.QTextView;

public class WiFiSoftWareScollChangedTitleView extends QRelativeLayout implements View.OnClickListener {
    public static final String TAG =
            WiFiSoftWareScollChangedTitleView.class.getSimpleName();
    public QImageView backButton = null;
    public QTextView titleText = null;
    public QImageView backButtonWhite = null;
    public QImageView closeButton = null;
    public int backgroundColor;
    public int titleTextColor;
    public SoftwareView backListener;

    public WiFiSoftWareScollChangedTitleView(Context context) {
        super(context);
        initViews(context);
    }

    public WiFiSoftWareScollChangedTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public final void initViews(Context context) {
        StringResources.getInstance().inflate(context,
                R.layout.tmps_layout_software_detail_title_view_for_wifi, this);
        titleText = (QTextView) StringResources.findView(this, R.id.title_tv);
        backButton = (QImageView) StringResources.findView(this, R.id.ret_bt);
        backButtonWhite = (QImageView) StringResources.findView(this, R.id.ret_bt_for_white);
        closeButton = (QImageView) StringResources.findView(this, R.id.close_bt);
        backButton.setOnClickListener(this);
        titleText.setOnClickListener(this);
        backButtonWhite.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        backgroundColor = StringResources.getInstance().getColor(R.color.tmps_feeds_white);
        titleTextColor = StringResources.getInstance().getColor(
                R.color.tmps_wifi_software_view_title_black);
        initBackground();
        // Keeps titleTextColor's RGB but with alpha 0, so the title is hidden until scrolling
        // reveals it.
        titleText.setTextColor(Color.argb(0, Color.red(titleTextColor),
                Color.green(titleTextColor), Color.blue(titleTextColor)));
    }

    /**
     * Up to deltaY 23 the title stays fully transparent, and from 46 on it is fully opaque.
     */
    public final void updateTitleTextAlpha(int deltaY) {
        float percent = 0.0f;
        if (deltaY < 46) {
            if (deltaY > 23) {
                percent = deltaY * 1.0f / 23;
            } else {
                percent = 0.0f;
            }
        } else {
            percent = 1.0f;
        }
        titleText.setTextColor(Color.argb((int) (255 * percent),
                Color.red(titleTextColor), Color.green(titleTextColor),
                Color.blue(titleTextColor)));
    }


    /**
     * A 1x1 bitmap filled with backgroundColor serves as a stretched solid background whose alpha
     * can then be changed. It starts at 0, with backButton fully opaque and backButtonWhite
     * hidden.
     */
    public final void initBackground() {
        Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(backgroundColor);
        setBackgroundDrawable(DensityUtils.toDrawable(bitmap));
        getBackground().setAlpha(0);
        backButton.getDrawable().setAlpha(255);
        backButtonWhite.getDrawable().setAlpha(0);
    }

    /**
     * titleText shares this listener, but its id matches none of the three, so title clicks do
     * nothing.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ret_bt || id == R.id.ret_bt_for_white || id == R.id.close_bt) {
            onBackClicked();
        }
    }

    public void onVerticalScroll(int deltaY) {
        AppLog.debug(TAG, "onScrollChanged deltaY=" + deltaY);
        applyScrollAlpha(deltaY);
        updateTitleTextAlpha(deltaY);
    }

    /**
     * Calls showLoadFailed on the listener set through setBackListener; nothing happens when none
     * is set.
     */
    public final void onBackClicked() {
        if (backListener != null) {
            backListener.showLoadFailed();
        }
    }

    public void setBackListener(SoftwareView backListener) {
        this.backListener = backListener;
    }

    public void setTitleText(String detailTitle) {
        titleText.setText(detailTitle);
    }

    /**
     * closeButton is hidden while the title and both back buttons become visible; their alpha
     * still follows the scroll.
     */
    public void showViews() {
        titleText.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.VISIBLE);
        backButtonWhite.setVisibility(View.VISIBLE);
        closeButton.setVisibility(View.GONE);
    }

    /**
     * Background and backButtonWhite fade in over deltaY 1 to 22 while backButton fades out,
     * reaching full at 23. For example, deltaY 10 gives alpha 110 for the background and
     * backButtonWhite and 144 for backButton. Zero or negative deltaY shows the starting state.
     */
    public final void applyScrollAlpha(int deltaY) {
        float percent = 0.0f;
        if (deltaY < 23) {
            if (deltaY > 0) {
                percent = deltaY * 1.0f / 23;
            } else {
                percent = 0.0f;
            }
        } else {
            percent = 1.0f;
        }
        getBackground().setAlpha((int) (255 * percent));
        backButton.getDrawable().setAlpha((int) ((1.0 - percent) * 255.0));
        backButtonWhite.getDrawable().setAlpha((int) (255 * percent));
    }
}
