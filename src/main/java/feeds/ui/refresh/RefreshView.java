/*
 * A StateManager that also supplies its container view and a show call.
 */
package feeds.ui.refresh;

import android.view.View;

import feeds.ui.state.StateManager;

public interface RefreshView extends StateManager {
    View getContainer();
    void show();
}
