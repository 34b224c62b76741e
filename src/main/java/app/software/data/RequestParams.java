/*
 * Request settings: a mode, a key-value pair, and separate body and header string codecs, both set
 * to UTF-8. A new instance starts enabled, and extras stays null until a caller assigns it.
 */
package app.software.data;

import java.util.HashMap;

import sdk.wire.codec.text.StringCodec;

public class RequestParams {
    public StringCodec bodyEncoder;
    public StringCodec headerEncoder;
    public KeyValuePair pair;
    public HashMap<String, Object> extras;
    public boolean enabled;
    public int mode;

    public RequestParams(int mode, KeyValuePair keyValuePair) {
        this.enabled = true;
        this.bodyEncoder = new StringCodec(true);
        this.headerEncoder = new StringCodec(true);
        this.mode = mode;
        this.pair = keyValuePair;
        this.bodyEncoder.setCharset("UTF-8");
        this.headerEncoder.setCharset("UTF-8");
    }
}
