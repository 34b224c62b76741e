/*
 * Describes one reported event on an item for the struct codec, with ten fields under tags 0 to 9.
 * The four reference fields are written only when non-null, and every field is read with the flag
 * false. The static sample maps give readFrom the key and value types of the two map fields, and
 * appendFields prints all fields in tag order.
 */
package app.recommend2;

import java.util.HashMap;
import java.util.Map;

import sdk.protocol.codec.struct.PushMessage;
import sdk.protocol.codec.struct.StructDisplayer;
import sdk.protocol.codec.struct.StructInputStream;
import sdk.protocol.codec.struct.StructOutputStream;
import sdk.protocol.codec.struct.StructUtil;

public final class EventReportItem extends PushMessage implements Cloneable {
    public long dataDistributeRuleId = 0L;

    public int eventType = 0;

    public int eventCnt = 0;

    public int retCode = 0;

    public Map<String, String> reqContext = null;

    public String itemEventReportContext = "";

    public int categoryId = 0;

    public int itemType = 0;

    public String itemId = "";

    public Map<DataIdentity, String> envFeatureContainer = null;

    public EventReportItem() {
    }

    @Override
    public void writeTo(StructOutputStream _os) {
        _os.write(this.dataDistributeRuleId, 0);
        _os.write(this.eventType, 1);
        _os.write(this.eventCnt, 2);
        _os.write(this.retCode, 3);
        // Null reference fields (tags 4, 5, 8 and 9) are skipped. The six numeric fields are
        // always written, zero included.
        if (this.reqContext != null) {
            _os.write(this.reqContext, 4);
        }
        if (this.itemEventReportContext != null) {
            _os.write(this.itemEventReportContext, 5);
        }
        _os.write(this.categoryId, 6);
        _os.write(this.itemType, 7);
        if (this.itemId != null) {
            _os.write(this.itemId, 8);
        }
        if (this.envFeatureContainer != null) {
            _os.write(this.envFeatureContainer, 9);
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

        // Any non-null argument of another type makes this cast throw ClassCastException.
        EventReportItem t = (EventReportItem) o;
        // Compares all ten fields through StructUtil.isEqual, in tag order, stopping at the first
        // mismatch.
        return StructUtil.isEqual(this.dataDistributeRuleId, t.dataDistributeRuleId)
                && StructUtil.isEqual(this.eventType, t.eventType)
                && StructUtil.isEqual(this.eventCnt, t.eventCnt)
                && StructUtil.isEqual(this.retCode, t.retCode)
                && StructUtil.isEqual(this.reqContext, t.reqContext)
                && StructUtil.isEqual(this.itemEventReportContext, t.itemEventReportContext)
                && StructUtil.isEqual(this.categoryId, t.categoryId)
                && StructUtil.isEqual(this.itemType, t.itemType)
                && StructUtil.isEqual(this.itemId, t.itemId)
                && StructUtil.isEqual(this.envFeatureContainer, t.envFeatureContainer);
    }

    @Override
    public int hashCode() {
        try {
            // Every instance hashes to 0, so equal items share a hash; the exception exists only
            // to print a stack trace.
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return 0;
    }

    // Sample maps that tell the decoder the key and value types.
    public static Map<String, String> __stringDefaults = new HashMap<String, String>();

    static {
        // One entry with an empty key and value is enough for the decoder to see String keys and
        // values. The map is static and shared by every readFrom call.
        __stringDefaults.put("", "");
    }
    public static Map<DataIdentity, String> __objectDefaults = new HashMap<DataIdentity, String>();

    static {
        // A default DataIdentity key gives the decoder the key type for envFeatureContainer at tag
        // 9.
        DataIdentity __var0 = new DataIdentity();
        __objectDefaults.put(__var0, "");
    }

    @Override
    public void readFrom(StructInputStream _is) {
        // Each tag here must match the one used in writeTo; renumbering a field on one side means
        // it no longer meets its value on the other.
        this.dataDistributeRuleId = _is.read(this.dataDistributeRuleId, 0, false);
        this.eventType = _is.read(this.eventType, 1, false);
        this.eventCnt = _is.read(this.eventCnt, 2, false);
        this.retCode = _is.read(this.retCode, 3, false);
        this.reqContext = (Map<String, String>) _is.read(__stringDefaults, 4, false);
        this.itemEventReportContext = _is.readString(5, false);
        this.categoryId = _is.read(this.categoryId, 6, false);
        this.itemType = _is.read(this.itemType, 7, false);
        this.itemId = _is.readString(8, false);
        this.envFeatureContainer = (Map<DataIdentity, String>) _is.read(__objectDefaults, 9, false);
    }

    @Override
    public void appendFields(StringBuilder sb, int level) {
        StructDisplayer _ds = new StructDisplayer(sb, level);
        _ds.display(this.dataDistributeRuleId, "dataDistributeRuleId");
        _ds.display(this.eventType, "eventType");
        _ds.display(this.eventCnt, "eventCnt");
        _ds.display(this.retCode, "retCode");
        _ds.display(this.reqContext, "reqContext");
        _ds.display(this.itemEventReportContext, "itemEventReportContext");
        _ds.display(this.categoryId, "categoryId");
        _ds.display(this.itemType, "itemType");
        _ds.display(this.itemId, "itemId");
        _ds.display(this.envFeatureContainer, "envFeatureContainer");
    }

}
