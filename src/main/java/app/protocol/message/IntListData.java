/*
 * Carries an optional list of Integer ids under tag 0. writeTo emits it only when ids is not null.
 * readFrom reads tag 0 with defaultIds as the second argument and casts the result to ArrayList.
 */
package app.protocol.message;

import sdk.protocol.codec.struct.StructInputStream;
import sdk.protocol.codec.struct.StructOutputStream;
import sdk.protocol.codec.struct.PushMessage;

import java.util.ArrayList;

/**
 * IntListData
 *
 */
public final class IntListData extends PushMessage {
    public IntListData() {
    }

    @Override
    public PushMessage newInstance() {
        return new IntListData();
    }

    @Override
    public void writeTo(StructOutputStream _os) {
        if (null != this.ids) {
            _os.write(this.ids, 0);
        }

    }

    @Override
    public void readFrom(StructInputStream _is) {
        this.ids = (ArrayList)_is.read((Object) defaultIds, 0, false);
    }

    public ArrayList<Integer> ids = null;

    /**
     * Shared by all instances and holds the single element 0. It is passed to read and is never
     * assigned to ids here.
     */
    public static ArrayList<Integer> defaultIds = new ArrayList();
    static {
        Integer _item0 = 0;
        defaultIds.add(_item0);
    }

}
