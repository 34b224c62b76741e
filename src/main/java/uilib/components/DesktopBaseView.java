/*
 * Base layout that acts as its own click, key and touch listener and is focusable, including in
 * touch mode, so it receives key events. The back key finishes the attached activity.
 */
package uilib.components;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public abstract class DesktopBaseView extends QLinearLayout implements View.OnClickListener,
        View.OnKeyListener, View.OnTouchListener {

    public Activity activity;

    public DesktopBaseView(Context context) {
        super(context);
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        this.setOnKeyListener(this);
        this.setOnTouchListener(this);
        this.setOnClickListener(this);
    }

    @Override
    public int getGravity() {
        // Always reports centred gravity, whatever was passed to setGravity.
        return Gravity.CENTER;
    }

    public LinearLayout.LayoutParams getContainerLayoutParam() {
        return null;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Back is consumed even when activity is null, so other handlers do not see it. Every
        // other key returns false and gets default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (activity != null) {
                activity.finish();
            }
            return true;
        }
        return false;
    }

}
