package com.tencent.raltara;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A wifi network as the SDK hands it to the app: a ssid, b security, c bssid, d signal level
 * (0-3), e failures, f cloud wifi type, g free level, h display name (place), i clicked by the user.
 */
public class TMSDKFreeWifiInfo implements Parcelable {
    public String a;
    public int b;
    public String c;
    public int d;
    public int e;
    public int f;
    public int g;
    public String h;
    public boolean i;

    public TMSDKFreeWifiInfo() {
    }

    protected TMSDKFreeWifiInfo(Parcel in) {
        a = in.readString();
        b = in.readInt();
        c = in.readString();
        d = in.readInt();
        e = in.readInt();
        f = in.readInt();
        g = in.readInt();
        h = in.readString();
        i = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(a);
        dest.writeInt(b);
        dest.writeString(c);
        dest.writeInt(d);
        dest.writeInt(e);
        dest.writeInt(f);
        dest.writeInt(g);
        dest.writeString(h);
        dest.writeInt(i ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TMSDKFreeWifiInfo> CREATOR = new Creator<TMSDKFreeWifiInfo>() {
        @Override
        public TMSDKFreeWifiInfo createFromParcel(Parcel in) {
            return new TMSDKFreeWifiInfo(in);
        }

        @Override
        public TMSDKFreeWifiInfo[] newArray(int size) {
            return new TMSDKFreeWifiInfo[size];
        }
    };

    @Override
    public String toString() {
        return "TMSDKFreeWifiInfo{ssid=" + a + ", security=" + b + ", bssid=" + c + ", level=" + d + ", type=" + f + '}';
    }
}
