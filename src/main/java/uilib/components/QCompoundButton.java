/*
 * Compound button that is always clickable and can be set not to flip its checked state when
 * clicked. When autoToggleOnClick is false, performClick raises performingClick while the
 * superclass click runs, and the superclass click calls toggle(), which does nothing while the
 * flag is up. Runnables passed to post() are wrapped with PerfTracker timing.
 */
package uilib.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import app.timing.PerfTracker;

public abstract class QCompoundButton extends CompoundButton {
    public boolean autoToggleOnClick = true;
    // set while a click runs with auto toggle off, so toggle() is skipped
    public boolean performingClick = false;

    public QCompoundButton(Context context) {
        super(context);
        setClickable(true);
    }

    public QCompoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    @Override
    public boolean performClick() {

        if (!autoToggleOnClick) {
            performingClick = true;
        }
        boolean result = super.performClick();
        // Cleared after every click, so toggle() calls made from code outside a click still flip
        // the state.
        performingClick = false;

        return result;
    }

    @Override
    public boolean post(Runnable action) {
        return super.post(PerfTracker.wrapWithTiming(action, this));
    }

    public void setAutoToggleOnClick(boolean autoToggle) {
        this.autoToggleOnClick = autoToggle;
    }

    @Override
    public void toggle() {

        // Only blocks flips during a click; setChecked is not affected.
        if (!performingClick) {
            super.toggle();
        }
    }
}
