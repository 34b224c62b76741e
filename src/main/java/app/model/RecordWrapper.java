/*
 * Wraps a single NameValueItem under tag 0; writeTo leaves the tag out when record is null.
 */
package app.model;

import sdk.protocol.codec.struct.StructInputStream;
import sdk.protocol.codec.struct.StructOutputStream;
import sdk.protocol.codec.struct.PushMessage;

public final class RecordWrapper extends PushMessage {

    public NameValueItem record = null;

    /**
     * One static NameValueItem, shared by all instances, is passed to the reader as the fallback
     * for tag 0.
     */
    public static NameValueItem defaultRecord = new NameValueItem();
    @Override
    public void readFrom(StructInputStream reader) {
        this.record = (NameValueItem) reader.read(defaultRecord, 0, false);
    }

    @Override
    public void writeTo(StructOutputStream writer) {
        if (null != this.record) {
            writer.write(this.record, 0);
        }
    }

}
