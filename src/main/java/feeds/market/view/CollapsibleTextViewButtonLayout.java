/*
 * Shows a description that folds to three lines ending in "...", with an expand/collapse label,
 * version, publish time and a lookPermissionView row. setContent stores the text, resets the
 * measured line count and sets state 2, and the next onLayout measures the text once. Text of
 * three lines or fewer is shown plainly; longer text is handed to ExpandStateRunnable. Each click
 * clears layoutDone and requests a layout, so onLayout posts the runnable again, which turns state
 * 2 into collapsed (1) and state 1 into expanded (2).
 */
package feeds.market.view;

import android.content.Context;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ep.feeds.R;

import base.common.support.helper.StringResources;
import app.zenderen.AppLog;

import uilib.components.QTextView;

public class CollapsibleTextViewButtonLayout extends LinearLayout implements
        android.view.View.OnClickListener {

    public static final String TAG = CollapsibleTextViewButtonLayout.class
            .getSimpleName();

    public TextView publishTimeView;
    public TextView versionView;
    public TextView contentView;

    public TextView operText;

    public View lookPermissionView;
    public TextView lookPermissionTextView;

    public RelativeLayout moreContainer;

    public String actionUrl;

    /**
     * Guards onLayout so the fold logic runs once per setContent or click, not on every layout
     * pass.
     */
    public boolean layoutDone = false;

    /**
     * -1 means not measured yet; once set, it holds the full text's line count until setContent
     * resets it.
     */
    public int originalLineCount = -1;
    /**
     * 0 is short text with no toggle, 1 is collapsed, and 2 is expanded or just set;
     * ExpandStateRunnable moves between 1 and 2.
     */
    public int state;
    public CharSequence fullText;

    public String expandLabel = StringResources.getInstance().getString(
            R.string.tmps_detail_desciption_expand);
    public String collapseLabel = StringResources.getInstance().getString(
            R.string.tmps_detail_desciption_collapse);

    public CollapsibleTextViewButtonLayout(Context context) {
        this(context, null);
    }

    public CollapsibleTextViewButtonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout layout = (LinearLayout) StringResources.getInstance()
                .inflate(context,
                        R.layout.tmps_feeds_swdetail_collapsible_textview_button_layout, this);
        layout.setPadding(0, -1, 0, 0);

        contentView = (TextView) layout.findViewById(R.id.tool_desciption);

        lookPermissionView = layout
                .findViewById(R.id.desciption_look_permisssion);

        lookPermissionTextView = (TextView) layout
                .findViewById(R.id.desciption_look_permisssion_tx);

        lookPermissionTextView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The result is unused; the click has no further effect
                TextUtils.isEmpty(actionUrl);
            }
        });
        moreContainer = (RelativeLayout) layout
                .findViewById(R.id.tool_desciption_more);
        operText = (TextView) layout.findViewById(R.id.desciption_oper_text);
        versionView = (QTextView) StringResources.findView(layout, R.id.version_text);
        publishTimeView = (QTextView) StringResources.findView(layout, R.id.publish_time_text);

        // The whole layout is the tap target for toggling.
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        layoutDone = false;
        requestLayout();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (!layoutDone) {
            layoutDone = true;
            // Measured only on the first pass after setContent, while the view still holds the
            // full text, so the later truncated text cannot change the count.
            if (originalLineCount == -1) {
                originalLineCount = contentView.getLineCount();
                AppLog.log(TAG, "mOriginalLineCount = "
                        + originalLineCount);
            }
            // Short text gets a four-line limit and no label row; clicks then lay out into this
            // same branch, so nothing toggles.
            if (originalLineCount <= 3) {
                state = 0;
                moreContainer.setVisibility(View.GONE);
                contentView.setVisibility(View.VISIBLE);
                contentView.setMaxLines(4);
            } else {
                // Posting runs the change after this layout pass returns, so the new line limit
                // and visibilities start a fresh layout instead of altering the one in progress.
                post(new ExpandStateRunnable());
            }

        }

    }

    public void setPublishTime(String time) {
        publishTimeView.setText(time);
    }

    public void setTextColor(int color) {
        contentView.setTextColor(color);
        operText.setTextColor(color);
    }

    public void setVersion(String version) {
        versionView.setText(version);
    }

    public final void setContent(CharSequence fullText, String actionUrl) {

        layoutDone = false;
        this.actionUrl = actionUrl;
        originalLineCount = -1;
        this.fullText = fullText;
        contentView.setText(fullText, TextView.BufferType.NORMAL);
        // Starting at 2 makes the first runnable run collapse the text.
        state = 2;
        requestLayout();
    }

    public class ExpandStateRunnable implements Runnable {

        @Override
        public void run() {
            if (state == 2) {
                final ViewTreeObserver observer = contentView
                        .getViewTreeObserver();
                // The listener waits for the layout produced by setMaxLines(3) below and removes
                // itself at once, so it trims the text a single time.
                observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {

                        contentView.getViewTreeObserver()
                                .removeGlobalOnLayoutListener(this);

                        if (originalLineCount > 3) {
                            try {
                                Layout layout = contentView.getLayout();
                                // getLineEnd(2) is the offset just past the third line; cutting
                                // three characters before it leaves room for "...". With lineEnd
                                // 60, the text becomes its first 57 characters plus "...", 60 in
                                // all.
                                int lineEnd = layout.getLineEnd(2);
                                if (lineEnd > 3 && fullText.length() > (lineEnd - 3)) {
                                    CharSequence content = fullText.subSequence(0,
                                            (lineEnd - 3));
                                    StringBuilder sb = new StringBuilder(content);
                                    sb.append("...");
                                    contentView.setText(sb.toString());
                                } else {
                                    contentView
                                            .setText(fullText);
                                }
                            } catch (Exception e) {
                                // Errors such as getLayout returning null are logged, and the text
                                // stays as last set.
                                AppLog.error(TAG, "onGlobalLayout: ", e);
                            }
                        } else {
                            contentView.setText(fullText);
                        }
                    }
                });

                contentView.setMaxLines(3);
                contentView.setVisibility(View.VISIBLE);
                moreContainer.setVisibility(View.VISIBLE);
                publishTimeView.setVisibility(View.VISIBLE);
                versionView.setVisibility(View.VISIBLE);
                operText.setText(expandLabel);
                lookPermissionView.setVisibility(View.GONE);
                state = 1;
            } else if (state == 1) {
                contentView.setVisibility(View.VISIBLE);
                contentView.setMaxLines(Integer.MAX_VALUE);
                contentView.setText(fullText);
                moreContainer.setVisibility(View.VISIBLE);
                publishTimeView.setVisibility(View.VISIBLE);
                versionView.setVisibility(View.VISIBLE);
                operText.setText(collapseLabel);
                // The lookPermissionView row shows only when an action URL was given, and
                // collapsing hides it again.
                if (!TextUtils.isEmpty(actionUrl)) {
                    lookPermissionView.setVisibility(View.VISIBLE);
                }
                state = 2;
            }
        }
    }

}
