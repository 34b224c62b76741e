/*
 * A notification-style panel shown in its own window through WindowManager, with title, time and
 * summary texts, a confirm button and a close button. Clicks arrive through onClick and timer
 * messages with what 1 arrive through handleMessage, and both paths end in dismiss. dismiss uses
 * the showing flag to act only once, cancels the timer and plays a short slide-up fade on
 * container. The animation's end listener releases the image loader and removes this view from the
 * window manager.
 */
package uilib.components;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import app.imageloader.ImageLoader;

import app.page.UiUtils;
import app.util3.DensityUtils;

public class QWindowDialog extends LinearLayout implements Handler.Callback, View.OnClickListener {

    private static final String LOG_TAG = "QBaseModelItemDialog";
    private static final int DIALOG_BUTTON_LEFT_MARGIN_DP = 29;

    static {
        DensityUtils.toPx(UiUtils.getAppContext(), DIALOG_BUTTON_LEFT_MARGIN_DP);
    }

    public Context context;
    public WindowManager windowManager;
    public QRelativeLayout container;
    public QTextView titleView;
    public QTextView timeView;
    public QTextView summaryView;

    public QButton confirmButton;
    public QImageView closeButton;
    public WindowManager.LayoutParams windowParams;
    public boolean showing;
    public OnClickListener confirmListener;
    public OnClickListener contentListener;
    public OnClickListener closeListener;
    public Handler handler;
    public ImageLoader helper;

    /**
     * Built on the application context rather than an activity context.
     */
    protected QWindowDialog() {
        super(UiUtils.getAppContext());

    }

    public void setIconDrawable(Drawable d) {
    }

    public void setImageFilePath(String filePath) {
    }

    /**
     * 设置按钮
     *
     */
    public void setButtonType(int type) {
        // Delegates to QButton.setButtonByType.
        confirmButton.setButtonByType(type);
    }

    /**
     * 设置内容区域点击事件
     *
     */
    public void setContentViewOnClickListener(OnClickListener listener) {
        // A non-null listener also makes a tap on the content dismiss the dialog; see onClick.
        this.contentListener = listener;
    }

    /**
     * 设置摘要
     *
     */
    public void setSummary(CharSequence text) {
        summaryView.setText(text);
    }

    /**
     * 设置摘要样式。
     *
     */
    public void setSummaryStyleByName(String styleName) {
        // Goes through QTextView.setTextStyleByName, which throws RuntimeException for an unknown
        // style name; the time and title style setters below behave the same way.
        summaryView.setTextStyleByName(styleName);
    }

    /**
     * 设置时间
     *
     */
    public void setTime(CharSequence text) {
        timeView.setText(text);
    }

    /**
     * 设置时间样式。
     *
     */
    public void setTimeStyleByName(String styleName) {
        timeView.setTextStyleByName(styleName);
    }

    /**
     * 设置标题
     *
     */
    public void setTitle(CharSequence text) {
        titleView.setText(text);
    }

    /**
     * 设置标题样式。
     *
     */
    public void setTitleStyleByName(String styleName) {
        titleView.setTextStyleByName(styleName);
    }

    public void setAutoDismissTime(long time) {
    }

    public void setWindowLayoutParams(WindowManager.LayoutParams params) {
        windowParams = params;
    }

    private WindowManager.LayoutParams getWindowLayoutParams() {
        // Overlay window parameters: full width, wrapped height, pinned to the top center.
        WindowManager.LayoutParams p = new WindowManager.LayoutParams();
        p.format = PixelFormat.RGBA_8888;
        // Apps targeting API 26 and later must use TYPE_APPLICATION_OVERLAY for overlay windows
        // instead of TYPE_SYSTEM_ALERT.
        p.type = Build.VERSION.SDK_INT >= 26
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        // Not focusable, so key input stays with the app underneath; not touch-modal, so touches
        // outside the panel reach the windows behind it.
        p.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        p.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        return p;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Message 1 is the auto-dismiss timer.
        if (msg.what == 1) {
            dismiss();
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }

    @Override
    public void onClick(View v) {
        // Confirm and close always dismiss before notifying their listener; the content area
        // dismisses only when a content listener is set.
        if (v == confirmButton) {
            dismiss();
            if (confirmListener != null) {
                confirmListener.onClick(confirmButton);
            }
        } else if (v == closeButton) {
            dismiss();
            if (closeListener != null) {
                closeListener.onClick(closeButton);
            }
        } else if (v == container) {
            if (contentListener != null) {
                dismiss();
                contentListener.onClick(container);
            }
        }
    }

    /**
     * 隐藏当前dialog
     *
     */
    public void dismiss() {
        // The flag is cleared right away while the animation still runs, so repeated calls during
        // the animation do nothing.
        if (showing == true) {
            // Removes any pending auto-dismiss so that it cannot fire after the dialog is gone.
            handler.removeMessages(1);
            playDismissAnimation();
            showing = false;
        }
    }

    public static QRelativeLayout getContainer(
            QWindowDialog QBaseModelItemDialog
    ) {
        return QBaseModelItemDialog.container;
    }

    public static WindowManager getWindowManager(
            QWindowDialog QBaseModelItemDialog
    ) {
        return QBaseModelItemDialog.windowManager;
    }

    public static ImageLoader getHelper(QWindowDialog QBaseModelItemDialog) {
        return QBaseModelItemDialog.helper;
    }

    /**
     * 播放关闭动画
     */
    public final void playDismissAnimation() {
        AnimationSet animationSet = new AnimationSet(true);
        // The panel moves up by 20, converted with DensityUtils.toPx, while fading out; both
        // animations last 150 ms.
        TranslateAnimation transAte = new TranslateAnimation(0, 0, 0, -DensityUtils.toPx(context, 20));
        transAte.setDuration(150);
        animationSet.addAnimation(transAte);
        AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.0f);
        alpha.setDuration(150);
        animationSet.addAnimation(alpha);
        animationSet.setInterpolator(new AccelerateInterpolator());
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Log.d(LOG_TAG, "onAnimationStart()");
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Cleanup runs only after the animation ends; a removeView failure, such as when
                // the view is no longer attached, is logged instead of thrown.
                try {
                    getHelper(QWindowDialog.this).release();
                    getContainer(QWindowDialog.this ).clearAnimation();
                    getWindowManager(QWindowDialog.this ).removeView(QWindowDialog.this );
                } catch (Exception e) {
                    Log.e(LOG_TAG, "removeView exception: " + e.getMessage());
                }
            }
        });
        container.startAnimation(animationSet);
    }

}
