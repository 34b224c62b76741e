/*
 * Holds one package's name, version, uid and system flags, plus appName and extraInfo, and carries
 * them through a Parcel as a Parcelable. The factory method copies what a PackageInfo offers.
 * writeToParcel and the Creator's reader must keep the same field order, with booleans travelling
 * as ints.
 */
package feeds.phoneinfo;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Parcel;
import android.os.Parcelable;

public class AppInfoCacheItem implements Parcelable {

    public String appName;
    public String packageName;
    public boolean isSystemApp;
    public boolean isUpdatedSystemApp;
    public int uid;
    public String versionName;
    public int versionCode;
    public String extraInfo;

    /**
     * Returns null for null info. Without applicationInfo, uid stays 0 and both system flags stay
     * false. appName and extraInfo are not set here.
     */
    public static AppInfoCacheItem fromPackageInfo(PackageInfo info,PackageManager packageManager){
        if(info == null){
            return null;
        }
        AppInfoCacheItem item = new AppInfoCacheItem();
        item.packageName = info.packageName;
        if(info.applicationInfo!=null){
            item.uid = info.applicationInfo.uid;
            item.isSystemApp = (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) !=0;
            item.isUpdatedSystemApp = (info.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) !=0;
        }
        item.versionCode = info.versionCode;
        item.versionName = info.versionName;
        return item;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(appName);
        parcel.writeString(packageName);
        // readFromParcel treats only 1 as true, so any other int reads back as false.
        parcel.writeInt(isSystemApp?1:0);
        parcel.writeInt(isUpdatedSystemApp?1:0);
        parcel.writeInt(uid);
        parcel.writeString(versionName);
        parcel.writeInt(versionCode);
        parcel.writeString(extraInfo);
    }

    /**
     * The Creator is raw, so createFromParcel and newArray return Object and Object[]; they
     * delegate to typed helpers that build the item or the array.
     */
    public static final Parcelable.Creator<AppInfoCacheItem> CREATOR = new Parcelable.Creator(){


        @Override
        public Object createFromParcel(Parcel parcel) {
            return readFromParcel(parcel);
        }

        @Override
        public Object[] newArray(int num) {
            return createArray(num);
        }

        public AppInfoCacheItem[] createArray(int num){
            return new AppInfoCacheItem[num];
        }

        // The field sequence is string, string, int, int, int, string, int, string; a shift here
        // misreads every later field.
        public AppInfoCacheItem readFromParcel(Parcel parcel){
            AppInfoCacheItem item = new AppInfoCacheItem();
            item.appName = parcel.readString();
            item.packageName = parcel.readString();
            item.isSystemApp = parcel.readInt() == 1;
            item.isUpdatedSystemApp = parcel.readInt()==1;
            item.uid = parcel.readInt();
            item.versionName = parcel.readString();
            item.versionCode = parcel.readInt();
            item.extraInfo = parcel.readString();
            return item;
        }

    };
}
