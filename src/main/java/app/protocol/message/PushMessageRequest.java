package app.protocol.message;

import g.o.b.b.d_2;
import g.o.b.b.e_2;
import g.o.b.b.f_2;

import java.util.ArrayList;

/**
 * PushMessageRequest
 *
 */
public final class PushMessageRequest extends f_2 {
    public PushMessageRequest() {
    }

    @Override
    public f_2 a() {
        return new PushMessageRequest();
    }

    @Override
    public void a(e_2 _os) {
        // AppId and msgId are always written and required on read.
        _os.a(this.appId, 0);
        _os.a(this.msgId, 1);
        // protocolVersion defaults to 1, so only a value other than 1 is written.
        if (1 != this.protocolVersion) {
            _os.a(this.protocolVersion, 2);
        }

        if (null != this.codes) {
            _os.a(this.codes, 3);
        }

        if (null != this.tags) {
            _os.a(this.tags, 4);
        }

        if (0 != this.timeout) {
            _os.a(this.timeout, 5);
        }

        if (0 != this.retryCount) {
            _os.a(this.retryCount, 6);
        }

    }



    @Override
    public void a(d_2 _is) {
        this.appId = _is.a(this.appId, 0, true);
        this.msgId = _is.a(this.msgId, 1, true);
        this.protocolVersion = _is.a(this.protocolVersion, 2, false);
        // Lists are read with shared one-element defaults that act as element templates.
        this.codes = (ArrayList)_is.a((Object) defaultCodes, 3, false);
        this.tags = (ArrayList)_is.a((Object) defaultTags, 4, false);
        this.timeout = _is.a(this.timeout, 5, false);
        this.retryCount = _is.a(this.retryCount, 6, false);
    }

    public int appId = 0;
    public int msgId = 0;
    public int protocolVersion = 1;
    public ArrayList<Integer> codes = null;
    public ArrayList<String> tags = null;
    public int timeout = 0;
    public int retryCount = 0;

    /**
     * Single placeholder elements give the reader the list element types.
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
