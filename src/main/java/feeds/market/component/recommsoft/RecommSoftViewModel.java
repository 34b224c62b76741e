/*
 * Holds one recommended-software list entry and moves it across Android parcels. The entry carries
 * texts, an icon address, flags, a position and an attached DownloadTask. writeToParcel and the
 * Parcel constructor must handle the fields in the same order, and equals compares every field
 * this class declares.
 */
package feeds.market.component.recommsoft;

import android.os.Parcel;
import android.os.Parcelable;

import app.download.DownloadTask;
import app.download.task.AppTaskItem;
import cmgame.sdk.config.AppConfig.EmptyPlaceholder;

public class RecommSoftViewModel extends AppTaskItem implements Parcelable{

    public String title;
    public String subtitle;
    public String iconUrl;
    /**
     * A new entry starts enabled, visible and unselected with rank -1; the Parcel constructor
     * overwrites all of these.
     */
    public boolean enabled2 = true;
    public boolean selected = false;
    public int rank = -1;
    public int itemCount;
    public boolean visible = true;

    public DownloadTask extraParams;

    public static final Parcelable.Creator<RecommSoftViewModel> CREATOR = new Parcelable.Creator<RecommSoftViewModel>() {
        @Override
        public RecommSoftViewModel createFromParcel(Parcel source) {
            return new RecommSoftViewModel(source);
        }

        @Override
        public RecommSoftViewModel[] newArray(int size) {
            return new RecommSoftViewModel[size];
        }
    };

    public RecommSoftViewModel() {
        super((short) 357, 0);
        new EmptyPlaceholder();
    }

    @Override
    public boolean equals(Object o) {
        // Requires exactly the same class, so a subclass instance never equals one of these. State
        // inherited from AppTaskItem is not compared, only the nine fields declared here.
        if (this == o) return true;
        if (o == null || RecommSoftViewModel.class != o.getClass()) return false;

        RecommSoftViewModel that = (RecommSoftViewModel) o;

        if (rank != that.rank) return false;
        if (itemCount != that.itemCount) return false;
        if (enabled2 != that.enabled2) return false;
        if (selected != that.selected) return false;
        if (visible != that.visible) return false;
        // Strings and extraParams are compared null-safely: two nulls match, but a null and a
        // non-null do not.
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        if (subtitle != null ? !subtitle.equals(that.subtitle) : that.subtitle != null)
            return false;
        if (iconUrl != null ? !iconUrl.equals(that.iconUrl) : that.iconUrl != null) return false;
        return extraParams != null ? extraParams.equals(that.extraParams) : that.extraParams == null;

    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        dest.writeString(this.iconUrl);
        dest.writeInt(this.rank);
        dest.writeInt(this.itemCount);
        // Booleans go as single bytes, 1 for true and 0 for false; the reader treats any non-zero
        // byte as true.
        dest.writeByte(this.enabled2 ? (byte) 1 : (byte) 0);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeByte(this.visible ? (byte) 1 : (byte) 0);
        // writeSerializable requires DownloadTask to be Serializable; a null extraParams comes
        // back as null.
        dest.writeSerializable(this.extraParams);
    }

    /**
     * Reads three strings, two ints, three flag bytes and then the serialized task, exactly as
     * writeToParcel wrote them; reordering either side shifts every later value. It passes the
     * same base arguments as the no-argument constructor.
     */
    public RecommSoftViewModel(Parcel in) {
        super((short) 357, 0);
        this.title = in.readString();
        this.subtitle = in.readString();
        this.iconUrl = in.readString();
        this.rank = in.readInt();
        this.itemCount = in.readInt();
        this.enabled2 = in.readByte() != 0;
        this.selected = in.readByte() != 0;
        this.visible = in.readByte() != 0;
        this.extraParams = (DownloadTask) in.readSerializable();
        new EmptyPlaceholder();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
