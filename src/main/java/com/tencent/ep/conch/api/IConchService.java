package com.tencent.ep.conch.api;

import android.os.Parcel;
import android.os.Parcelable;

import app.zenderen.AppLog;
import app.conch.push.IntPair;
import app.conch.push.PushConfig;
import app.codec.RequestEncoder;

/**
 * The conch (cloud config) service of the EP SDK; a push it delivers is a ConchPushInfo.
 */
public interface IConchService {

    /**
     * Parcel layout: pushId, timestamp, byte length, bytes if length > 0, a size flag byte, then width
     * and height when the flag is 1.
     */
    public static class ConchPushInfo implements Parcelable {

        /**
         * Reads must follow the exact field order of writeToParcel.
         */
        public static final Creator<ConchPushInfo> CREATOR = new Creator<ConchPushInfo>() {
            public ConchPushInfo createFromParcel(Parcel source) {
                return ConchPushInfo.fromParcel(source);
            }

            public ConchPushInfo[] newArray(int size) {
                return new ConchPushInfo[size];
            }
        };

        public long pushId;
        public long timestamp;
        public PushConfig conch;

        public ConchPushInfo(long pushId, long timestamp, PushConfig conch) {
            this.pushId = pushId;
            this.timestamp = timestamp;
            this.conch = conch;
        }

        public static ConchPushInfo fromParcel(Parcel source) {
            return readFromParcel(source);
        }

        public static ConchPushInfo readFromParcel(Parcel source) {
            long pushId = source.readLong();
            long timestamp = source.readLong();

            // A zero length means no bytes follow, and conch decodes to null.
            int len = source.readInt();
            AppLog.info("ConchService", "len:" + len);
            byte[] conchData = null;
            if (len > 0) {
                conchData = new byte[len];
                source.readByteArray(conchData);
                AppLog.info("ConchService", "after readByteArray");
            }
            ConchPushInfo info = new ConchPushInfo(pushId, timestamp,
                    ConchPushInfo.bytesToConch(conchData));
            boolean hasSize = source.readByte() == 1; // 0 为 false，1 为 true
            if (hasSize) {
                int width = source.readInt();
                int height = source.readInt();
                info.dimension = new IntPair(width, height);
            }
            return info;
        }

        /**
         * Optional width and height; null is written as a 0 flag with no ints after it.
         */
        public IntPair dimension;

        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(pushId);
            dest.writeLong(timestamp);

            byte[] conchData = conchToBytes(conch);
            // Always writes the length, even when it is 0, so the reader can skip the array.
            dest.writeInt(conchData.length);
            if (conchData.length > 0) {
                dest.writeByteArray(conchData);
            }
            if (dimension != null) {
                dest.writeByte((byte) 1);
                dest.writeInt(dimension.first);
                dest.writeInt(dimension.second);
            } else {
                dest.writeByte((byte) 0);
            }
        }

        public static byte[] conchToBytes(PushConfig conch) {
            // An empty array stands for a null conch, so a null round-trips as null.
            byte[] result = new byte[0];
            if (conch == null) {
                AppLog.warn("ConchService", "conch == null");
                return result;
            }
            return RequestEncoder.encode(conch);
        }

        public static PushConfig bytesToConch(byte[] data) {
            AppLog.info("ConchService", "byteArray2Conch");
            if ((data == null) || (data.length == 0)) {
                AppLog.warn("ConchService", "(conchData == null) || (conchData.length == 0)");
                return null;
            }
            return RequestEncoder.decode(data, new PushConfig(), false);
        }
    }
}
