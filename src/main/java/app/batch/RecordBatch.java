/*
 * Carries a counted list of ParamMap records as a pushed struct message. count goes at tag 0 and
 * items at tag 1, both written on every call. Both are read back with true as the third argument,
 * using the shared one-element records list as the list argument for tag 1.
 */
package app.batch;

import sdk.protocol.codec.struct.StructInputStream;
import sdk.protocol.codec.struct.StructOutputStream;
import sdk.protocol.codec.struct.PushMessage;

import java.util.ArrayList;

public final class RecordBatch extends PushMessage implements Cloneable {

    public static ArrayList<ParamMap> records = new ArrayList<ParamMap>();
    static {

        ParamMap defaultItem = new ParamMap();

        RecordBatch.records.add(defaultItem);
    }

    /**
     * count travels as its own tag; nothing in this class derives it from items or checks it
     * against items.size().
     */
    public int count;
    public ArrayList<ParamMap> items;

    public RecordBatch() {

        this.count = 0;
        this.items = null;
    }

    @Override
    public void writeTo(StructOutputStream _os) {

        _os.write(this.count, 0);
        _os.write(this.items, 1);
    }

    @Override
    public void readFrom(StructInputStream _is) {

        this.count = _is.read(this.count, 0, true);
        this.items = (ArrayList<ParamMap>)_is.read((Object)RecordBatch.records, 1, true);
    }
}
