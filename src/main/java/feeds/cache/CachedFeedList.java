package feeds.cache;

import app.profile.ItemRecord;

import g.o.b.b.d_2;
import g.o.b.b.e_2;
import g.o.b.b.f_2;

import java.util.ArrayList;

/**
 * Record for a cached list: list is tag 0, title is tag 1, timestamp is tag 2.
 */
public final class CachedFeedList extends f_2 {

    /**
     * Holds one empty item, which the reader uses as a type sample for the list.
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
    public void a(e_2 recordWriter) {
        if (list != null) {
            // Null fields and a timestamp of -1 are not written at all.
            recordWriter.a(list, 0);
        }
        if (title != null) {
            recordWriter.a(title, 1);
        }
        if (timestamp!= -1L) {
            recordWriter.a(timestamp, 2);
        }
    }

    @Override
    public void a(d_2 recordReader) {

        list      = (ArrayList<ItemRecord>)recordReader.a((Object) defaultList, 0, false);
        title     =  recordReader.a(1, false);
        // The current value serves as the default, so a missing tag leaves -1.
        timestamp =  recordReader.a(timestamp, 2, false);
    }
}
