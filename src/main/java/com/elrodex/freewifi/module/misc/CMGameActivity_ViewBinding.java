/*
 * Looks up the title text view and the GameView in the activity's root view and stores them in its
 * fields. unbind nulls both fields, and a second call throws.
 */
package com.elrodex.freewifi.module.misc;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cmcm.cmgame.GameView;
import com.elrodex.freewifi.R;

public class CMGameActivity_ViewBinding implements Unbinder {
    public CMGameActivity target;

    @UiThread
    public CMGameActivity_ViewBinding(CMGameActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails at bind time if either id is missing from the layout or has
        // the wrong view type.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", AppCompatTextView.class);
        target.gameView = Utils.findRequiredViewAsType(source, R.id.gameview, "field 'gameView'", GameView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CMGameActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so a repeated unbind trips the check above.
        this.target = null;

        target.mTitle = null;
        target.gameView = null;
    }
}
