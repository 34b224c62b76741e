/*
 * Pairs a list of ItemRecord entries at tag 0 with a name at tag 1 and a version at tag 2. writeTo
 * skips a null list, a null name, and a version of -1. readFrom reads all three tags with false as
 * the third argument, passing the shared one-element defaultEntries list as the list argument for
 * tag 0.
 */
package app.profile;

import sdk.protocol.codec.struct.StructInputStream;
import sdk.protocol.codec.struct.StructOutputStream;
import sdk.protocol.codec.struct.PushMessage;

import java.util.ArrayList;

public final class ListResponse extends PushMessage {

    /**
     * Assigned once in the static block and holding one ItemRecord. This single list is shared by
     * every readFrom call.
     */
    public static ArrayList<ItemRecord> defaultEntries;
    static {

        ListResponse.defaultEntries = new ArrayList<ItemRecord>();
        ItemRecord record = new ItemRecord();

        ListResponse.defaultEntries.add(record);
    }

    public ArrayList<ItemRecord> entries;
    public String name;
    public int version;

    public ListResponse() {

        this.entries = null;
        this.name = "";
        // version uses -1 as its unset value, so a version of 0 is still written.
        this.version = -1;
    }

    /**
     * There is no override of newInstance() in this class.
     */
    @Override
    public void writeTo(StructOutputStream _os) {

        if(null != this.entries) {
            _os.write(this.entries, 0);
        }

        if(null != this.name) {
            _os.write(this.name, 1);
        }

        if(-1 != this.version) {
            _os.write(this.version, 2);
        }
    }

    @Override
    public void readFrom(StructInputStream _is) {

        // The result of read is cast to an ArrayList of ItemRecord, so tag 0 must hold that
        // element type.
        this.entries = (ArrayList<ItemRecord>)_is.read((Object)ListResponse.defaultEntries, 0, false);
        this.name = _is.readString(1, false);
        this.version = _is.read(this.version, 2, false);
    }
}
