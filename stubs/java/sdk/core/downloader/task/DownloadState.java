// Stand-in for the host download SDK's task states (outside code).
package sdk.core.downloader.task;

public enum DownloadState {
    NEW, PENDING, STARTED, DOWNLOADING, PAUSED, COMPLETE, FAILED, DELETED
}
