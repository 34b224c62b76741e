package app.conch.push;

import g.o.b.b.d_2;
import g.o.b.b.e_2;
import g.o.b.b.f_2;

/**
 * PushConfig
 *
 */
public final class PushConfig extends f_2 {
    public PushConfig() {
    }

    @Override
    public f_2 a() {
        return new PushConfig();
    }

    @Override
    public void a(e_2 _os) {
        // Version is always written at tag 0, even when it is zero; the other fields are written
        // only when they differ from their field defaults.
        _os.a(this.version, 0);
        if (null != this.payload) {
            _os.a(this.payload, 1);
        }

        if (0 != this.sequence) {
            _os.a(this.sequence, 2);
        }

        if (null != this.flag) {
            _os.a(this.flag, 3);
        }

        if (null != this.detail) {
            _os.a(this.detail, 4);
        }

    }

    @Override
    public void a(d_2 _is) {
        this.version = _is.a(this.version, 0, false);
        // Reads tags 0 to 4 as optional; absent tags fall back to the current value or the shared
        // static defaults.
        this.payload = _is.a(zeroBytes, 1, false);
        this.sequence = _is.a(this.sequence, 2, false);
        this.flag = (PushFlag)_is.a(defaultFlag, 3, false);
        this.detail = (PushDetail)_is.a(defaultDetail, 4, false);
    }

    public int version = 0;
    public byte[] payload = null;
    public int sequence = 0;
    public PushFlag flag = null;
    public PushDetail detail = null;

    /**
     * Single zero byte shared by every instance as the read default for payload.
     */
    public static byte[] zeroBytes = new byte[1];
    static {
        zeroBytes[0] = 0;
    }

    public static PushFlag defaultFlag = new PushFlag();
    public static PushDetail defaultDetail = new PushDetail();
}
