/*
 * A clickable RelativeLayout that wraps each background it is given in a ripple on API 21 and
 * later. On older versions it falls back to a state list that shows a fixed overlay colour when
 * the view is pressed or focused. initRipple builds an empty ripple at construction, and
 * setBackgroundDrawable replaces it each time a background is set. A main-looper Handler forwards
 * ripple geometry and selection state to a CustomDrawable listener and then redraws. post wraps
 * queued work with PerfTracker timing, as QRelativeLayout does.
 */
package uilib.components;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import app.util3.CustomDrawable;
import app.timing.PerfTracker;

public class QRippleLayout extends RelativeLayout {

    public Context context;
    public Drawable rippleDrawable;
    public QRippleLayout(Context context, AttributeSet attrs, int defStyle) {
    	super(context, attrs, defStyle);
    	this.context = context;
    	initRipple();
    }

    public QRippleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initRipple();
    }

    public QRippleLayout(Context context) {
        super(context);
        this.context = context;
        initRipple();
        
    }
    
    /**
     * Message 0 passes rippleX, rippleY, rippleWidth and rippleHeight to the listener; message 1
     * treats a positive arg1 as selected. Both redraw the view afterwards, and listener must be
     * set before either message is handled.
     */
    private Handler myhandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    listener.setCornerRadius(rippleX, rippleY, rippleWidth,
                            rippleHeight);
                    invalidate();
                    break;

                case 1:
                    boolean bSelect = false;
                    if (msg.arg1 > 0) {
                        bSelect = true;
                    }
                    listener.setSelectedState(bSelect);
                    invalidate();
                    break;
            }
        }
    };;
    
    public final void initRipple() {

        // Clickable, so the view receives presses and takes the pressed state that the background
        // reacts to.
        setClickable(true);
        rippleDrawable = createRippleDrawable((Drawable) null);
    }

    public int rippleWidth;
    public int rippleHeight;
    public float rippleX = 0;
    public float rippleY = 0;
    public CustomDrawable listener;
    
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }
    
    @Override
    public boolean performClick() {
        // A disabled view reports the click as handled without running the click listener.
        if (!isEnabled()) {
            return true;
        } 

        return super.performClick();
    }
    
    @Override
    public void setBackgroundDrawable(Drawable d) {
        // useSystemBackground returns false here, so the wrapping branch below is the one taken.
        if (useSystemBackground()) {
            super.setBackgroundDrawable(d);
        } else {
            rippleDrawable = createRippleDrawable(d);
            if (rippleDrawable != null) {
                super.setBackgroundDrawable(rippleDrawable);
            } else if (d instanceof android.graphics.drawable.StateListDrawable) {
                super.setBackgroundDrawable(d);
            } else {
                Drawable result = null;
                ColorDrawable pressdDrawable = new ColorDrawable(Color.parseColor("#0C000000"));
                StateListDrawable stateDrawable = new StateListDrawable();
                // Pressed and focused share the overlay colour. The empty state set matches any
                // state, so d acts as the default and has to be added last.
                stateDrawable.addState(new int[] { android.R.attr.state_pressed }, pressdDrawable);
                stateDrawable.addState(new int[] { android.R.attr.state_focused }, pressdDrawable);
                stateDrawable.addState(new int[] {}, d);
                result = stateDrawable;
                super.setBackgroundDrawable(result);
            }
        }
    }

    public boolean useSystemBackground() {
        return false;
    }


    
    /**
     * 创建一个带有Ripple因素的Drawable
     * 
     * @param originDrawable
     *            非Ripple因素的Drawable
     */
    public final Drawable createRippleDrawable(Drawable originDrawable) {
        Drawable result = null;
        // RippleDrawable exists only from API 21 on. On older versions, or when construction
        // throws, this returns null and setBackgroundDrawable uses its fallback.
        if (Build.VERSION.SDK_INT >= 21) {
            try {
                RippleDrawable rippleDrawable = new RippleDrawable(ColorStateList.valueOf(Color.parseColor("#0C000000")),
                        originDrawable, null);
                result = rippleDrawable;
            } catch (Exception e) {
                e.printStackTrace();
                result = null;
            }
        }
        return result;
    }
    
    @Override
	public boolean post(Runnable action) {
		return super.post(PerfTracker.wrapWithTiming(action, this));
	}
}
