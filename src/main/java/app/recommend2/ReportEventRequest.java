/*
 * Carries a batch of EventReportItem entries for one report send; ReportScheduler.doReport2 fills
 * entries and sends the batch as command 6004. The list is the only field, at tag 0: it is written
 * only when non-null and read with the flag false, using defaultEntries, one blank
 * EventReportItem, as the decoder's sample value.
 */
package app.recommend2;

import java.util.ArrayList;

import sdk.protocol.codec.struct.StructUtil;
import sdk.protocol.codec.struct.StructInputStream;
import sdk.protocol.codec.struct.StructOutputStream;
import sdk.protocol.codec.struct.StructDisplayer;
import sdk.protocol.codec.struct.PushMessage;

public final class ReportEventRequest extends PushMessage implements Cloneable {

    public static ArrayList<EventReportItem> defaultEntries;
    public ArrayList<EventReportItem> entries = null;

    public ReportEventRequest() {
    }

    public void writeTo(StructOutputStream encoder) {
        // A null list writes nothing at all, so the encoded message is empty.
        if (this.entries != null) {
            encoder.write(this.entries, 0);
        }

    }

    public Object clone() {
        Object o = null;

        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }

        return o;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        } else {
            ReportEventRequest that = (ReportEventRequest)o;
            return StructUtil.isEqual(this.entries, that.entries);
        }
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public void readFrom(StructInputStream decoder) {
        // The cast to ArrayList is unchecked; the element type comes from the sample passed in.
        this.entries = (ArrayList)decoder.read((Object) defaultEntries, 0, false);
    }

    public void appendFields(StringBuilder sb, int indentLevel) {
        StructDisplayer fap = new StructDisplayer(sb, indentLevel);
        // Shown under the label vecReportEventReqEntry, not the field name.
        fap.display(this.entries, "vecReportEventReqEntry");
    }

    static {
        // The sample list holds one blank EventReportItem.
        defaultEntries = new ArrayList();
        EventReportItem temp_entries = new EventReportItem();
        defaultEntries.add(temp_entries);
    }
}
