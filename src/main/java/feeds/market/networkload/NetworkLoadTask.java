/*
 * Holds the state of one network load (URL, headers, progress, result and file details) in public
 * fields that loader code reads and writes directly, and lets a task travel through an Android
 * Parcel. The no-argument constructor seeds default values and numbers each new task from a shared
 * static counter. writeToParcel and the Parcel constructor must handle the same fields in the same
 * order, because a Parcel carries values only, not field names.
 */
package feeds.market.networkload;

import android.os.Parcel;
import android.os.Parcelable;

import core.LoadSource;

public class NetworkLoadTask implements Parcelable {
    /**
     * Shared by all tasks and bumped only by the no-argument constructor, so tasks get serials 0,
     * 1, 2 in creation order; a task rebuilt from a Parcel keeps the serial that was written.
     */
    public static int instanceCounter = 0;

    public int serial;
    public int attemptCount;
    public String referer;
    public String etag;
    public boolean finished;
    public int resultCode;
    public String userAgent;
    public int flags;
    public boolean running;
    public int loadType;
    public String sourceUrl;
    public boolean cacheHit;
    public String localPath;
    public String errorMessage;
    public String md5;
    public long totalBytes;
    public String mimeType;
    public int retryCount;
    /**
     * Transient and never written by writeToParcel, so a task read back from a Parcel has the
     * empty string the Parcel constructor sets.
     */
    public transient String tempPath;
    public int statusCode;
    public int fileVersion;
    public String title;
    public float progress;
    public long elapsedMillis;

    public NetworkLoadTask() {
        // These defaults stand until loader code overwrites them; the Parcel constructor repeats
        // them and then overwrites every parceled field.
        finished = false;
        resultCode = -2;
        totalBytes = -1;
        running = false;
        statusCode = -2;
        attemptCount = 0;
        LoadSource source = LoadSource.DEFAULT;
        localPath = "";
        tempPath = "";
        loadType = -1;
        errorMessage = "";
        cacheHit = false;
        flags = 0;
        serial = instanceCounter++;
    }

    public void setFlagOne() {
        // Bits are ORed in, so repeated calls change nothing and each call keeps the other bit:
        // after both methods flags is 3.
        flags |= 1;
    }

    public void setFlagTwo() {
        flags |= 2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(serial);
        out.writeString(sourceUrl);
        // Booleans go out as one byte, 1 or 0, and the Parcel constructor treats only 1 as true.
        out.writeByte(finished ? (byte) 1 : (byte) 0);
        out.writeInt(resultCode);
        out.writeString(referer);
        out.writeString(userAgent);
        out.writeLong(totalBytes);
        out.writeLong(elapsedMillis);
        out.writeFloat(progress);
        out.writeByte(running ? (byte) 1 : (byte) 0);
        out.writeInt(retryCount);
        out.writeInt(attemptCount);
        out.writeString(localPath);
        out.writeInt(loadType);
        out.writeString(errorMessage);
        out.writeString(mimeType);
        out.writeByte(cacheHit ? (byte) 1 : (byte) 0);
        out.writeString(etag);
        // this.flags is the task's field; the bare name flags in this method is the Parcelable
        // write-flags parameter.
        out.writeInt(this.flags);
        out.writeString(md5);
        out.writeInt(statusCode);
        out.writeString(title);
        out.writeInt(fileVersion);
        // Keep in sync with NetworkLoadTask(Parcel)
    }

    public NetworkLoadTask(Parcel in) {
        finished = false;
        resultCode = -2;
        totalBytes = -1;
        running = false;
        statusCode = -2;
        attemptCount = 0;
        LoadSource source = LoadSource.DEFAULT;
        localPath = "";
        tempPath = "";
        loadType = -1;
        errorMessage = "";
        cacheHit = false;
        flags = 0;

        // Each read must match the write at the same position in type and order; swapping two
        // reads would shift every later value. Strings written as null come back as null.
        serial = in.readInt();
        sourceUrl = in.readString();
        finished = in.readByte() == 1;
        resultCode = in.readInt();
        referer = in.readString();
        userAgent = in.readString();
        totalBytes = in.readLong();
        elapsedMillis = in.readLong();
        progress = in.readFloat();
        running = in.readByte() == 1;
        retryCount = in.readInt();
        attemptCount = in.readInt();
        localPath = in.readString();
        loadType = in.readInt();
        errorMessage = in.readString();
        mimeType = in.readString();
        cacheHit = in.readByte() == 1;
        etag = in.readString();
        flags = in.readInt();
        md5 = in.readString();
        statusCode = in.readInt();
        title = in.readString();
        fileVersion = in.readInt();
    }

    public static final Creator<NetworkLoadTask> CREATOR = new Creator<NetworkLoadTask>() {
        @Override
        public NetworkLoadTask createFromParcel(Parcel in) {
            return new NetworkLoadTask(in);
        }

        @Override
        public NetworkLoadTask[] newArray(int size) {
            return new NetworkLoadTask[size];
        }
    };


}
