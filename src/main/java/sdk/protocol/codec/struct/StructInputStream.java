package sdk.protocol.codec.struct;

import java.io.UnsupportedEncodingException;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static sdk.protocol.codec.struct.PushMessage.*;

/**
 * Reads what {@link StructOutputStream} wrote. Fields are looked up in rising tag order; fields of tags not
 * asked for are skipped. A missing field throws when it is required; else a value read gives back the
 * value passed in, and a string, byte[], list, map or struct read gives null. Lists, maps and structs are
 * read after a prototype: a list's first element, a map's first key and value, a blank struct.
 */
public class StructInputStream {

    private final ByteBuffer bs;
    private String encoding = "UTF-8";
    // Type of the field whose head skipToTag has just read.
    private int type;

    public StructInputStream(byte[] data) {
        bs = ByteBuffer.wrap(data);
    }

    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    /** Reads a head; gives tag << 4 | type. */
    private int readHead() {
        int b = bs.get() & 0xff;
        int tag = b >> 4;
        if (tag == 15) {
            tag = bs.get() & 0xff;
        }
        return (tag << 4) | (b & 0x0f);
    }

    /** Moves to the field of the tag and reads its head into type; false (and nothing read) if it is absent. */
    private boolean skipToTag(int tag) {
        try {
            while (bs.hasRemaining()) {
                int pos = bs.position();
                int head = readHead();
                int t = head & 0x0f;
                if (t == STRUCT_END || tag < (head >> 4)) {
                    bs.position(pos);
                    return false;
                }
                if (tag == (head >> 4)) {
                    type = t;
                    return true;
                }
                skipField(t);
            }
        } catch (BufferUnderflowException e) {
            // A cut-off buffer holds no more fields.
        }
        return false;
    }

    private void skipField(int t) {
        switch (t) {
            case BYTE: skip(1); break;
            case SHORT: skip(2); break;
            case INT: case FLOAT: skip(4); break;
            case LONG: case DOUBLE: skip(8); break;
            case STRING1: skip(bs.get() & 0xff); break;
            case STRING4: skip(bs.getInt()); break;
            case MAP: case LIST: {
                int n = read(0, 0, true) * (t == MAP ? 2 : 1);
                for (int i = 0; i < n; i++) {
                    skipField(readHead() & 0x0f);
                }
                break;
            }
            case SIMPLE_LIST:
                readHead();
                skip(read(0, 0, true));
                break;
            case STRUCT_BEGIN: skipToStructEnd(); break;
            case STRUCT_END: case ZERO_TAG: break;
            default: throw new IllegalStateException("invalid field type " + t);
        }
    }

    private void skip(int n) {
        bs.position(bs.position() + n);
    }

    private void skipToStructEnd() {
        int t;
        do {
            t = readHead() & 0x0f;
            skipField(t);
        } while (t != STRUCT_END);
    }

    private static IllegalStateException absent(int tag) {
        return new IllegalStateException("required field " + tag + " does not exist");
    }

    private IllegalStateException mismatch(int tag) {
        return new IllegalStateException("type mismatch at tag " + tag + ": " + type);
    }

    /** A whole number of at most the wire type max. */
    private long readNumber(long n, int tag, boolean required, int max) {
        if (!skipToTag(tag)) {
            if (required) throw absent(tag);
            return n;
        }
        if (type == ZERO_TAG) return 0;
        if (type > max) throw mismatch(tag);
        switch (type) {
            case BYTE: return bs.get();
            case SHORT: return bs.getShort();
            case INT: return bs.getInt();
            case LONG: return bs.getLong();
            default: throw mismatch(tag);
        }
    }

    public boolean read(boolean b, int tag, boolean required) {
        return readNumber(b ? 1 : 0, tag, required, BYTE) != 0;
    }

    public byte read(byte n, int tag, boolean required) {
        return (byte) readNumber(n, tag, required, BYTE);
    }

    public short read(short n, int tag, boolean required) {
        return (short) readNumber(n, tag, required, SHORT);
    }

    public int read(int n, int tag, boolean required) {
        return (int) readNumber(n, tag, required, INT);
    }

    public long read(long n, int tag, boolean required) {
        return readNumber(n, tag, required, LONG);
    }

    public float read(float n, int tag, boolean required) {
        if (!skipToTag(tag)) {
            if (required) throw absent(tag);
            return n;
        }
        if (type == ZERO_TAG) return 0;
        if (type != FLOAT) throw mismatch(tag);
        return bs.getFloat();
    }

    public double read(double n, int tag, boolean required) {
        if (!skipToTag(tag)) {
            if (required) throw absent(tag);
            return n;
        }
        switch (type) {
            case ZERO_TAG: return 0;
            case FLOAT: return bs.getFloat();
            case DOUBLE: return bs.getDouble();
            default: throw mismatch(tag);
        }
    }

    public String read(String s, int tag, boolean required) {
        String r = readString(tag, required);
        return r == null ? s : r;
    }

    public String readString(int tag, boolean required) {
        if (!skipToTag(tag)) {
            if (required) throw absent(tag);
            return null;
        }
        int len;
        if (type == STRING1) {
            len = bs.get() & 0xff;
        } else if (type == STRING4) {
            len = bs.getInt();
        } else {
            throw mismatch(tag);
        }
        byte[] b = new byte[len];
        bs.get(b);
        try {
            return new String(b, encoding);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public byte[] read(byte[] b, int tag, boolean required) {
        if (!skipToTag(tag)) {
            if (required) throw absent(tag);
            return null;
        }
        byte[] r;
        if (type == SIMPLE_LIST) {
            readHead();
            r = new byte[read(0, 0, true)];
            bs.get(r);
        } else if (type == LIST) {
            r = new byte[read(0, 0, true)];
            for (int i = 0; i < r.length; i++) {
                r[i] = read((byte) 0, 0, true);
            }
        } else {
            throw mismatch(tag);
        }
        return r;
    }

    public PushMessage read(PushMessage proto, int tag, boolean required) {
        if (!skipToTag(tag)) {
            if (required) throw absent(tag);
            return null;
        }
        if (type != STRUCT_BEGIN) throw mismatch(tag);
        PushMessage r = proto.newInstance();
        r.readFrom(this);
        skipToStructEnd();
        return r;
    }

    /** Reads a value, list, map, byte[] or struct of the prototype's type. */
    public Object read(Object proto, int tag, boolean required) {
        if (proto instanceof Byte) {
            return read(((Byte) proto).byteValue(), tag, required);
        } else if (proto instanceof Boolean) {
            return read(((Boolean) proto).booleanValue(), tag, required);
        } else if (proto instanceof Short) {
            return read(((Short) proto).shortValue(), tag, required);
        } else if (proto instanceof Integer) {
            return read(((Integer) proto).intValue(), tag, required);
        } else if (proto instanceof Long) {
            return read(((Long) proto).longValue(), tag, required);
        } else if (proto instanceof Float) {
            return read(((Float) proto).floatValue(), tag, required);
        } else if (proto instanceof Double) {
            return read(((Double) proto).doubleValue(), tag, required);
        } else if (proto instanceof String) {
            return read((String) proto, tag, required);
        } else if (proto instanceof byte[]) {
            return read((byte[]) proto, tag, required);
        } else if (proto instanceof PushMessage) {
            return read((PushMessage) proto, tag, required);
        } else if (proto instanceof Map) {
            return readMap((Map<?, ?>) proto, tag, required);
        } else if (proto instanceof List) {
            return readList((List<?>) proto, tag, required);
        }
        throw new IllegalArgumentException("cannot read " + (proto == null ? "null" : proto.getClass().getName()));
    }

    private Map<Object, Object> readMap(Map<?, ?> proto, int tag, boolean required) {
        if (!skipToTag(tag)) {
            if (required) throw absent(tag);
            return null;
        }
        if (type != MAP) throw mismatch(tag);
        if (proto.isEmpty()) throw new IllegalArgumentException("map prototype without an entry");
        Map.Entry<?, ?> e = proto.entrySet().iterator().next();
        int n = read(0, 0, true);
        Map<Object, Object> r = new HashMap<Object, Object>();
        for (int i = 0; i < n; i++) {
            Object k = read(e.getKey(), 0, true);
            r.put(k, read(e.getValue(), 1, true));
        }
        return r;
    }

    private ArrayList<Object> readList(List<?> proto, int tag, boolean required) {
        if (!skipToTag(tag)) {
            if (required) throw absent(tag);
            return null;
        }
        if (type != LIST) throw mismatch(tag);
        if (proto.isEmpty()) throw new IllegalArgumentException("list prototype without an element");
        int n = read(0, 0, true);
        ArrayList<Object> r = new ArrayList<Object>(n);
        for (int i = 0; i < n; i++) {
            r.add(read(proto.get(0), 0, true));
        }
        return r;
    }
}
