/*
 * A draggable floating menu button that sits inside a full-size container. ViewDragHelper moves
 * the child menuView while clamping it to the padded bounds, and on release slides it to the
 * nearer screen edge, storing the target in position. onLayout reapplies position so a new layout
 * pass does not undo the drag. A touch that moves less than the touch slop counts as a tap: the
 * tap opens a PopupMenu beside the menu, placed on the side facing the screen centre.
 */
package com.cmcm.cmgame.view;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.PopupWindowCompat;
import androidx.customview.widget.ViewDragHelper;

import com.cmcm.cmgame.R;

import game.sdk.core.GameMenu.PopupMenu;
import app.util.DeviceInfo;

public class FloatMenuView extends FrameLayout {

    public View menuView;
    public PopupMenu popupMenu;
    public PopupMenu.ItemClickListener clickItemListener;

    public ViewDragHelper dragHelper;
    public Point position = new Point();

    public int touchSlop;
    public float downX;
    public float downY;

    /**
     * Records on each ACTION_DOWN whether a popup was already open, so the tap that closes it does
     * not open a new one in showPopup.
     */
    public boolean popupShowing = false;

    public FloatMenuView(@NonNull Context context) {
        super(context);
        initView();
    }

    public FloatMenuView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FloatMenuView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.cmgame_sdk_float_menu, this, true);
        menuView = findViewById(R.id.menu_view);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        createDragHelper();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        menuView = findViewById(R.id.menu_view);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // super.onLayout puts menuView back where its layout params say, so a saved drag position
        // is laid out again here. A position of (0,0), such as a left snap at the very top, is
        // read as "not saved" and takes the else branch.
        if (position.x > 0 || position.y > 0) {
            menuView.layout(position.x, position.y,
                    position.x + menuView.getWidth(), position.y + menuView.getHeight());
        } else {
            // No saved position yet: outside portrait, shift the menu left by the cached nav bar height
            if (!DeviceInfo.isPortrait(getContext())) {
                int navBarHeight = DeviceInfo.getCachedNavBarHeight(getContext());
                menuView.layout(menuView.getLeft() - navBarHeight, menuView.getTop(),
                        menuView.getRight() - navBarHeight, menuView.getBottom());
            }
        }
    }

    @Override
    public void computeScroll() {
        // Keeps redrawing while settleCapturedViewAt's animation is running; each frame moves
        // menuView one step toward its target.
        if (dragHelper.continueSettling(true)) {
            invalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Takes every gesture that starts on the menu away from the children, so this view itself
        // handles both the taps and the drags.
        return isInsideMenu(ev.getX(), ev.getY());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean ret = false;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            // Returning true only for a DOWN inside the menu keeps the rest of that gesture coming
            // here; a DOWN elsewhere passes through to views below.
            ret = isInsideMenu(downX, downY);

            // Remember whether the popup was open, so a tap that dismisses it does not reopen it
            popupShowing = false;
            if (popupMenu != null && popupMenu.isShowing()) {
                popupShowing = true;
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Both axes must stay inside the slop; for example, with a slop of 16 px, a move of 10
            // px right and 20 px down counts as a drag, not a tap.
            if ((Math.abs(event.getX() - downX) < touchSlop) && (Math.abs(event.getY() - downY)
                    < touchSlop)) {
                onMenuTapped();
            }
        }
        // Every event goes to the drag helper, so a tap and a drag are told apart only by the slop
        // check above.
        dragHelper.processTouchEvent(event);
        return ret;
    }

    /**
     * Uses getX()/getY(), which include translation, and open bounds, so a touch exactly on an
     * edge is outside.
     */
    public final boolean isInsideMenu(float x, float y) {
        float left = menuView.getX();
        float top = menuView.getY();
        return x > left && x < left + menuView.getWidth() && y > top && y < top + menuView
                .getHeight();
    }

    public final void onMenuTapped() {
        snapToSide(new SnapListener() {
            @Override
            public void onSnapRight() {
                showPopup(false);
            }

            @Override
            public void onSnapLeft() {
                showPopup(true);
            }
        });
    }

    public final void showPopup(boolean fromLeft) {
        if (popupShowing){
            return;
        }
        popupMenu = new PopupMenu(getContext());
        popupMenu.init();
        int itemHeight = popupMenu.measureHeight();
        // Centres the popup vertically on the menu. With a menu 40 px high and a popup 100 px
        // high, offsetY = -(40 + 60/2) = -70, so the popup spans from 30 px above the menu's top
        // to 30 px below its bottom.
        int offsetY = (int) (-1 * (menuView.getHeight() + (itemHeight - menuView.getHeight()) / 2.f));
        int arrowDirection;
        int offsetX;
        // On the left side the popup opens without a horizontal shift and direction 2 is passed;
        // on the right it is shifted left by the popup width plus the menu width, and direction 1
        // is passed.
        if (fromLeft) {
            offsetX = 0;
            arrowDirection = 2;
        } else {
            int itemWith = popupMenu.measureWidth();
            offsetX = -1 * (itemWith + menuView.getWidth());
            arrowDirection = 1;
        }
        popupMenu.setItemClickListener(clickItemListener);
        PopupWindowCompat.showAsDropDown(popupMenu, menuView,
                offsetX, offsetY, Gravity.END);
        popupMenu.setArrowDirection(arrowDirection);
    }

    public void setClickItemListener(PopupMenu.ItemClickListener clickItemListener) {
        this.clickItemListener = clickItemListener;
    }

    /**
     * Compares the menu's centre with half the screen width. For example, on a 1080 px screen a
     * 100 px menu at x=600 has its centre at 650, which is past 540, so it counts as right.
     */
    public final void snapToSide(SnapListener listener) {
        if (menuView.getX() + menuView.getWidth() / 2.f > DeviceInfo.getScreenWidth(getContext()) / 2.f) {
            listener.onSnapRight();
        } else {
            listener.onSnapLeft();
        }
    }

    public final void createDragHelper() {
        dragHelper = ViewDragHelper.create(this, 1.0f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(@NonNull View child, int pointerId) {
                return child == menuView;
            }

            @Override
            public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
                int minX = getPaddingLeft();
                // Keeps the whole menu inside the container: left edge no smaller than the left
                // padding, right edge no further than the width minus the right padding offset.
                int maxX = getWidth() - menuView.getWidth() - getRightPaddingOffset();
                return Math.min(Math.max(left, minX), maxX);
            }

            @Override
            public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
                int minY = getPaddingTop();
                int maxY = getHeight() - menuView.getHeight() - getPaddingBottom();
                return Math.min(Math.max(top, minY), maxY);
            }

            @Override
            public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
                if (releasedChild == menuView) {
                    snapToSide(new SnapListener() {
                        @Override
                        public void onSnapRight() {
                            // Right snap puts the menu flush with the screen's right edge, e.g.
                            // 1080 - 100 = 980; vertical position is kept as released.
                            position.x = DeviceInfo.getScreenWidth(getContext()) - menuView.getWidth();
                            position.y = (int) menuView.getY();
                        }

                        @Override
                        public void onSnapLeft() {
                            position.x = 0;
                            position.y = (int) menuView.getY();
                        }
                    });
                    // The stored position becomes both the animation target and the location that
                    // onLayout restores later.
                    dragHelper.settleCapturedViewAt(position.x, position.y);
                    invalidate();
                }
            }
        });
    }

    public interface SnapListener {
        void onSnapRight();

        void onSnapLeft();
    }
}
