/*
 * Holds one recommended item for the struct codec. Its fields are type, id, context map, rating,
 * distribution and model ids, session, category, report context, prices and a JSON body, under
 * tags 0 to 11. writeTo emits tags 0 to 7, 9 and 10 unconditionally and the two string fields at
 * tags 8 and 11 only when non-null. readFrom reads tags 0 to 3 with the flag true and the rest
 * with false. equals compares all twelve fields, and appendFields prints them in tag order.
 */
package app.recommend2;

import java.util.HashMap;
import java.util.Map;

import sdk.protocol.codec.struct.PushMessage;
import sdk.protocol.codec.struct.StructDisplayer;
import sdk.protocol.codec.struct.StructInputStream;
import sdk.protocol.codec.struct.StructOutputStream;
import sdk.protocol.codec.struct.StructUtil;

public final class ItemInfo extends PushMessage implements Cloneable {
    public int itemType = 0;

    public String itemId = "";

    public Map<String, String> itemContext = null;

    /**
     * The float literal widens to a double 0.0; rating, price and discountPrice all travel as
     * doubles.
     */
    public double rating = 0.0f;

    public long dataDistributeRuleId = 0L;

    public int algoModId = 0;

    public int sessionId = 0;

    public int categoryId = 0;

    public String itemEventReportContext = "";

    public double price = 0.0f;

    public double discountPrice = 0.0f;

    public String itemContentJson = "";

    public ItemInfo() {
    }

    @Override
    public void writeTo(StructOutputStream _os) {
        // Tags 0 to 3, the ones readFrom reads with the flag true, are always written here.
        _os.write(this.itemType, 0);
        _os.write(this.itemId, 1);
        _os.write(this.itemContext, 2);
        _os.write(this.rating, 3);
        _os.write(this.dataDistributeRuleId, 4);
        _os.write(this.algoModId, 5);
        _os.write(this.sessionId, 6);
        _os.write(this.categoryId, 7);
        // Only the string fields at tags 8 and 11 are optional on output.
        if (this.itemEventReportContext != null) {
            _os.write(this.itemEventReportContext, 8);
        }
        _os.write(this.price, 9);
        _os.write(this.discountPrice, 10);
        if (this.itemContentJson != null) {
            _os.write(this.itemContentJson, 11);
        }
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

        // A non-null argument of another type makes this cast throw ClassCastException. Fields
        // compare via StructUtil.isEqual, doubles included.
        ItemInfo t = (ItemInfo) o;
        return StructUtil.isEqual(this.itemType, t.itemType)
                && StructUtil.isEqual(this.itemId, t.itemId)
                && StructUtil.isEqual(this.itemContext, t.itemContext)
                && StructUtil.isEqual(this.rating, t.rating)
                && StructUtil.isEqual(this.dataDistributeRuleId, t.dataDistributeRuleId)
                && StructUtil.isEqual(this.algoModId, t.algoModId)
                && StructUtil.isEqual(this.sessionId, t.sessionId)
                && StructUtil.isEqual(this.categoryId, t.categoryId)
                && StructUtil.isEqual(this.itemEventReportContext, t.itemEventReportContext)
                && StructUtil.isEqual(this.price, t.price)
                && StructUtil.isEqual(this.discountPrice, t.discountPrice)
                && StructUtil.isEqual(this.itemContentJson, t.itemContentJson);
    }

    @Override
    public int hashCode() {
        try {
            // Every instance hashes to 0; the exception is raised locally only to print its stack
            // trace.
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return 0;
    }

    // Sample map that tells the decoder the key and value types.
    public static Map<String, String> __defaultItemContext = new HashMap<String, String>();

    static {
        // A single empty entry lets the decoder learn the String-to-String types of itemContext.
        // It is static, so all reads share it.
        __defaultItemContext.put("", "");
    }

    @Override
    public void readFrom(StructInputStream _is) {
        this.itemType = _is.read(this.itemType, 0, true);
        // Tag numbers must stay in step with writeTo, since a renumbered field on one side no
        // longer meets its value on the other.
        this.itemId = _is.readString(1, true);
        this.itemContext = (Map<String, String>) _is.read(__defaultItemContext, 2, true);
        this.rating = _is.read(this.rating, 3, true);
        this.dataDistributeRuleId = _is.read(this.dataDistributeRuleId, 4, false);
        this.algoModId = _is.read(this.algoModId, 5, false);
        this.sessionId = _is.read(this.sessionId, 6, false);
        this.categoryId = _is.read(this.categoryId, 7, false);
        this.itemEventReportContext = _is.readString(8, false);
        this.price = _is.read(this.price, 9, false);
        this.discountPrice = _is.read(this.discountPrice, 10, false);
        this.itemContentJson = _is.readString(11, false);
    }

    @Override
    public void appendFields(StringBuilder sb, int level) {
        StructDisplayer _ds = new StructDisplayer(sb, level);
        _ds.display(this.itemType, "itemType");
        _ds.display(this.itemId, "itemId");
        _ds.display(this.itemContext, "itemContext");
        _ds.display(this.rating, "rating");
        _ds.display(this.dataDistributeRuleId, "dataDistributeRuleId");
        _ds.display(this.algoModId, "algoModId");
        _ds.display(this.sessionId, "sessionId");
        _ds.display(this.categoryId, "categoryId");
        _ds.display(this.itemEventReportContext, "itemEventReportContext");
        _ds.display(this.price, "price");
        _ds.display(this.discountPrice, "discountPrice");
        _ds.display(this.itemContentJson, "itemContentJson");
    }

}
