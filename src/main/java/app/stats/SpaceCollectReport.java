/*
 * Collects storage use for the app and reports it. collectSpace schedules a task that sizes the
 * app data directory and its "first" subdirectory, counts the directories in the list
 * FileUtils2.listFiles returns for "first", reads available storage, and passes all four numbers
 * through reportSpace to sendSpace, which writes them and sends. Each run uses a new report
 * instance.
 */
package app.stats;

import android.content.Context;

import app.util.DeviceInfo;
import app.util.FileUtils2;
import app.util.ThreadUtils;

import java.io.File;
import java.util.List;

public class SpaceCollectReport extends BaseReport {

    public SpaceCollectReport() {
        super("gamemoneysdk_space_collect");
    }

    public static void reportSpace(SpaceCollectReport spaceReport, long dataDirUsed,
            long firstDirUsed, long firstDirNum, long leftSpaceSize) {
        spaceReport.sendSpace(dataDirUsed, firstDirUsed, firstDirNum, leftSpaceSize);
    }

    public final SpaceCollectReport setFirstDirNum(long first_dir_num) {
        putLong("first_dir_num", first_dir_num);
        return this;
    }

    public final SpaceCollectReport setFirstDirUsed(long first_dir_used) {
        putLong("first_dir_used", first_dir_used);
        return this;
    }

    public final SpaceCollectReport setLeftSpaceSize(long left_space_size) {
        putLong("left_space_size", left_space_size);
        return this;
    }

    public final SpaceCollectReport setDataDirUsed(long data_dir_used) {
        putLong("data_dir_used", data_dir_used);
        return this;
    }

    public final void sendSpace(long dataDirUsed, long firstDirUsed, long firstDirNum,
            long leftSpaceSize) {
        setDataDirUsed(dataDirUsed);
        setFirstDirUsed(firstDirUsed);
        setFirstDirNum(firstDirNum);
        setLeftSpaceSize(leftSpaceSize);
        send();
    }

    public static void collectSpace(final Context context) {
        // collectSpace itself does no sizing; all the work is inside the task handed to
        // ThreadUtils.scheduleDelayed with a delay argument of 3000L, and the context is captured
        // for that task.
        ThreadUtils
                .scheduleDelayed(new ThreadUtils.Task() {

                    @Override
                    public void run() {
                        String string = context.getApplicationInfo().dataDir + "/first";
                        // Integer division by 1048576 truncates, e.g. 3,145,727 gives 2, and
                        // anything under 1048576 gives 0.
                        long firstDirSize = FileUtils2.getDirSize(string) / 1048576L;
                        long dataDirSize =
                                FileUtils2.getDirSize(context.getApplicationInfo().dataDir)
                                        / 1048576L;
                        long storageSizeMb = DeviceInfo.getAvailableStorageMb();
                        List<File> tempFiles = FileUtils2
                                .listFiles(string);
                        int firstDirNum = 0;
                        // A null list counts as zero directories, and plain files in the list are
                        // not counted.
                        if (tempFiles != null) {
                            for (File file : tempFiles) {
                                if (file.isDirectory()) {
                                    firstDirNum++;
                                }
                            }
                        }
                        // Argument order follows sendSpace: data dir size, first dir size,
                        // directory count, available storage.
                        SpaceCollectReport.reportSpace(new SpaceCollectReport(), dataDirSize,
                                firstDirSize, firstDirNum, storageSizeMb);
                    }

                    @Override
                    public String getTaskName() {
                        return "reportSpaceInfo";
                    }
                }, 3000L);
    }
}
