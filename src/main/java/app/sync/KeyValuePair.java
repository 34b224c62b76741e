package app.sync;

import g.o.b.b.f_2;

/**
 * Both fields stay null until a caller assigns them.
 */
public final class KeyValuePair extends f_2 {
    public String key;
    public String value;

    public KeyValuePair() {
        super();
    }
}
