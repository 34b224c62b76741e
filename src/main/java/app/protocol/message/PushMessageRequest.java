/*
 * Describes one push request as tags 0 to 6. appId and msgId are always written and are read with
 * true as the last argument. protocolVersion, codes, tags, timeout and retryCount are optional:
 * each is skipped on write when it equals its initial value.
 */
package app.protocol.message;

import sdk.protocol.codec.struct.StructInputStream;
import sdk.protocol.codec.struct.StructOutputStream;
import sdk.protocol.codec.struct.PushMessage;

import java.util.ArrayList;

/**
 * PushMessageRequest
 *
 */
public final class PushMessageRequest extends PushMessage {
    public PushMessageRequest() {
    }

    @Override
    public PushMessage newInstance() {
        return new PushMessageRequest();
    }

    @Override
    public void writeTo(StructOutputStream _os) {
        _os.write(this.appId, 0);
        _os.write(this.msgId, 1);
        // protocolVersion starts at 1, so 1 is the value that gets skipped. For example, appId 5,
        // msgId 9, protocolVersion 1, null lists and zero counts write only tags 0 and 1.
        if (1 != this.protocolVersion) {
            _os.write(this.protocolVersion, 2);
        }

        if (null != this.codes) {
            _os.write(this.codes, 3);
        }

        if (null != this.tags) {
            _os.write(this.tags, 4);
        }

        if (0 != this.timeout) {
            _os.write(this.timeout, 5);
        }

        if (0 != this.retryCount) {
            _os.write(this.retryCount, 6);
        }

    }



    @Override
    public void readFrom(StructInputStream _is) {
        this.appId = _is.read(this.appId, 0, true);
        this.msgId = _is.read(this.msgId, 1, true);
        this.protocolVersion = _is.read(this.protocolVersion, 2, false);
        this.codes = (ArrayList)_is.read((Object) defaultCodes, 3, false);
        this.tags = (ArrayList)_is.read((Object) defaultTags, 4, false);
        this.timeout = _is.read(this.timeout, 5, false);
        this.retryCount = _is.read(this.retryCount, 6, false);
    }

    public int appId = 0;
    public int msgId = 0;
    public int protocolVersion = 1;
    public ArrayList<Integer> codes = null;
    public ArrayList<String> tags = null;
    public int timeout = 0;
    public int retryCount = 0;

    /**
     * Static one-element lists, passed to read as the second argument for tags 3 and 4.
     */
    public static ArrayList<Integer> defaultCodes = new ArrayList();
    public static ArrayList<String> defaultTags = new ArrayList();
    static {
        Integer _item0 = 0;
        defaultCodes.add(_item0);
    }
    static {
        String _item0 = "";
        defaultTags.add(_item0);
    }
}
