/*
 * Serializes a push configuration as a tagged struct: version at tag 0, a byte payload at 1,
 * sequence at 2, a nested PushFlag at 3 and a PushDetail at 4. writeTo always writes version but
 * skips each other field when it is null or 0. readFrom reads all five tags in the same order.
 */
package app.conch.push;

import sdk.protocol.codec.struct.StructInputStream;
import sdk.protocol.codec.struct.StructOutputStream;
import sdk.protocol.codec.struct.PushMessage;

/**
 * PushConfig
 *
 */
public final class PushConfig extends PushMessage {
    public PushConfig() {
    }

    @Override
    public PushMessage newInstance() {
        return new PushConfig();
    }

    @Override
    public void writeTo(StructOutputStream _os) {
        // version is written even when it is 0, while sequence is left out at 0. For example, a
        // fresh instance writes only tag 0.
        _os.write(this.version, 0);
        if (null != this.payload) {
            _os.write(this.payload, 1);
        }

        if (0 != this.sequence) {
            _os.write(this.sequence, 2);
        }

        if (null != this.flag) {
            _os.write(this.flag, 3);
        }

        if (null != this.detail) {
            _os.write(this.detail, 4);
        }

    }

    @Override
    public void readFrom(StructInputStream _is) {
        this.version = _is.read(this.version, 0, false);
        this.payload = _is.read(zeroBytes, 1, false);
        this.sequence = _is.read(this.sequence, 2, false);
        // The shared static instances go to read as its second argument for tags 3 and 4, and the
        // result is cast to the nested type.
        this.flag = (PushFlag)_is.read(defaultFlag, 3, false);
        this.detail = (PushDetail)_is.read(defaultDetail, 4, false);
    }

    public int version = 0;
    public byte[] payload = null;
    public int sequence = 0;
    public PushFlag flag = null;
    public PushDetail detail = null;

    public static byte[] zeroBytes = new byte[1];
    static {
        zeroBytes[0] = 0;
    }

    public static PushFlag defaultFlag = new PushFlag();
    public static PushDetail defaultDetail = new PushDetail();
}
