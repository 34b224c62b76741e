/*
 * Groups a list of ItemInfo under an id, with an optional context map, a cid and an expire value,
 * for the struct codec. itemListId and vecItem sit at tags 0 and 1; they are always written and
 * are read with the flag true. context is written only when non-null, and the static sample
 * containers give readFrom the element and map types.
 */
package app.recommend2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import sdk.protocol.codec.struct.PushMessage;
import sdk.protocol.codec.struct.StructDisplayer;
import sdk.protocol.codec.struct.StructInputStream;
import sdk.protocol.codec.struct.StructOutputStream;
import sdk.protocol.codec.struct.StructUtil;

public final class ItemList extends PushMessage implements Cloneable {
    public String itemListId = "";

    public ArrayList<ItemInfo> vecItem = null;

    public Map<String, String> context = null;

    public int cid = 0;

    public long expire = 0L;

    public ItemList() {
    }

    @Override
    public void writeTo(StructOutputStream _os) {
        _os.write(this.itemListId, 0);
        _os.write(this.vecItem, 1);
        if (this.context != null) {
            _os.write(this.context, 2);
        }
        _os.write(this.cid, 3);
        _os.write(this.expire, 4);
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

    @Override
    public boolean equals(Object o) {
        if (null == o) {
            return false;
        }

        // A non-null argument of another type makes this cast throw ClassCastException.
        ItemList t = (ItemList) o;
        return StructUtil.isEqual(this.itemListId, t.itemListId)
                && StructUtil.isEqual(this.vecItem, t.vecItem)
                && StructUtil.isEqual(this.context, t.context)
                && StructUtil.isEqual(this.cid, t.cid)
                && StructUtil.isEqual(this.expire, t.expire);
    }

    @Override
    public int hashCode() {
        try {
            // Every instance hashes to 0; the exception only prints a stack trace.
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return 0;
    }

    // Sample containers that tell the decoder the element types.
    public static ArrayList<ItemInfo> __vecItem = new ArrayList<ItemInfo>();

    static {
        // The one default ItemInfo marks the element type of the list at tag 1.
        ItemInfo __var0 = new ItemInfo();
        __vecItem.add(__var0);
    }
    public static Map<String, String> __defaultContext = new HashMap<String, String>();

    static {
        // An empty-string pair marks context as a String-to-String map.
        __defaultContext.put("", "");
    }

    @Override
    public void readFrom(StructInputStream _is) {
        // Tag order matches writeTo. expire is a long at tag 4 on both sides.
        this.itemListId = _is.readString(0, true);
        this.vecItem = (ArrayList<ItemInfo>) _is.read(__vecItem, 1, true);
        this.context = (Map<String, String>) _is.read(__defaultContext, 2, false);
        this.cid = _is.read(this.cid, 3, false);
        this.expire = _is.read(this.expire, 4, false);
    }

    @Override
    public void appendFields(StringBuilder sb, int level) {
        StructDisplayer _ds = new StructDisplayer(sb, level);
        _ds.display(this.itemListId, "itemListId");
        _ds.display(this.vecItem, "vecItem");
        _ds.display(this.context, "context");
        _ds.display(this.cid, "cid");
        _ds.display(this.expire, "expire");
    }

}
