/*
 * Serializes push display detail as tags 0 to 5: two strings followed by four ints. writeTo skips
 * a string when it is null and an int when it is 0. readFrom reads every tag in the same order,
 * using readString for the strings.
 */
package app.conch.push;

import sdk.protocol.codec.struct.StructInputStream;
import sdk.protocol.codec.struct.StructOutputStream;
import sdk.protocol.codec.struct.PushMessage;

/**
 * PushDetail
 *
 */
public final class PushDetail extends PushMessage {
    public PushDetail() {
    }

    @Override
    public PushMessage newInstance() {
        return new PushDetail();
    }

    @Override
    public void writeTo(StructOutputStream _os) {
        // label and content start as empty strings rather than null, so a fresh instance still
        // writes tags 0 and 1 and skips the four int tags.
        if (null != this.label) {
            _os.write(this.label, 0);
        }

        if (null != this.content) {
            _os.write(this.content, 1);
        }

        if (0 != this.type) {
            _os.write(this.type, 2);
        }

        if (0 != this.level) {
            _os.write(this.level, 3);
        }

        if (0 != this.code) {
            _os.write(this.code, 4);
        }

        if (0 != this.extra) {
            _os.write(this.extra, 5);
        }

    }


    @Override
    public void readFrom(StructInputStream _is) {
        this.label = _is.readString(0, false);
        this.content = _is.readString(1, false);
        this.type = _is.read(this.type, 2, false);
        this.level = _is.read(this.level, 3, false);
        this.code = _is.read(this.code, 4, false);
        this.extra = _is.read(this.extra, 5, false);
    }

    public String label = "";
    public String content = "";
    public int type = 0;
    public int level = 0;
    public int code = 0;
    public int extra = 0;
}
