/*
 * A prioritized task that carries an app download task. When the task and its resource info are
 * both set, it appends the app name and package name to the base description.
 */
package app.download.task;

import feeds.market.model.AppDownloadTask;

public abstract class AppTaskItem extends PrioritizedTask {
    public AppDownloadTask task;

    public AppTaskItem(short kind, int index) {

        super(kind, index);
    }

    @Override
    public String toString() {
        return super.toString() +
                (task == null || task.resourceInfo == null ? "" :
                        ("{AppName=" + task.resourceInfo.getName() +  ", pkgName=" + task.pkgName + "} "));
    }

}
