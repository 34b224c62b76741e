// Stand-in for the host download SDK's DownloaderConfig (outside code): who asks (product id, guid,
// channel) and the context the downloads run in.
package sdk.core.downloader;

import android.content.Context;

public class DownloaderConfig {
    public final Context context;
    public final int productId;
    public final String guid;
    public final String channel;

    public DownloaderConfig(Context context, int productId, String guid, String channel) {
        this.context = context.getApplicationContext();
        this.productId = productId;
        this.guid = guid;
        this.channel = channel;
    }
}
