/*
 * Carries one integer-keyed map of strings as a pushed struct message. writeTo puts values at tag
 * 0 without first checking it for null. readFrom reads tag 0 back, passing the shared one-entry
 * defaults map and true as the third argument, where the profile messages pass false.
 */
package app.batch;

import sdk.protocol.codec.struct.StructInputStream;
import sdk.protocol.codec.struct.StructOutputStream;
import sdk.protocol.codec.struct.PushMessage;

import java.util.HashMap;
import java.util.Map;

public final class ParamMap extends PushMessage implements Cloneable {

    /**
     * Shared by every instance and by every readFrom call. It holds one entry, key 0 mapped to an
     * empty string, and is the map argument given to read for tag 0.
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
    public void writeTo(StructOutputStream _os) {

        _os.write(this.values, 0);
    }

    @Override
    public void readFrom(StructInputStream _is) {

        this.values = (Map<Integer, String>)_is.read((Object)ParamMap.defaults, 0, true);
    }

    public ParamMap(Map<Integer, String> values) {

        this.values = values;
    }
}
