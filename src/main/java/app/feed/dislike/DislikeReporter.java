/*
 * Contract for reporting that the user dislikes an item identified by a string.
 */
package app.feed.dislike;

import android.content.Context;

public interface DislikeReporter {
    void reportDislike(Context context, String item);
}
