/*
 * Contract for a detail page: root view, teardown and read progress.
 */
package app.feed.detail.article;

import android.view.View;

public interface DetailView {
    View getView();

    void onDestroy();

    int getReadPercent();
}
