package com.cmcm.cmgame.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import sdk.game.core.topview.CmGameTopView;

/**
 * Holds the host app's top view over the game; the user can drag it out of the way.
 */
public class GameMoveView extends FrameLayout {
    public CmGameTopView topView;
    public float lastX;
    public float lastY;

    public GameMoveView(Context context) {
        super(context);
    }

    public GameMoveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCmGameTopView(CmGameTopView topView) {
        this.topView = topView;
        removeAllViews();
        View view = topView.getView();
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            addView(view);
        }
        setVisibility(View.GONE);
    }

    public void show() {
        if (topView != null) {
            setVisibility(View.VISIBLE);
        }
    }

    public void release() {
        removeAllViews();
        topView = null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                setTranslationX(getTranslationX() + event.getRawX() - lastX);
                setTranslationY(getTranslationY() + event.getRawY() - lastY);
                lastX = event.getRawX();
                lastY = event.getRawY();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
