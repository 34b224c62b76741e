/*
 * Top-level reply carrying a result code and a list of ItemList groups at tags 0 and 1 of the
 * struct codec. Both are always written and are read with the flag true. newInstance hands out a
 * fresh empty object through create, so code holding only a PushMessage can obtain another
 * ItemListResp.
 */
package app.recommend2;

import java.util.ArrayList;

import sdk.protocol.codec.struct.PushMessage;
import sdk.protocol.codec.struct.StructDisplayer;
import sdk.protocol.codec.struct.StructInputStream;
import sdk.protocol.codec.struct.StructOutputStream;
import sdk.protocol.codec.struct.StructUtil;

public final class ItemListResp extends PushMessage implements Cloneable {
    public int retCode = 0;

    public ArrayList<ItemList> vecItemList = null;

    public ItemListResp() {
    }

    @Override
    public PushMessage newInstance() {
        // Returns a new object rather than this one, so no field values carry over from the
        // receiver.
        return create();
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false;
        }
        return o;
    }

    public ItemListResp create() {
        return new ItemListResp();
    }

    @Override
    public boolean equals(Object o) {
        if (null == o) {
            return false;
        }

        // A non-null argument of another type makes this cast throw ClassCastException.
        ItemListResp t = (ItemListResp) o;
        return StructUtil.isEqual(this.retCode, t.retCode)
                && StructUtil.isEqual(this.vecItemList, t.vecItemList);
    }

    @Override
    public int hashCode() {
        try {
            // Every instance hashes to 0; the thrown exception only prints a stack trace.
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return 0;
    }

    @Override
    public void writeTo(StructOutputStream _os) {
        _os.write(this.retCode, 0);
        _os.write(this.vecItemList, 1);
    }

    // Sample list that tells the decoder the element type.
    public static ArrayList<ItemList> __vecItemList = new ArrayList<ItemList>();

    static {
        // The single default ItemList marks the element type for vecItemList at tag 1.
        ItemList __var0 = new ItemList();
        __vecItemList.add(__var0);
    }

    @Override
    public void readFrom(StructInputStream _is) {
        this.retCode = _is.read(this.retCode, 0, true);
        this.vecItemList = (ArrayList<ItemList>) _is.read(__vecItemList, 1, true);
    }

    @Override
    public void appendFields(StringBuilder sb, int level) {
        StructDisplayer _ds = new StructDisplayer(sb, level);
        _ds.display(this.retCode, "retCode");
        _ds.display(this.vecItemList, "vecItemList");
    }

}
