package app.batch;

import g.o.b.b.d_2;
import g.o.b.b.e_2;
import g.o.b.b.f_2;

import java.util.ArrayList;

/**
 * Each field is handed over with a fixed number, 0 for count and 1 for items, and both methods use
 * the same numbers. Renumbering one side only breaks the pairing.
 */
public final class RecordBatch extends f_2 implements Cloneable {

    /**
     * Holds one empty ParamMap. The read method passes this list in, and the list is shared by
     * every instance.
     */
    public static ArrayList<ParamMap> records = new ArrayList<ParamMap>();
    static {

        ParamMap defaultItem = new ParamMap();

        RecordBatch.records.add(defaultItem);
    }

    public int count;
    public ArrayList<ParamMap> items;

    public RecordBatch() {

        this.count = 0;
        this.items = null;
    }

    @Override
    public void a(e_2 _os) {

        _os.a(this.count, 0);
        // Written even while still null from the constructor. No null check is made here.
        _os.a(this.items, 1);
    }

    @Override
    public void a(d_2 _is) {

        this.count = _is.a(this.count, 0, true);
        // Passed true here, unlike the false used by the profile classes.
        this.items = (ArrayList<ParamMap>)_is.a((Object)RecordBatch.records, 1, true);
    }
}
