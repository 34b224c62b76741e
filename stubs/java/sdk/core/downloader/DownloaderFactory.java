// Stand-in for the host download SDK's DownloaderFactory (outside code): hands out Downloaders,
// which download over okdownload.
package sdk.core.downloader;

import com.liulishuo.okdownload.OkDownloadProvider;

import sdk.core.downloader.task.Downloader;

public class DownloaderFactory {
    public static DownloaderConfig config;

    public static void init(DownloaderConfig config) {
        DownloaderFactory.config = config;
        if (OkDownloadProvider.context == null) {
            OkDownloadProvider.context = config.context;
        }
    }

    public static Downloader create(DownloaderConfig config) {
        return new Downloader(config);
    }
}
