package com.tencent.ep.feeds.ui.view.widget.ad;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The menu shown by an ad's close button: "block this ad" confirms, "cancel" closes it.
 */
public class AdFeedbackView extends LinearLayout {
    public FeedbackCallback callback;

    public AdFeedbackView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        addItem(context, "\u4e0d\u611f\u5174\u8da3\uff0c\u5c4f\u853d\u6b64\u5e7f\u544a", true);
        addItem(context, "\u53d6\u6d88", false);
    }

    private void addItem(Context context, String text, final boolean confirm) {
        TextView item = new TextView(context);
        item.setText(text);
        item.setTextColor(Color.BLACK);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        item.setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        item.setPadding(padding, padding, padding, padding);
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback == null) {
                    return;
                }
                if (confirm) {
                    callback.onConfirm();
                } else {
                    callback.onCancel();
                }
            }
        });
        addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setCallback(FeedbackCallback callback) {
        this.callback = callback;
    }

    public interface FeedbackCallback {
        void onCancel();

        void onConfirm();
    }

    /**
     * A callback that only cares about the confirm choice.
     */
    public interface OnConfirmListener extends FeedbackCallback {
        @Override
        default void onCancel() {
        }
    }
}
