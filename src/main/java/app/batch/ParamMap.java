package app.batch;

import g.o.b.b.d_2;
import g.o.b.b.e_2;
import g.o.b.b.f_2;

import java.util.HashMap;
import java.util.Map;

/**
 * Each map entry pairs an Integer key with a String value, and the map goes out under number 0 on
 * both sides.
 */
public final class ParamMap extends f_2 implements Cloneable {

    /**
     * Holds the single entry 0 mapped to an empty string. It is passed to the read call and shared
     * across instances.
     */
    public static Map<Integer, String> defaults = new HashMap<Integer, String>();
    static {

        Integer key = 0;
        String value = "";

        ParamMap.defaults.put(key, value);
    }

    public Map<Integer, String> values;

    public ParamMap() {

        this.values = null;
    }

    @Override
    public void a(e_2 _os) {

        // Written without a null check, so values must be set before this is called.
        _os.a(this.values, 0);
    }

    @Override
    public void a(d_2 _is) {

        this.values = (Map<Integer, String>)_is.a((Object)ParamMap.defaults, 0, true);
    }

    /**
     * Keeps the caller's map reference as given, without copying it.
     */
    public ParamMap(Map<Integer, String> values) {

        this.values = values;
    }
}
