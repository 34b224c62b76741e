/*
 * Describes one app download task and carries it between Android components as a parcel. The
 * url-based constructor fills resourceInfo and then derives the saved file name from the url,
 * level and appType; that name is stored in the inherited referer field. tagList keeps values as a
 * ";;"-separated string that updateTagList edits by index. writeToParcel and
 * CREATOR.createFromParcel move this class's fields together with fields inherited from
 * NetworkLoadTask, in one fixed order that both sides must share.
 */
package feeds.market.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.util.PathUtils;
import feeds.market.networkload.NetworkLoadTask;

import app.zenderen.AppLog;

import java.util.UUID;

public class AppDownloadTask extends NetworkLoadTask implements Parcelable {

    /**
     * 类别ID
     */
    public int categoryId;

    public int versionCode;

    /**
     * 当前任务类型
     */
    public int appType = 0;

    public boolean autoInstall = true;

    public long expireTime = -1;

    public String extraInfo = "";

    public long downloadedBytes = 0;

    /**
     * Records where the task was shown (type, position, section and display order) and leaves
     * exposeCount unchanged.
     */
    public void setExposure(int exposureType, int exposurePosition, int exposureSection,int order) {
        this.exposeType = exposureType;
        this.exposePosition = exposurePosition;
        this.exposeSection = exposureSection;
        this.displayOrder = order;
    }

    public String savePath = "";

    public boolean resumable = false;

    public String pkgName = "";

    public int displayOrder = 0;

    public String iconUrl = "";


    // [ start ] 应用曝光

    public int exposeType = 0;

    public int exposePosition = 0;

    public int exposeSection = 0;

    public int exposeCount = 0;
    // [ end ] 应用曝光

    public String recommendId;

    public String recommendTag;

    public int retryCount2 = 0;

    public String signature = "";

    public byte[] iconData = new byte[0];
    public byte[] extraData = new byte[0];

    public int sdkVersion = 0;

    /**
     * Created together with the task, so the constructor and the parcel reader can call its
     * setters without a null check.
     */
    public ResourceInfo resourceInfo = new ResourceInfo();

    public AppDownloadTask() {
    }

    public AppDownloadTask(String url, String sourceUrl, String path, String name, int level, String extra) {
        this();
        System.nanoTime();
        UUID.randomUUID().toString();
        this.sourceUrl = sourceUrl;
        // sourceUrl doubles as the package name, which resourceInfo.getDownloadKey later returns.
        pkgName = sourceUrl;
        resourceInfo.setPath(path);
        resourceInfo.setUrl(url);
        resourceInfo.setName(name);
        resourceInfo.setLevel(level);
        resourceInfo.setExtra(extra);
        // Must run after resourceInfo is filled, because getFileName reads its url and level.
        // appType is still 0 here, so unless referer already holds a value, url "u" with level 3
        // gives "u3.apk".
        referer = getFileName();
    }

    /**
     * These static setters store the value and return it, so they can be used inside expressions
     * such as the parcel reader's calls.
     */
    public static int setAppType(AppDownloadTask task,int value){
        task.appType = value;
        return value;
    }

    public static String setSavePath(AppDownloadTask task,String value){
        task.savePath = value;
        return value;
    }

    // ============================================== 请求文件 ================================================

    /**
     * 保存下载文件名
     */
    public String getFileName() {
        // The name is computed once and cached in referer, so later changes to appType or the url
        // do not rename it unless referer is cleared or applyApkName is called. With a null url
        // and a null referer this returns null.
        if (referer == null && resourceInfo.getUrl() != null) {
            // The suffix depends on appType: 0 or 4 give .apk, 2 gives .patch, and any other value
            // gives .jar. For example, url "u", level 1 and appType 2 yield "u1.patch".
            if (appType == 0
                    || appType == 4) {
                referer = getFileBasePath() + ".apk";
            } else if (appType == 2) {
                referer = getFileBasePath() + ".patch";
            } else {
                referer = getFileBasePath() + ".jar";
            }
        }
        return referer;
    }

    /**
     * 获取源文件基本名称，用于生成文件名
     */
    public String getFileBasePath() {
        // Type 4 takes its base name from sourceUrl through PathUtils.toFileName. Every other type
        // joins the resource url and level as text, so url "a" with level 12 gives "a12".
        if (appType == 4) {
            return PathUtils.toFileName(sourceUrl);
        } else {
            return resourceInfo.getUrl() + resourceInfo.getLevel();
        }
    }

    /**
     * 生成apk文件名
     */
    public void applyApkName() {
        // Unlike getFileName, this always overwrites referer, whatever appType is.
        referer = getFileBasePath() + ".apk";
    }

    public String tagList = "";

    public void setTagAt(int index, String value) {
        // Stores the rebuilt string back, so each call works on the result of the previous one.
        tagList = updateTagList(index, value, tagList);
    }

    // Puts value at index of a ";;"-separated list, growing the list when needed.
    public static String updateTagList(int index, String value, String tagList) {
        StringBuilder sb = new StringBuilder();
        String[] items = null;
        // A null or empty list becomes index+1 slots with only the target filled; a negative index
        // throws.
        if (TextUtils.isEmpty(tagList)) {
            items = new String[index + 1];
            items[index] = value;
        } else {
            // String.split drops trailing empty strings, so "a;;b;;" gives two items, and a list
            // made only of separators gives none.
            items = tagList.split(";;");
            if (items == null || items.length == 0) {
                items = new String[index + 1];
                items[index] = value;
            } else if (index < items.length) {
                items[index] = value;
            } else {
                // Growing copies the existing items and leaves the gap slots null: "a;;" with
                // index 2 and value "c" becomes a, null, c.
                String[] newItems = new String[index + 1];
                for (int i = 0; i < items.length; i++) {
                    newItems[i] = items[i];
                }
                newItems[index] = value;
                items = newItems;
            }
        }
        // Every item, the last included, is followed by ";;", and StringBuilder writes null slots
        // as the text "null"; the example above returns "a;;null;;c;;".
        for (String item : items) {
            sb.append(item).append(";;");
        }
        // Logs the index, the value, the old list and the new list on each call.
        AppLog.log("AppDownloadTask",String.format("index=%d\t\tvalue=%s\t\tcontent=%s\t\tre=%s",index,value,
                tagList,sb.toString()));
        return sb.toString();
    }

    @Override
    public String toString() {
        return String.format(
                "mUniqueKey=%s, mCustomUniqueKey=%s, mId=%d, mParentPath=%s, mName=%s, mAppType=%d, mCategoryID=%d, mCurrentSize=%d, mSize=%d, mProgress=%f, mErrorCode=%d, mErrorMsg=%s, mState=%d, mStatePause=%d, mPriority=%d",
                title, md5, serial, userAgent, referer, appType, categoryId, elapsedMillis,
                totalBytes, progress, attemptCount, tempPath, resultCode, statusCode, fileVersion);
    }

    // ============================================== Parcell Part ================================================


    public static final Creator<AppDownloadTask> CREATOR = new Creator<AppDownloadTask>() {
        @Override
        public AppDownloadTask createFromParcel(Parcel source) {
            // Starts from the no-argument constructor, so the field defaults, including a fresh
            // resourceInfo, are in place before parcel values overwrite them.
            AppDownloadTask task = new AppDownloadTask();

            // Each read must match writeToParcel's write at the same position; adding or moving a
            // field on one side only misreads every later field.
            task.serial = source.readInt();
            task.totalBytes = source.readLong();
            task.resultCode = source.readInt();
            task.sourceUrl = source.readString();
            task.userAgent = source.readString();
            task.elapsedMillis = source.readLong();
            task.finished = source.readInt() == 1;
            task.referer = source.readString();

            task.categoryId = source.readInt();
            task.versionCode = source.readInt();

            // Booleans travel as ints, and only 1 reads back as true.
            task.autoInstall=source.readInt() ==1;

            setAppType(task,source.readInt());
            setExtraInfo(task,source.readString());

            setSavePath(task,source.readString());
            task.pkgName=source.readString();
            task.resumable = source.readInt() == 1;
            task.flags=source.readInt();
            task.downloadedBytes=(source.readLong());
            task.displayOrder = source.readInt();
            task.iconUrl = source.readString();
            task.exposeType = source.readInt();
            task.exposePosition = source.readInt();
            task.exposeSection = source.readInt();
            task.exposeCount = source.readInt();
            task.recommendId = source.readString();
            task.recommendTag = source.readString();
            task.retryCount2 = source.readInt();
            task.resourceInfo.setKind(source.readInt());
            task.resourceInfo.setUrl(source.readString());
            task.resourceInfo.setPath(source.readString());
            task.resourceInfo.setMd5(source.readString());
            task.resourceInfo.setName(source.readString());
            task.resourceInfo.setLevel(source.readInt());
            task.resourceInfo.setExtra(source.readString());
            task.statusCode = source.readInt();
            task.sdkVersion = source.readInt();
            task.signature = source.readString();
            setExpireTime(task,source.readLong());
            task.tagList = source.readString();
            // Each byte array is preceded by its length, which sizes the array that readByteArray
            // then fills.
            int count1 = source.readInt();
            task.iconData = new byte[count1];
            source.readByteArray(task.iconData);
            int count = source.readInt();
            task.extraData = new byte[count];
            source.readByteArray(task.extraData);
            task.attemptCount = source.readInt();
            task.tempPath = source.readString();
            task.progress=source.readFloat();
            task.fileVersion = source.readInt();
            return task;
        }

        @Override
        public AppDownloadTask[] newArray(int size) {
            return new AppDownloadTask[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Inherited NetworkLoadTask fields are mixed in with this class's own, and the order here
        // is the layout that CREATOR reads.
        dest.writeInt(serial);
        dest.writeLong(totalBytes);
        dest.writeInt(resultCode);
        dest.writeString(sourceUrl);
        dest.writeString(userAgent);
        dest.writeLong(elapsedMillis);
        dest.writeInt(finished?1:0);
        dest.writeString(referer);
        dest.writeInt(categoryId);
        dest.writeInt(versionCode);
        dest.writeInt(autoInstall?1:0);
        dest.writeInt(appType);
        dest.writeString(extraInfo);
        dest.writeString(savePath);
        dest.writeString(pkgName);
        dest.writeInt(resumable?1:0);
        dest.writeInt(this.flags);
        dest.writeLong(downloadedBytes);
        dest.writeInt(displayOrder);
        dest.writeString(iconUrl);
        dest.writeInt(exposeType);
        dest.writeInt(exposePosition);
        dest.writeInt(exposeSection);
        dest.writeInt(exposeCount);
        dest.writeString(recommendId);
        dest.writeString(recommendTag);
        dest.writeInt(retryCount2);
        // resourceInfo is flattened field by field rather than parcelled as one object, in the
        // order kind, url, path, md5, name, level, extra.
        dest.writeInt(resourceInfo.getKind());
        dest.writeString(resourceInfo.getUrl());
        dest.writeString(resourceInfo.getPath());
        dest.writeString(resourceInfo.getMd5());
        dest.writeString(resourceInfo.getName());
        dest.writeInt(resourceInfo.getLevel());
        dest.writeString(resourceInfo.getExtra());
        dest.writeInt(statusCode);
        dest.writeInt(sdkVersion);
        dest.writeString(signature);
        dest.writeLong(expireTime);
        dest.writeString(tagList);
        // A null array is sent as empty, so after a round trip iconData and extraData are empty
        // arrays rather than null.
        int count = iconData==null?0:iconData.length;
        byte[] temp = iconData==null?new byte[0]:iconData;
        dest.writeInt(count);
        dest.writeByteArray(temp);

        int count2 = extraData==null?0:extraData.length;
        byte[] temp2 = extraData==null?new byte[0]:extraData;
        dest.writeInt(count2);
        dest.writeByteArray(temp2);

        dest.writeInt(attemptCount);
        dest.writeString(tempPath);
        dest.writeFloat(progress);
        dest.writeInt(fileVersion);
    }

    public static long setExpireTime(AppDownloadTask task,long value){
        task.expireTime = value;
        return value;
    }

    public static String setExtraInfo(AppDownloadTask task,String value){
        task.extraInfo = value;
        return value;
    }

    /**
     * A non-static inner class, so each instance belongs to one task and reads that task's fields
     * directly.
     */
    public class ResourceInfo {

        public int kind;

        public String path;

        public String name;

        public String url;

        public String md5;

        public int level;

        public String extra;

        /** What the download manager knows this task by: its package name. */
        public String getDownloadKey() {
            // Returns the enclosing task's pkgName, which the url constructor copies from
            // sourceUrl.
            return pkgName;
        }

        public String getPath() {
            return path;
        }

        public void setKind(int kind) {
            this.kind = kind;
        }

        public String getUrl() {
            return url;
        }

        public int getKind() {
            return kind;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getExtra() {
            return extra;
        }

        public int getLevel() {
            return level;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMd5() {
            return md5;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }

        public String getName() {
            return name;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setExtra(String extra) {
            this.extra = extra;
        }
    }

}
