/*
 * Starts sharing a title, image, thumbnail and url from an activity.
 */
package feeds.ui.share;

import android.app.Activity;

/**
 * 分享动作的绑定
 */
public interface ShareLauncher {
    void share(Activity activity, String title, String imageUrl, String thumbUrl, String url);
}
