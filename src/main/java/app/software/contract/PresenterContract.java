/*
 * Presenter operations for setting up from an intent, binding a view, loading default and remote
 * data, and teardown.
 */
package app.software.contract;

import android.content.Intent;

public interface PresenterContract {
    void initByIntent(Intent intent);
    void loadRemoteData();
    void setDefaultPageData();
    void bindView(SoftwareView view);
    void onDestroy();
}
