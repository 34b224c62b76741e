/*
 * Base for a page tied to an Activity: subclasses must supply the view, and the state-restore and
 * lifecycle hooks do nothing unless overridden.
 */
package feeds.ui.page;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public abstract class BasePage {
    private Activity activity;

    public BasePage(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public abstract View getView();

    public void restoreState(Bundle savedInstanceState) {
        // IGNORE
    }

    public void onResume() {
        // IGNORE
    }

    public void onPause() {
        // IGNORE
    }

    public void onDestroy() {
        // IGNORE
    }
}
