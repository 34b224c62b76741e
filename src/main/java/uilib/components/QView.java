/*
 * A plain View that keeps the Context passed to its constructor in a public field and wraps every
 * posted Runnable with PerfTracker.wrapWithTiming before queuing it.
 */
package uilib.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.timing.PerfTracker;

public class QView extends View {

    public Context context;

    public QView(Context c, AttributeSet attr) {
        super(c, attr);
        context = c;
    }

    public QView(Context c, AttributeSet attr, int defStyle) {
        super(c, attr, defStyle);
        context = c;
    }

    public QView(Context c) {
        super(c);
        context = c;
    }

    @Override
    public boolean post(Runnable action) {
        return super.post(PerfTracker.wrapWithTiming(action, this));
    }

}
