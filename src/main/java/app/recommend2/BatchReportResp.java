/*
 * Carries a list of EventReportResp entries through the struct codec. writeTo emits the list under
 * tag 0, and readFrom restores it from the same tag, using the static sample list to shape the
 * decoding. equals compares only that list, clone defers to the superclass, and appendFields
 * prints the list for debugging.
 */
package app.recommend2;

import java.util.ArrayList;

import sdk.protocol.codec.struct.PushMessage;
import sdk.protocol.codec.struct.StructDisplayer;
import sdk.protocol.codec.struct.StructInputStream;
import sdk.protocol.codec.struct.StructOutputStream;
import sdk.protocol.codec.struct.StructUtil;

public final class BatchReportResp extends PushMessage implements Cloneable {
    public ArrayList<EventReportResp> vecReportEventRespEntry = null;

    public BatchReportResp() {
    }

    @Override
    public void writeTo(StructOutputStream _os) {
        // A null list is left out entirely, so no tag 0 is written.
        if (this.vecReportEventRespEntry != null) {
            _os.write(this.vecReportEventRespEntry, 0);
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

        // Any non-null argument that is not a BatchReportResp makes this cast throw
        // ClassCastException.
        BatchReportResp t = (BatchReportResp) o;
        return StructUtil.isEqual(this.vecReportEventRespEntry, t.vecReportEventRespEntry);
    }

    @Override
    public int hashCode() {
        try {
            // Every instance hashes to 0; the exception is thrown and caught here only to print
            // its stack trace.
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return 0;
    }

    // Sample list that tells the decoder the element type.
    public static ArrayList<EventReportResp> __vecReportEventRespEntry = new ArrayList<EventReportResp>();

    static {
        EventReportResp __var0 = new EventReportResp();
        __vecReportEventRespEntry.add(__var0);
    }

    @Override
    public void readFrom(StructInputStream _is) {
        this.vecReportEventRespEntry = (ArrayList<EventReportResp>) _is.read(__vecReportEventRespEntry, 0, false);
    }

    @Override
    public void appendFields(StringBuilder sb, int level) {
        StructDisplayer _ds = new StructDisplayer(sb, level);
        _ds.display(this.vecReportEventRespEntry, "vecReportEventRespEntry");
    }

}
