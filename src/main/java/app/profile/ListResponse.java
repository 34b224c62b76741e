package app.profile;

import g.o.b.b.d_2;
import g.o.b.b.e_2;
import g.o.b.b.f_2;

import java.util.ArrayList;

/**
 * The version defaults to -1 and is skipped only at -1, so version 0 is written.
 */
public final class ListResponse extends f_2 {

    /**
     * Holds one blank ItemRecord and is passed to the entries read. It is shared across instances.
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
        this.version = -1;
    }

    /**
     * There is no override of the no-argument a() in this class.
     */
    @Override
    public void a(e_2 _os) {

        if(null != this.entries) {
            _os.a(this.entries, 0);
        }

        if(null != this.name) {
            _os.a(this.name, 1);
        }

        if(-1 != this.version) {
            _os.a(this.version, 2);
        }
    }

    @Override
    public void a(d_2 _is) {

        this.entries = (ArrayList<ItemRecord>)_is.a((Object)ListResponse.defaultEntries, 0, false);
        this.name = _is.a(1, false);
        this.version = _is.a(this.version, 2, false);
    }
}
