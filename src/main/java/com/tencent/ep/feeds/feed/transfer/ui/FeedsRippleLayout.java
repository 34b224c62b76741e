/*
 * Makes a clickable RelativeLayout that gives any background passed to setBackgroundDrawable
 * visible touch feedback. On API 21 and up, the background is wrapped in a RippleDrawable built
 * through reflection with a fixed faint color. If that yields nothing, a background that is
 * already a StateListDrawable is reused as it is. Any other background is wrapped in a
 * StateListDrawable that overlays the same color while pressed or focused. rippleDrawable holds
 * the latest result of the ripple attempt, which is null whenever the fallback path was taken.
 */
package com.tencent.ep.feeds.feed.transfer.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import java.lang.reflect.Constructor;

public class FeedsRippleLayout extends RelativeLayout {

    private Context context;

    /**
     * initRipple sets this from a null background, but only setBackgroundDrawable actually
     * installs a drawable as the background.
     */
    private Drawable rippleDrawable;

    public FeedsRippleLayout(Context context) {
        super(context);
        this.context = context;

        initRipple();
    }

    public FeedsRippleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        initRipple();
    }

    public FeedsRippleLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

        initRipple();
    }

    private void initRipple(){
        //为了使触摸事件有效
        setClickable(true);
        rippleDrawable = createRippleDrawable(null);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        // A disabled layout reports the click as handled without running the click listener.
        if(!isEnabled()){
            return true;
        }
        return super.performClick();
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        // Calls through View.setBackground also arrive here, since the platform routes them to
        // this method.
        Drawable result = createRippleDrawable(background);
        rippleDrawable = result;
        if(null != result) {
            //Android 5.0
            super.setBackgroundDrawable(result);
        }else {
            //Android 5.0以下
            if(background instanceof StateListDrawable){
                /**
                 * 原来的背景是StateListDrawable时，直接复用
                 */
                super.setBackgroundDrawable(background);
            }else{
                //压感、焦点、默认
                ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#0C000000"));
                StateListDrawable stateListDrawable = new StateListDrawable();
                stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, colorDrawable);
                stateListDrawable.addState(new int[]{android.R.attr.state_focused}, colorDrawable);
                // The empty state set matches every state, so it is added last; the list uses the
                // first matching entry, and the pressed and focused entries must be checked before
                // it.
                stateListDrawable.addState(new int[]{}, background);
                super.setBackgroundDrawable(stateListDrawable);
            }
        }
    }

    private Drawable createRippleDrawable(Drawable background){
        Drawable result = null;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP){
            try {
                int color = Color.parseColor("#0C000000");

                Class<?> rippleDrawable = Class.forName("android.graphics.drawable.RippleDrawable");
                // Looks up the constructor taking the ripple color, the content drawn beneath it
                // and a mask; the mask is passed as null below.
                Constructor<?> constructor = rippleDrawable.getConstructor(ColorStateList.class,Drawable.class, Drawable.class);

                result = (Drawable) constructor.newInstance(new Object[]{
                        ColorStateList.valueOf(color),
                        background, null});

                if(null != result) {
                    return result;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
