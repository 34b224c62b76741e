package app.protocol.message;

import g.o.b.b.d_2;
import g.o.b.b.e_2;
import g.o.b.b.f_2;

import java.util.ArrayList;

/**
 * IntListData
 *
 */
public final class IntListData extends f_2 {
    public IntListData() {
    }

    @Override
    public f_2 a() {
        return new IntListData();
    }

    @Override
    public void a(e_2 _os) {
        // Ids are written only when non-null.
        if (null != this.ids) {
            _os.a(this.ids, 0);
        }

    }

    @Override
    public void a(d_2 _is) {
        this.ids = (ArrayList)_is.a((Object) defaultIds, 0, false);
    }

    public ArrayList<Integer> ids = null;

    /**
     * The single zero entry gives the reader the element type and is not real data.
     */
    public static ArrayList<Integer> defaultIds = new ArrayList();
    static {
        Integer _item0 = 0;
        defaultIds.add(_item0);
    }

}
