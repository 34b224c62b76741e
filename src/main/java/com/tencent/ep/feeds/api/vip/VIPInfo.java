/*
 * Plain data holder for isVIP, endTime, onceBuy and errorCode that Android can write to a Parcel
 * and rebuild through CREATOR.
 */
package com.tencent.ep.feeds.api.vip;

import android.os.Parcel;
import android.os.Parcelable;

public class VIPInfo implements Parcelable {

	@Override
	public int describeContents() {
		return 0;
	}

	public boolean	isVIP;

	public long		endTime;

	public boolean	onceBuy;

	public int		errorCode;

	@Override
	public String toString() {
		StringBuilder vipInfoBuilder = new StringBuilder();
		vipInfoBuilder.append("errorCode:").append(errorCode)
				.append("isVIP:").append(isVIP)
				.append("endTime:").append(endTime)
				.append("onceBuy:").append(onceBuy);
		return vipInfoBuilder.toString();
	}

	@Override
	public void writeToParcel( Parcel dest, int flags ) {
		// The field order here must match the Parcel constructor exactly: int, byte, long, byte.
		// Booleans are written as 1 or 0.
		dest.writeInt(this.errorCode);
		dest.writeByte(this.isVIP ? (byte) 1 : (byte) 0);
		dest.writeLong(this.endTime);
		dest.writeByte(this.onceBuy ? (byte) 1 : (byte) 0);
	}

	public VIPInfo() {
	}

	public VIPInfo( Parcel in ) {
		this.errorCode = in.readInt();
		// Any non-zero byte reads back as true.
		this.isVIP = in.readByte() != 0;
		this.endTime = in.readLong();
		this.onceBuy = in.readByte() != 0;
	}

	public static final Parcelable.Creator<VIPInfo> CREATOR = new Parcelable.Creator<VIPInfo>() {
		@Override
		public VIPInfo createFromParcel( Parcel source ) {
			return new VIPInfo(source);
		}

		@Override
		public VIPInfo[] newArray( int size ) {
			return new VIPInfo[size];
		}
	};
}
