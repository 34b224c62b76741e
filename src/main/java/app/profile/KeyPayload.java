/*
 * Holds session fields: ids and sequence numbers, a mode, user and device names, an expiry, key
 * and iv byte arrays, a checksum, two flags and a last-seen time, on tags 0 to 11. writeTo skips
 * zero numbers and null references, but always writes enabled at tag 9 and active at tag 11.
 * readFrom reads every tag with false as the third argument. For tags 6 and 7 it passes the shared
 * one-byte arrays as the array arguments to read.
 */
package app.profile;

import sdk.protocol.codec.struct.StructInputStream;
import sdk.protocol.codec.struct.StructOutputStream;
import sdk.protocol.codec.struct.PushMessage;

public final class KeyPayload extends PushMessage {

    /**
     * Each holds a single byte. They are allocated once and used only as the array arguments for
     * tags 6 and 7 in readFrom.
     */
    public static byte[] emptyKey;
    public static byte[] emptyIv;
    static {

        KeyPayload.emptyKey = new byte[1];
        KeyPayload.emptyKey[0] = 0;
        KeyPayload.emptyIv = new byte[1];
        KeyPayload.emptyIv[0] = 0;
    }

    public long sessionId;
    public long startSeq;
    public int mode;
    public String userName;
    public String deviceName;
    public long expiry;
    public byte[] key;
    public byte[] iv;
    public long checksum;
    public boolean enabled;
    public long lastSeen;
    public boolean active;

    public KeyPayload() {

        this.sessionId = 0;
        this.startSeq = 0;
        this.mode = 0;
        this.userName = "";
        this.deviceName = "";
        this.expiry = 0;
        // key and iv start as null, so a new payload writes neither tag 6 nor tag 7 until they are
        // assigned.
        this.key = null;
        this.iv = null;
        this.checksum = 0;
        // enabled and active both start as true. Because writeTo sends both of them on every call,
        // a payload with either one set to false still carries that false value on the wire.
        this.enabled = true;
        this.lastSeen = 0;
        this.active = true;
    }

    @Override
    public PushMessage newInstance() {

        return new KeyPayload();
    }

    @Override
    public void writeTo(StructOutputStream _os) {

        // Every long and int field here uses 0 as its skip value. For example, sessionId 0 sends
        // no tag 0, and sessionId 5 sends it.
        if(0 != this.sessionId) {
            _os.write(this.sessionId, 0);
        }

        if(0 != this.startSeq) {
            _os.write(this.startSeq, 1);
        }

        if(0 != this.mode) {
            _os.write(this.mode, 2);
        }

        if(null != this.userName) {
            _os.write(this.userName, 3);
        }

        if(null != this.deviceName) {
            _os.write(this.deviceName, 4);
        }

        if(0 != this.expiry) {
            _os.write(this.expiry, 5);
        }

        // The arrays are skipped only when they are null. An empty array is not null, so it is
        // still written.
        if(null != this.key) {
            _os.write(this.key, 6);
        }

        if(null != this.iv) {
            _os.write(this.iv, 7);
        }

        if(0 != this.checksum) {
            _os.write(this.checksum, 8);
        }

        _os.write(this.enabled, 9);

        if(0 != this.lastSeen) {
            _os.write(this.lastSeen, 10);
        }

        _os.write(this.active, 11);
    }

    @Override
    public void readFrom(StructInputStream _is) {

        this.sessionId = _is.read(this.sessionId, 0, false);
        this.startSeq = _is.read(this.startSeq, 1, false);
        this.mode = _is.read(this.mode, 2, false);
        this.userName = _is.readString(3, false);
        this.deviceName = _is.readString(4, false);
        this.expiry = _is.read(this.expiry, 5, false);
        // The result of read is assigned straight to the field. The static arrays are only
        // arguments to read.
        this.key = _is.read(KeyPayload.emptyKey, 6, false);
        this.iv = _is.read(KeyPayload.emptyIv, 7, false);
        this.checksum = _is.read(this.checksum, 8, false);
        this.enabled = _is.read(this.enabled, 9, false);
        this.lastSeen = _is.read(this.lastSeen, 10, false);
        this.active = _is.read(this.active, 11, false);
    }
}
