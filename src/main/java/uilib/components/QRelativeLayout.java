/*
 * A RelativeLayout that keeps its Context and passes each Runnable given to post through
 * PerfTracker.wrapWithTiming with this view, so work queued through it is timed against this
 * layout.
 */
package uilib.components;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import app.timing.PerfTracker;

public class QRelativeLayout extends RelativeLayout {

    public Context context;
    
    public QRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
    	super(context, attrs, defStyle);
    	this.context = context;
    }

    public QRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public QRelativeLayout(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void setBackgroundDrawable(Drawable d){
        super.setBackgroundDrawable(d);
    }

    @Override
	public boolean post(Runnable action) {
		return super.post(PerfTracker.wrapWithTiming(action, this));
	}
}
