/*
 * Single-method callback through which an event code and bundle are passed to the host.
 */
package feeds.sdk.core.feed.api.callback;

import android.content.Context;
import android.os.Bundle;

public interface FeedsCallback {

    void onEvent(Context context, int code, Bundle bundle);
}
