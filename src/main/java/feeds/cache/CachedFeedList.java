/*
 * Holds one cached feed page (item list, title and timestamp) as a PushMessage so FileStore can
 * encode it to bytes and decode it back. writeTo and readFrom must use the same tags: 0 for the
 * list, 1 for the title and 2 for the timestamp.
 */
package feeds.cache;

import app.profile.ItemRecord;

import sdk.protocol.codec.struct.StructInputStream;
import sdk.protocol.codec.struct.StructOutputStream;
import sdk.protocol.codec.struct.PushMessage;

import java.util.ArrayList;

public final class CachedFeedList extends PushMessage {

    /**
     * Passed to the reader as the prototype for tag 0. The static block fills it with one empty
     * ItemRecord.
     */
    public static ArrayList<ItemRecord> defaultList = new ArrayList<>();

    static {

        ItemRecord r1 = new ItemRecord();

        defaultList.add(r1);
    }


    public ArrayList<ItemRecord> list         = null;
    public String                title        = "";
    public long                  timestamp    = -1L;


    @Override
    public void writeTo(StructOutputStream recordWriter) {
        if (list != null) {
            recordWriter.write(list, 0);
        }
        if (title != null) {
            recordWriter.write(title, 1);
        }
        // -1 is the unset sentinel, so a timestamp of -1 is not written.
        if (timestamp!= -1L) {
            recordWriter.write(timestamp, 2);
        }
    }

    @Override
    public void readFrom(StructInputStream recordReader) {

        list      = (ArrayList<ItemRecord>)recordReader.read((Object) defaultList, 0, false);
        title     =  recordReader.readString(1, false);
        timestamp =  recordReader.read(timestamp, 2, false);
    }
}
