package sdk.wire.codec.text;

/**
 * Typed key/value packet of a request (body or header); its text values go out in the charset set here.
 */
public class StringCodec {

    private final boolean typed;
    private String charset = "UTF-8";

    public StringCodec(boolean typed) {
        this.typed = typed;
    }

    public void setCharset(String charset) {
        this.charset = charset;
    }
}
