/*
 * Carries one pushed command, made of an id, a time and a PushConfig, across a Parcel or as a text
 * string. writeToParcel lays out pushId, pushTime, a byte count and then the bytes that
 * RequestEncoder produces. readFromParcel reads these back in the same order, so the two methods
 * must change together. toEncodedString marshalls that parcel and text-encodes it, and
 * fromEncodedString reverses both steps through CREATOR. A null PushConfig is written as a count
 * of 0 with no bytes and is read back as null.
 */
package com.tencent.raltara.services.cloudcmd;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.conch.push.PushConfig;

import com.tencent.qqpimsecure.wificore.api.proxy.util.log.Log;

import app.codec.RequestEncoder;

public class ConchPushInfo implements Parcelable {

	public long pushId;
	public long pushTime;
	public PushConfig conch;
	
	public ConchPushInfo(long pushId, long pushTime, PushConfig conch) {
		this.pushId = pushId;
		this.pushTime = pushTime;
		this.conch = conch;
	}
	public static ConchPushInfo fromParcel(Parcel src) {
		return readFromParcel(src);
	}
	
	public static ConchPushInfo readFromParcel(Parcel src) {
		long pushId = src.readLong();
		long pushTime = src.readLong();
		// A count of 0 leaves b null, which bytesToConch turns into a null PushConfig.
		// readByteArray also reads the length stored by writeByteArray and throws if it differs
		// from len.
		int len = src.readInt();
		Log.i("ConchService", "len:"+len);
		byte[] b = null;
		if (len > 0) {
			b = new byte[len];
			src.readByteArray(b);
			Log.i("ConchService", "after readByteArray");
		} 
		PushConfig conch = bytesToConch(b);
		
		return new ConchPushInfo(pushId, pushTime, conch);
	}
	
	/* (non-Javadoc)
	 * @see android.os.Parcelable#describeContents()
	 */
	public int describeContents() {
		// No file descriptors are written, so no content flags are reported.
		return 0;
	}

	/* (non-Javadoc)
	 * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(pushId);
		dest.writeLong(pushTime);
		byte[] b = conchToBytes(conch);
		dest.writeInt(b.length);
		if (b.length > 0) {
			dest.writeByteArray(b);
		}
	}

    /**
     * Android finds this field by the exact name CREATOR when it rebuilds instances from a Parcel.
     */
    public static final Parcelable.Creator<ConchPushInfo> CREATOR
    = new Creator<ConchPushInfo>(){

		public ConchPushInfo[] newArray(int size) {
			return new ConchPushInfo[size];
		}

		public ConchPushInfo createFromParcel(Parcel source) {
			return fromParcel(source);
		}
    	
    };
    
    public static byte[] conchToBytes(PushConfig conch) {
    	byte[] ar = new byte[0];
    	
    	if (conch == null) {
    		Log.w("ConchService", "conch == null");
    		return ar;
    	}
    	
		return RequestEncoder.encode(conch);
    }
    
    public static PushConfig bytesToConch(byte[] conchData) {
    	Log.i("ConchService", "byteArray2Conch");
    	if ((conchData == null) || (conchData.length == 0)) {
			Log.w("ConchService", "(conchData == null) || (conchData.length == 0)");
    		return null;
		}
		// Decodes the bytes into a new PushConfig instance.
		PushConfig data = RequestEncoder.decode(conchData, new PushConfig(), false);
		return data;
    }
    
    public static String toEncodedString(ConchPushInfo info) {
    	if (info == null) {
    		// Returns an empty string for null, which fromEncodedString maps back to null.
    		return "";
    	}
    	Parcel p = Parcel.obtain();
    	info.writeToParcel(p, 0);
    	p.setDataPosition(0);
    	String ret = wifi.core.encoding.util.TextCodec.encode(p.marshall());
    	p.recycle();
    	return ret;
    }
    
    public static ConchPushInfo fromEncodedString(String str) {
    	Log.i("ConchService", "string2ConchPushInfo:"+str);
    	if (TextUtils.isEmpty(str)) {
    		return null;
    	}
    	
		byte[] rawdata = wifi.core.encoding.util.TextCodec.decode(str);
		Parcel source = Parcel.obtain();
		source.unmarshall(rawdata, 0, rawdata.length);
		// unmarshall leaves the position at the end of the data, so without this rewind
		// createFromParcel would start reading past the end of the data.
		source.setDataPosition(0);

		ConchPushInfo info = CREATOR.createFromParcel(source);
		Log.i("ConchService", "pushInfo got");
		
		source.recycle();
		Log.i("ConchService", "source.recycle");
		
		return info;
    }
}
