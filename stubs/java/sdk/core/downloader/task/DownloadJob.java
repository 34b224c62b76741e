// Stand-in for the host download SDK's DownloadJob (outside code): one file downloaded for real with
// okdownload (pause = cancel keeping the breakpoint, resume = enqueue again) into "<name>.part",
// which becomes the file itself once complete (so the file exists only when downloaded).
package sdk.core.downloader.task;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener1;
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist;

import java.io.File;

import sdk.core.downloader.error.DownloadException;

public class DownloadJob {
    public final String url;
    public final String name;
    public final File file;
    public final File part;
    public final DownloadJobListener listener;
    public final DownloadTask task;
    public final Handler main = new Handler(Looper.getMainLooper());
    public volatile DownloadState status = DownloadState.NEW;
    public volatile long downloadedBytes;
    public volatile long totalBytes;
    public volatile boolean pausing;
    public String id;

    DownloadJob(String url, String dir, String name, int interval, DownloadJobListener listener) {
        this.url = url;
        this.name = name;
        this.file = new File(dir, name);
        this.part = new File(dir, name + ".part");
        this.listener = listener;
        this.task = new DownloadTask.Builder(url, new File(dir)).setFilename(part.getName())
                .setMinIntervalMillisCallbackProcess(interval).setAutoCallbackToUIThread(false).build();
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return file.getAbsolutePath();
    }

    public DownloadState getStatus() {
        return status;
    }

    public long getDownloadedBytes() {
        return downloadedBytes;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    void start() {
        pausing = false;
        status = DownloadState.PENDING;
        main.post(new Runnable() {
            public void run() {
                listener.onTaskPendingMainloop(DownloadJob.this);
            }
        });
        task.enqueue(okListener);
    }

    public void pause() {
        if (status == DownloadState.PENDING || status == DownloadState.STARTED || status == DownloadState.DOWNLOADING) {
            pausing = true;
            task.cancel();
        }
    }

    public void resume() throws DownloadException {
        if (status == DownloadState.COMPLETE) {
            throw new DownloadException("already complete: " + url);
        }
        if (status == DownloadState.PAUSED || status == DownloadState.FAILED || status == DownloadState.NEW) {
            start();
        }
    }

    public final DownloadListener1 okListener = new DownloadListener1() {
        @Override
        public void taskStart(@NonNull DownloadTask t, @NonNull Listener1Assist.Listener1Model model) {
            status = DownloadState.STARTED;
            listener.onTaskStartedSubloop(DownloadJob.this);
            main.post(new Runnable() {
                public void run() {
                    listener.onTaskStartedMainloop(DownloadJob.this);
                }
            });
        }

        @Override
        public void retry(@NonNull DownloadTask t, @NonNull ResumeFailedCause cause) {
        }

        @Override
        public void connected(@NonNull DownloadTask t, int blockCount, long currentOffset, long totalLength) {
            downloadedBytes = currentOffset;
            totalBytes = totalLength;
            listener.onTaskDetectedSubloop(DownloadJob.this);
            main.post(new Runnable() {
                public void run() {
                    listener.onTaskDetectedMainloop(DownloadJob.this);
                }
            });
        }

        @Override
        public void progress(@NonNull DownloadTask t, long currentOffset, long totalLength) {
            status = DownloadState.DOWNLOADING;
            downloadedBytes = currentOffset;
            totalBytes = totalLength;
            listener.onTaskReceivedSubloop(DownloadJob.this);
            main.post(new Runnable() {
                public void run() {
                    listener.onTaskReceivedMainloop(DownloadJob.this);
                }
            });
        }

        @Override
        public void taskEnd(@NonNull DownloadTask t, @NonNull EndCause cause, @Nullable Exception realCause,
                @NonNull Listener1Assist.Listener1Model model) {
            if (cause == EndCause.COMPLETED && part.renameTo(file)) {
                status = DownloadState.COMPLETE;
                downloadedBytes = file.length();
                totalBytes = file.length();
                listener.onTaskCompletedSubloop(DownloadJob.this);
                main.post(new Runnable() {
                    public void run() {
                        listener.onTaskCompletedMainloop(DownloadJob.this);
                    }
                });
            } else if (cause == EndCause.CANCELED && pausing) {
                status = DownloadState.PAUSED;
                listener.onTaskPausedSubloop(DownloadJob.this);
                main.post(new Runnable() {
                    public void run() {
                        listener.onTaskPausedMainloop(DownloadJob.this);
                    }
                });
            } else {
                status = DownloadState.FAILED;
                android.util.Log.w("DownloadJob", "failed " + cause + ": " + url, realCause);
                listener.onTaskFailedSubloop(DownloadJob.this);
                main.post(new Runnable() {
                    public void run() {
                        listener.onTaskFailedMainloop(DownloadJob.this);
                    }
                });
            }
        }
    };
}
