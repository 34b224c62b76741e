package sdk.protocol.codec.struct;

import java.io.Serializable;

/**
 * Base of the tagged binary structs: each field goes on the wire as a head (tag and type) and its value,
 * written by {@link #writeTo} and read back by {@link #readFrom} in rising tag order.
 */
public abstract class PushMessage implements Serializable {

    // Wire types of a field head.
    static final int BYTE = 0;
    static final int SHORT = 1;
    static final int INT = 2;
    static final int LONG = 3;
    static final int FLOAT = 4;
    static final int DOUBLE = 5;
    static final int STRING1 = 6;
    static final int STRING4 = 7;
    static final int MAP = 8;
    static final int LIST = 9;
    static final int STRUCT_BEGIN = 10;
    static final int STRUCT_END = 11;
    static final int ZERO_TAG = 12;
    static final int SIMPLE_LIST = 13;

    /**
     * A blank struct of the same class; the reader fills one for each nested struct it meets.
     */
    public PushMessage newInstance() {
        try {
            return getClass().newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("no blank instance of " + getClass().getName(), e);
        }
    }

    public abstract void writeTo(StructOutputStream os);

    public abstract void readFrom(StructInputStream is);

    public void appendFields(StringBuilder sb, int level) {
    }

    public byte[] toBytes() {
        StructOutputStream os = new StructOutputStream();
        writeTo(os);
        return os.toByteArray();
    }
}
