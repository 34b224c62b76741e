/*
 * FrameLayout that keeps its Context in a public field and passes every post() runnable through
 * PerfTracker.wrapWithTiming with itself as the view, as QCompoundButton does.
 */
package uilib.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.timing.PerfTracker;

public class QFrameLayout extends FrameLayout {

    public Context context;

    public QFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public QFrameLayout(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public boolean post(Runnable action) {
        return super.post(PerfTracker.wrapWithTiming(action, this));
    }
}
