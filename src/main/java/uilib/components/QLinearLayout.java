/*
 * Linear layout that keeps the Context it was built with and routes every posted runnable through
 * PerfTracker.wrapWithTiming, passing itself along with the action.
 */
package uilib.components;

import android.content.Context;
import android.util.AttributeSet;

import app.timing.PerfTracker;

public class QLinearLayout extends android.widget.LinearLayout
{

	public Context context;
	public QLinearLayout(Context context)
	{
		super(context);
		this.context = context;
	}
	
	public QLinearLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
	}

	@Override
    public boolean post(Runnable action) {
        return super.post(PerfTracker.wrapWithTiming(action, this));
    }


}
