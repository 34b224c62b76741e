// Stand-in for the host download SDK's task listener (outside code): each event comes once on the
// download thread (Subloop) and once on the main thread (Mainloop).
package sdk.core.downloader.task;

public interface DownloadJobListener {
    void onTaskPendingMainloop(DownloadJob task);

    void onTaskStartedMainloop(DownloadJob task);

    void onTaskStartedSubloop(DownloadJob task);

    void onTaskDetectedMainloop(DownloadJob task);

    void onTaskDetectedSubloop(DownloadJob task);

    void onTaskReceivedMainloop(DownloadJob task);

    void onTaskReceivedSubloop(DownloadJob task);

    void onTaskPausedMainloop(DownloadJob task);

    void onTaskPausedSubloop(DownloadJob task);

    void onTaskCompletedMainloop(DownloadJob task);

    void onTaskCompletedSubloop(DownloadJob task);

    void onTaskFailedMainloop(DownloadJob task);

    void onTaskFailedSubloop(DownloadJob task);
}
