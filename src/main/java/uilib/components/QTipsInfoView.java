/*
 * A tip bar, inflated from a layout and colored and iconed by its info type, that slides down,
 * stays and slides back up by driving its own dispatchDraw. The public state field is the shared
 * state machine: 1 animates in, 2 draws normally, 3 animates out, and any other value draws no
 * children. Finishing state 1 calls scheduleAutoHide, which moves to state 2 and, for types 0 and
 * 1, switches to state 3 after three seconds. Finishing state 3 calls dismiss, which resets the
 * state and removes the view from its parent.
 */
package uilib.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.tencent.uilib.R;

import app.page.UiUtils;

public class QTipsInfoView extends QRelativeLayout {
    public int type = 0;
    public int state = 0;

    public QImageView iconView;
    public QTextView titleView;
    public QImageView arrowView;
    public QView bgView;
    /**
     * Wall-clock start of the current slide animation; 0 means the next animated frame records it.
     */
    public long startTime;

    public QTipsInfoView(Context context, AttributeSet attr) {
        super(context, attr);
        int type = attr.getAttributeIntValue("com.tencent.qqpimsecure",
                "info_type", 0);
        String title = attr.getAttributeValue("com.tencent.qqpimsecure",
                "info_title");
        initView(type, title);
    }

    public void setClickListener(final OnClickListener listener) {
        if (null != listener) {
            // The wrapper dismisses the bar after the caller's listener runs; a null listener
            // leaves any earlier listener on bgView in place.
            OnClickListener l = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(v);
                    dismissView(QTipsInfoView.this);
                }
            };
            bgView.setOnClickListener(l);
        }
    }

    public void setIcon(Drawable drawable) {
        if (null != drawable) {
            iconView.setImageDrawable(drawable);
        }
    }

    public void setTitle(CharSequence title) {
        if (null != title) {
            titleView.setText(title);
        }
    }

    public final void initView(int type, String title) {
        View v = UiUtils.inflateAppView(R.layout.tmps_layout_tips_info_view, this, true);
        iconView = (QImageView) v.findViewById(R.id.icon);
        titleView = (QTextView) v.findViewById(R.id.title);
        titleView.setText(title);
        arrowView = (QImageView) v.findViewById(R.id.arrow_btn);
        bgView = (QView) v.findViewById(R.id.bg_view);
        this.type = type;
        // Type 2 gets a selector background and a visible arrow, type 1 is yellow with a warning
        // icon, and type 0 is green with a complete icon; any other value keeps the layout's
        // defaults.
        switch (type) {
            case 2:
                bgView.setBackgroundDrawable(UiUtils.getAppDrawable(context,
                        R.drawable.tmps_tips_info_bar_selector));
                iconView.setImageResource(R.drawable.tmps_common_tips_icon_warning);
                arrowView.setVisibility(View.VISIBLE);
                break;
            case 1:
                bgView.setBackgroundColor(UiUtils.getAppColor(context,
                        R.color.tmps_tips_info_bar_yellow_default));
                iconView.setImageResource(R.drawable.tmps_common_tips_icon_warning);
                break;
            case 0:
                bgView.setBackgroundColor(UiUtils.getAppColor(context,
                        R.color.tmps_tips_info_bar_green_default));
                iconView.setImageResource(R.drawable.tmps_common_tips_icon_complete);
                break;
        }
    }

    /**
     * 从父布局中移除
     */
    public final void dismiss() {
        state = 0;
        startTime = 0;
        // The removal is posted rather than done inline because dismiss is reached from
        // dispatchDraw, so the parent is not changed in the middle of drawing.
        post(new Runnable() {

            @Override
            public void run() {
                try {
                    ViewParent vp = getParent();
                    if (vp instanceof ViewGroup) {
                        ((ViewGroup) vp).removeView(QTipsInfoView.this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        if (state == 1 || state == 3) {
            // 动画绘制
            if (startTime == 0) {
                startTime = System.currentTimeMillis();
            }
            canvas.save();
            // Progress over 300 ms, clamped to 1. With a height of 100, 150 ms into state 1 gives
            // ratio 0.5 and offset -50; in state 3 the same moment also gives -50, on the way up.
            float ratio = 1.0f * (System.currentTimeMillis() - startTime)
                    / 300.0f;
            if (ratio > 1.0f) {
                ratio = 1.0f;
            }
            int offset = 0;
            if (state == 1) {
                offset = (int) (-getHeight() * (1.0f - ratio));
            } else if (state == 3) {
                offset = (int) (-getHeight() * ratio);
            }
            canvas.translate(0, offset);
            super.dispatchDraw(canvas);
            canvas.restore();

            // Each unfinished frame invalidates to request the next one; only the final frame
            // hands over to the next state.
            if (ratio == 1.0f) {
                if (state == 1) {
                    scheduleAutoHide();
                } else if (state == 3) {
                    dismiss();
                }
            } else {
                invalidate();
            }
        } else if (state == 2) {
            // 正常绘制
            super.dispatchDraw(canvas);
        }
    }

    public final void scheduleAutoHide() {
        // Type 2 bars are not hidden automatically: they stay in state 2 until dismissed, for
        // example by the click wrapper.
        if (type == 0 || type == 1) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 自动消失
                    state = 3;
                    invalidate();
                }
            }, 3000L);
        }
        state = 2;
        // Reset so that the slide-out in state 3 records its own start time.
        startTime = 0;
    }

    public static void dismissView(final QTipsInfoView view) {
        // 移除视图
        view.dismiss();
    }
}
