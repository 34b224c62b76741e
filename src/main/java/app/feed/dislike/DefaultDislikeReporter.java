/*
 * Reports a dislike by passing the item string to the DislikeService from ServiceLocator; the
 * context is not used.
 */
package app.feed.dislike;

import android.content.Context;

import app.module.core.service.api.ServiceLocator;
import com.feeds.sdk.core.service.api.DislikeService;

public class DefaultDislikeReporter implements DislikeReporter {
    @Override
    public void reportDislike(Context context, String item) {
        ServiceLocator.get(DislikeService.class).dislike(item);
    }
}
