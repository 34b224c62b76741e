package app.market.core;

import app.download.DownloadTask;
import app.sync.SyncSnapshot;

/**
 * The market's detail of an app made into its download task.
 */
public class TaskInfoConverter {

    public static DownloadTask convert(SyncSnapshot softInfo) {
        DownloadTask task = new DownloadTask();
        if (softInfo.version != null) {
            task.setName(softInfo.version.host);
            task.setAppName(softInfo.version.secret);
            task.setVersion(softInfo.version.userAgent);
            task.setSequence(softInfo.version.sequence);
            task.setPoolSize(softInfo.version.poolSize);
            task.setAccountId(softInfo.version.accountId);
        }
        task.setDownloadUrl(softInfo.encoding);
        task.setIconUrl(softInfo.host);
        task.setComment(softInfo.comment);
        task.setDeveloper(softInfo.name);
        task.description = softInfo.description;
        task.depth = softInfo.depth;
        task.setOffset(softInfo.offset);
        task.setFileSize(softInfo.port * 1024L);
        task.attempts = softInfo.attempts;
        task.nonce = softInfo.nonce;
        return task;
    }
}
