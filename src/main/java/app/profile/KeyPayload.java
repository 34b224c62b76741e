package app.profile;

import g.o.b.b.d_2;
import g.o.b.b.e_2;
import g.o.b.b.f_2;

/**
 * Each number field is skipped at 0 and each reference at null. The two boolean flags are always
 * written, because both default to true.
 */
public final class KeyPayload extends f_2 {

    /**
     * Shared one-byte arrays passed to the key and iv reads. Bytes read back may be these same
     * arrays.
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
        this.key = null;
        this.iv = null;
        this.checksum = 0;
        // Both flags start true. A missing value on read therefore leaves them true, not false.
        this.enabled = true;
        this.lastSeen = 0;
        this.active = true;
    }

    @Override
    public f_2 a() {

        return new KeyPayload();
    }

    @Override
    public void a(e_2 _os) {

        if(0 != this.sessionId) {
            _os.a(this.sessionId, 0);
        }

        if(0 != this.startSeq) {
            _os.a(this.startSeq, 1);
        }

        if(0 != this.mode) {
            _os.a(this.mode, 2);
        }

        if(null != this.userName) {
            _os.a(this.userName, 3);
        }

        if(null != this.deviceName) {
            _os.a(this.deviceName, 4);
        }

        if(0 != this.expiry) {
            _os.a(this.expiry, 5);
        }

        // A null key or iv is omitted. A zero-length array is not null, so it is still written.
        if(null != this.key) {
            _os.a(this.key, 6);
        }

        if(null != this.iv) {
            _os.a(this.iv, 7);
        }

        if(0 != this.checksum) {
            _os.a(this.checksum, 8);
        }

        // Written without a condition, so false is sent explicitly and is never confused with the
        // default.
        _os.a(this.enabled, 9);

        if(0 != this.lastSeen) {
            _os.a(this.lastSeen, 10);
        }

        _os.a(this.active, 11);
    }

    @Override
    public void a(d_2 _is) {

        this.sessionId = _is.a(this.sessionId, 0, false);
        this.startSeq = _is.a(this.startSeq, 1, false);
        this.mode = _is.a(this.mode, 2, false);
        this.userName = _is.a(3, false);
        this.deviceName = _is.a(4, false);
        this.expiry = _is.a(this.expiry, 5, false);
        // The current key is not passed here. The static emptyKey is passed instead.
        this.key = _is.a(KeyPayload.emptyKey, 6, false);
        this.iv = _is.a(KeyPayload.emptyIv, 7, false);
        this.checksum = _is.a(this.checksum, 8, false);
        this.enabled = _is.a(this.enabled, 9, false);
        this.lastSeen = _is.a(this.lastSeen, 10, false);
        this.active = _is.a(this.active, 11, false);
    }
}
