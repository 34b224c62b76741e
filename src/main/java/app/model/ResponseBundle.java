/*
 * Bundles a list of RecordData items with timing, token, status and retry fields, plus a second
 * RecordData list. readFrom fills tags 0 to 9 and then tag 14, and writeTo emits the same tags in
 * the same order, leaving out null references and numbers equal to their initial values; enabled
 * is written every time.
 */
package app.model;

import sdk.protocol.codec.struct.StructInputStream;
import sdk.protocol.codec.struct.StructOutputStream;
import sdk.protocol.codec.struct.PushMessage;
import java.util.ArrayList;

public final class ResponseBundle extends PushMessage {

    public ArrayList<RecordData> items = null;
    public long timestamp = 0;
    public String token = "";
    public String source = "";
    public boolean enabled = false;
    public String message = "";
    public int retryCount = 0;
    public String region = "";
    public long expiresAt = 0;
    /**
     * status starts at -1 rather than 0; writeTo treats -1 as absent, so a status of 0 is written
     * as tag 9.
     */
    public int status = -1;
    public ArrayList<RecordData> extraItems = null;

    public static ArrayList<RecordData> defaultItems = new ArrayList<RecordData>();
    static {

        RecordData defaultRecordData = new RecordData();
        defaultItems.add(defaultRecordData);
    }

    /**
     * A second list with its own RecordData element, separate from defaultItems, serves as the
     * fallback for tag 14.
     */
    public static ArrayList<RecordData> fallbackItems = new ArrayList<RecordData>();
    static {

        RecordData defaultRecordData = new RecordData();
        fallbackItems.add(defaultRecordData);
    }

    @Override
    public PushMessage newInstance() {
        return new ResponseBundle();
    }

    @Override
    public void readFrom(StructInputStream reader) {
        this.items = (ArrayList<RecordData>) reader.read((Object) defaultItems, 0, false);
        this.timestamp = reader.read(this.timestamp, 1, false);
        this.token = reader.readString(2, false);
        this.source = reader.readString(3, false);
        this.enabled = reader.read(this.enabled, 4, false);
        this.message = reader.readString(5, false);
        this.retryCount = reader.read(this.retryCount, 6, false);
        this.region = reader.readString(7, false);
        this.expiresAt = reader.read(this.expiresAt, 8, false);
        this.status = reader.read(this.status, 9, false);
        // extraItems jumps from tag 9 to tag 14; tags 10 to 13 are used by neither method here.
        this.extraItems = (ArrayList<RecordData>) reader.read((Object) fallbackItems, 14, false);
    }

    @Override
    public void writeTo(StructOutputStream writer) {
        if (null != this.items) {
            writer.write(this.items, 0);
        }
        // Longs compare against 0L: timestamp 0 omits tag 1, and any other value, negative ones
        // included, is written.
        if (0L != this.timestamp) {
            writer.write(this.timestamp, 1);
        }
        if (null != this.token) {
            writer.write(this.token, 2);
        }
        if (null != this.source) {
            writer.write(this.source, 3);
        }
        writer.write(this.enabled, 4);
        if (null != this.message) {
            writer.write(this.message, 5);
        }
        if (0 != this.retryCount) {
            writer.write(this.retryCount, 6);
        }
        if (null != this.region) {
            writer.write(this.region, 7);
        }
        if (0L != this.expiresAt) {
            writer.write(this.expiresAt, 8);
        }
        if (- 1 != this.status) {
            writer.write(this.status, 9);
        }
        if (null != this.extraItems) {
            writer.write(this.extraItems, 14);
        }
    }

}
