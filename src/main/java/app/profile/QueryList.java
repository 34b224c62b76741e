package app.profile;

import g.o.b.b.d_2;
import g.o.b.b.e_2;
import g.o.b.b.f_2;

import java.util.ArrayList;

/**
 * A null list writes nothing under number 0.
 */
public final class QueryList extends f_2 {

    /**
     * Holds one blank SettingsBlock. It is shared and passed to the read call.
     */
    public static ArrayList<SettingsBlock> defaultQueries;
    static {

        QueryList.defaultQueries = new ArrayList<SettingsBlock>();
        SettingsBlock block = new SettingsBlock();

        QueryList.defaultQueries.add(block);
    }

    public ArrayList<SettingsBlock> queries;

    public QueryList() {

        // Starts as null, so a fresh instance puts out no queries.
        this.queries = null;
    }

    @Override
    public f_2 a() {

        return new QueryList();
    }

    @Override
    public void a(e_2 _os) {

        if(null != this.queries) {
            _os.a(this.queries, 0);
        }
    }

    @Override
    public void a(d_2 _is) {

        this.queries = (ArrayList<SettingsBlock>)_is.a((Object)QueryList.defaultQueries, 0, false);
    }
}
