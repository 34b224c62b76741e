/*
 * Records how many times a named piece of software was used between a start date and an end date,
 * and passes that record between Android components as a parcel.
 */
package feeds.market.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public final class SoftwareUseageInfo implements Parcelable {

    public Date startDate;

    public Date endDate;

    public int count;

    public String name;

    public SoftwareUseageInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        // Dates go through writeSerializable, so null dates survive the round trip. The reader
        // must take name, start, end and count in this same order.
        dest.writeSerializable(this.startDate);
        dest.writeSerializable(this.endDate);
        dest.writeInt(this.count);
    }

    public static final Creator<SoftwareUseageInfo> CREATOR = new Creator<SoftwareUseageInfo>() {
        @Override
        public SoftwareUseageInfo createFromParcel(Parcel source) {
            SoftwareUseageInfo obj = new SoftwareUseageInfo();
            obj.name = source.readString();
            obj.startDate = (Date) source.readSerializable();
            obj.endDate = (Date) source.readSerializable();
            obj.count = source.readInt();
            return obj;
        }

        @Override
        public SoftwareUseageInfo[] newArray(int size) {
            return new SoftwareUseageInfo[size];
        }
    };
}
