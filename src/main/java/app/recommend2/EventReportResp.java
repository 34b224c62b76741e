/*
 * Wraps a single int result code under tag 0 of the struct codec, written and read symmetrically,
 * with equals comparing only that code.
 */
package app.recommend2;

import sdk.protocol.codec.struct.PushMessage;
import sdk.protocol.codec.struct.StructDisplayer;
import sdk.protocol.codec.struct.StructInputStream;
import sdk.protocol.codec.struct.StructOutputStream;
import sdk.protocol.codec.struct.StructUtil;

public final class EventReportResp extends PushMessage implements Cloneable {
    public int retCode = 0;

    public EventReportResp() {
    }

    @Override
    public void writeTo(StructOutputStream _os) {
        _os.write(this.retCode, 0);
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
        EventReportResp t = (EventReportResp) o;
        return StructUtil.isEqual(this.retCode, t.retCode);
    }

    @Override
    public int hashCode() {
        try {
            // All instances hash to 0; the local exception just prints a stack trace.
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return 0;
    }

    @Override
    public void readFrom(StructInputStream _is) {
        // Reads with the flag false, against the unconditional write of tag 0 in writeTo.
        this.retCode = _is.read(this.retCode, 0, false);
    }

    @Override
    public void appendFields(StringBuilder sb, int level) {
        StructDisplayer _ds = new StructDisplayer(sb, level);
        _ds.display(this.retCode, "retCode");
    }

}
