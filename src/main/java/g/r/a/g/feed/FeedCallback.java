/*
 * Receives search response items and reports whether the callback is currently enabled.
 */
package g.r.a.g.feed;

import app.profile.SearchResponse;

public interface FeedCallback {
    void onEvent(SearchResponse item);

    boolean isEnabled();
}
