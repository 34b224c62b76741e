/*
 * Describes a device as an optional AccountInfo header, a run of scalar and string fields, and an
 * optional IntPair, sent on tags 0 to 5 and 7 to 16. Tag 6 is not used by either method, so the
 * numbers are not contiguous. writeTo skips a field that is null or equal to its constructor
 * default. readFrom reads every tag with false as the third argument, using the two static
 * instances as the struct arguments for tags 0 and 14. The tag for each field in readFrom must
 * match the one used in writeTo.
 */
package app.profile;

import sdk.protocol.codec.struct.StructInputStream;
import sdk.protocol.codec.struct.StructOutputStream;
import sdk.protocol.codec.struct.PushMessage;

public final class DeviceProfile extends PushMessage {

    /**
     * Created once in the static block and shared by all instances. readFrom hands them to read as
     * the struct arguments for tag 0 and tag 14.
     */
    public static AccountInfo defaultHeader;
    public static IntPair defaultBody;
    static {

        DeviceProfile.defaultHeader = new AccountInfo();
        DeviceProfile.defaultBody = new IntPair();
    }

    public AccountInfo header;
    public int type;
    public String name;
    public int code;
    public String label;
    public String value;
    public int version;
    public String hash;
    public String token;
    public String signature;
    public String nonce;
    public int flags;
    public int level;
    public IntPair extra;
    public String note;
    public String tag;

    public DeviceProfile() {

        // header and extra start as null, so a freshly built profile writes neither tag 0 nor tag
        // 14.
        this.header = null;
        this.type = 0;
        this.name = "";
        this.code = 0;
        this.label = "";
        this.value = "";
        // version defaults to 1, not 0, and writeTo uses that same value as its skip test.
        this.version = 1;
        this.hash = "";
        this.token = "";
        this.signature = "";
        this.nonce = "";
        this.flags = 0;
        this.level = 0;
        this.extra = null;
        this.note = "";
        this.tag = "";
    }

    @Override
    public PushMessage newInstance() {

        return new DeviceProfile();
    }

    @Override
    public void writeTo(StructOutputStream _os) {

        if(this.header != null) {
            _os.write(this.header, 0);
        }

        if(0 != this.type) {
            _os.write(this.type, 1);
        }

        if(null != this.name) {
            _os.write(this.name, 2);
        }

        if(0 != this.code) {
            _os.write(this.code, 3);
        }

        if(null != this.label) {
            _os.write(this.label, 4);
        }

        if(null != this.value) {
            _os.write(this.value, 5);
        }

        // Written only when version differs from 1. For example, version 1 sends nothing at tag 7,
        // version 2 sends tag 7, and version 0 also sends it.
        if(1 != this.version) {
            _os.write(this.version, 7);
        }

        if(null != this.hash) {
            _os.write(this.hash, 8);
        }

        if(null != this.token) {
            _os.write(this.token, 9);
        }

        if(null != this.signature) {
            _os.write(this.signature, 10);
        }

        if(null != this.nonce) {
            _os.write(this.nonce, 11);
        }

        if(0 != this.flags) {
            _os.write(this.flags, 12);
        }

        if(0 != this.level) {
            _os.write(this.level, 13);
        }

        if(null != this.extra) {
            _os.write(this.extra, 14);
        }

        if(null != this.note) {
            _os.write(this.note, 15);
        }

        if(null != this.tag) {
            _os.write(this.tag, 16);
        }
    }

    @Override
    public void readFrom(StructInputStream _is) {

        // The result of read is cast to AccountInfo, so tag 0 must hold that struct.
        this.header = (AccountInfo)_is.read((PushMessage)DeviceProfile.defaultHeader, 0, false);
        this.type = _is.read(this.type, 0x1, false);
        this.name = _is.readString(0x2, false);
        this.code = _is.read(this.code, 0x3, false);
        this.label = _is.readString(0x4, false);
        this.value = _is.readString(0x5, false);
        this.version = _is.read(this.version, 0x7, false);
        this.hash = _is.readString(0x8, false);
        this.token = _is.readString(0x9, false);
        this.signature = _is.readString(0xa, false);
        this.nonce = _is.readString(0xb, false);
        this.flags = _is.read(this.flags, 0xc, false);
        this.level = _is.read(this.level, 0xd, false);
        // Tag 14 is read with defaultBody and cast to IntPair, matching the extra field that
        // writeTo put at 14.
        this.extra = (IntPair)_is.read((PushMessage)DeviceProfile.defaultBody, 0xe, false);
        this.note = _is.readString(0xf, false);
        this.tag = _is.readString(0x10, false);
    }
}
