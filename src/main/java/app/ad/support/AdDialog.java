/*
 * Dialog attached to the top-level Activity behind a context, with a custom background, no title
 * bar and an optional view given by setCustomView. When built non-cancelable, it ignores key
 * presses.
 */
package app.ad.support;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import com.tencent.tmsecure.dksdk.R;

public class AdDialog extends Dialog {
    public View contentView;
    public boolean cancelable;


    public AdDialog(Context context, boolean cancelable) {
        // Casts context to Activity, so any other kind of Context throws ClassCastException here.
        super(unwrapActivity(context));
        contentView = null;
        this.cancelable = cancelable;

        getWindow().setBackgroundDrawableResource(R.color.dk_blank);
    }
    /**
     * 根据上下文,获得Activity
     */
    public static Context unwrapActivity(Context context) {
        Activity activity = (Activity)context;
        // Climbs through embedded child activities until the top-level parent is reached.
        return activity.isChild()
                ? unwrapActivity(activity.getParent())
                : activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before content is set, and onCreate runs at first
        // show, so setCustomView has to be called before the dialog is shown.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (contentView != null) {
            setContentView(contentView);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false skips Dialog's own key handling, including Back.
        if (cancelable) return super.onKeyDown(keyCode, event);
        return false;
    }

    public void setCustomView(View view) {
        contentView = view;
    }
}
