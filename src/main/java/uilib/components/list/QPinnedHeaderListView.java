/*
 * A list view that draws a pinned header over its top rows and routes touches that land on it.
 * setAdapter stores the adapter and inflates a header layout once. The pinned view is supplied
 * through setPinnedHeaderView, measured in onMeasure and placed at the top-left in onLayout, which
 * then asks the adapter to rebind it for the first visible row. dispatchDraw paints the header
 * after the rows, and the push-down listener hides it on push down and shows it again on push up.
 */
package uilib.components.list;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import app.menu.list.PinnedHeaderListAdapter;
import app.page.UiUtils;
import com.tencent.uilib.R;

public class QPinnedHeaderListView extends QListView {
    public int headerHeight;
    public int headerWidth;
    public boolean headerPressed;
    public PinnedHeaderListAdapter pinnedHeaderListAdapter;
    public boolean pinnedHeaderVisible;
    public LinearLayout pinnedHeaderView;
    public LinearLayout headerLayout;
    /**
     * Runs only while headerLayout is null, so a later setAdapter call neither reinflates the
     * layout nor calls prepareHeader again.
     */
    public final void inflateHeaderView() {
        if (null != headerLayout)
            return;

        headerLayout = (LinearLayout) UiUtils
                .inflateAppView(R.layout.tmps_layout_pinnedheader, this, false);
        pinnedHeaderListAdapter.prepareHeader();

    }

    public QPinnedHeaderListView(Context context) {
        super(context);
        setupPushDownListener();
    }

    public QPinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupPushDownListener();
    }

    public PinnedHeaderListAdapter getQPinnedHeaderListAdapter() {
        return pinnedHeaderListAdapter;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // When UiUtils.isReady() is false, layout exceptions are caught and printed, so the pinned
        // header is still placed and rebound below.
        if (UiUtils.isReady())
            super.onLayout(changed, l, t, r, b);
        else {
            try {
                super.onLayout(changed, l, t, r, b);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (pinnedHeaderView != null) {
            // Uses the size cached by onMeasure, so a measure pass must come first.
            pinnedHeaderView.layout(0, 0, headerWidth, headerHeight);
        }
        updatePinnedHeader(getFirstVisiblePosition());
    }

    @Override
    public void onMeasure(int w, int h) {
        super.onMeasure(w, h);
        if (pinnedHeaderView != null) {
            int height = android.view.View.MeasureSpec.getSize(h);
            // Keeps the list's height but makes it UNSPECIFIED, so the header takes its natural
            // height, while the width follows the list's own spec.
            int specHeightSize = MeasureSpec.makeMeasureSpec(height, MeasureSpec.UNSPECIFIED);
            pinnedHeaderView.measure(w, specHeightSize);
            headerWidth = pinnedHeaderView.getMeasuredWidth();
            headerHeight = pinnedHeaderView.getMeasuredHeight();
        }
    }

    public void setAdapter(PinnedHeaderListAdapter adapter) {
        super.setAdapter(adapter);
        // Must be stored before inflateHeaderView, which calls prepareHeader on this field.
        this.pinnedHeaderListAdapter = adapter;
        inflateHeaderView();
    }

    public void setPinnedHeaderView(LinearLayout view) {
        pinnedHeaderView = view;
        setFadingEdgeLength(0);
        // Triggers onMeasure and onLayout, which size, place and bind the new header.
        requestLayout();
    }

    public final void setupPushDownListener() {
        setPushDownListener(new PushDownListener() {
            @Override
            public void onPushDown() {
                if (null != pinnedHeaderView)
                    pinnedHeaderView.setVisibility(INVISIBLE);
            }

            @Override
            public void onPushUp() {
                if (null != pinnedHeaderView)
                    pinnedHeaderView.setVisibility(VISIBLE);
            }
        });
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        try {
            super.dispatchDraw(canvas);
            if (pinnedHeaderView != null && pinnedHeaderVisible
                    && pinnedHeaderView.getVisibility() == VISIBLE) {
                // Drawn after the rows so it overlays them.
                drawChild(canvas, pinnedHeaderView, getDrawingTime());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final boolean isPointInView(View view, float x, float y) {
        final int left = view.getLeft();
        final int right = view.getRight();
        final int top = view.getTop();
        final int bottom = view.getBottom();
        // Only width and height are used, so x and y are treated as relative to the view's
        // top-left; since the header is laid out at (0,0), list coordinates match. A 480x60 header
        // accepts (10, 59) but not (10, 60).
        return x >= 0 && y >= 0 && x < (right - left) && y < (bottom - top);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Touches inside the shown header are consumed and never reach the rows; headerPressed
        // makes a click fire only on an up that follows a down there.
        if (pinnedHeaderVisible && pinnedHeaderView.getVisibility() == VISIBLE && isPointInView(pinnedHeaderView, ev.getX(), ev.getY())) {
            // Masking with 0xff drops the pointer-index bits, leaving the base action.
            switch (ev.getAction() & 0xff) {
            case MotionEvent.ACTION_DOWN:
                headerPressed = true;
                break;
            case MotionEvent.ACTION_UP:
                if (headerPressed) {
                    pinnedHeaderView.performClick();
                    headerPressed = false;
                }
                break;
            }
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
    public void updatePinnedHeader(int firstVisibleItem) {
        // Removes the list's header views from the count; first visible 3 with one header view
        // binds adapter position 2.
        int adapter = firstVisibleItem - getHeaderViewsCount();
        if (pinnedHeaderListAdapter != null)
            pinnedHeaderListAdapter.bindHeader(adapter);
    }
}
