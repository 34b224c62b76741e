/*
 * Contract for opening the four kinds of feed screens; each method takes the launching context and
 * a Bundle of extras.
 */
package app.feed.navigation;

import android.content.Context;
import android.os.Bundle;

public interface FeedNavigator {
    void openVideo(Context context, Bundle data);
    void openShortVideo(Context context, Bundle data);
    void openWebView(Context context, Bundle data);
    void openDetail(Context context, Bundle data);
}
