package sdk.protocol.codec.struct;

import java.util.Collection;
import java.util.Map;

/**
 * Writes a struct's fields as readable text, one "name: value" line each, nested values indented a level
 * deeper.
 */
public class StructDisplayer {

    private final StringBuilder sb;
    private final int level;

    public StructDisplayer(StringBuilder sb, int level) {
        this.sb = sb;
        this.level = level;
    }

    public StructDisplayer display(Object value, String name) {
        for (int i = 0; i < level; i++) {
            sb.append('\t');
        }
        if (name != null) {
            sb.append(name).append(": ");
        }
        if (value instanceof PushMessage) {
            sb.append("{\n");
            ((PushMessage) value).appendFields(sb, level + 1);
            indentClose('}');
        } else if (value instanceof Collection) {
            sb.append(((Collection<?>) value).size()).append(", [\n");
            for (Object o : (Collection<?>) value) {
                new StructDisplayer(sb, level + 1).display(o, null);
            }
            indentClose(']');
        } else if (value instanceof Map) {
            sb.append(((Map<?, ?>) value).size()).append(", {\n");
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                new StructDisplayer(sb, level + 1).display(e.getKey(), null).display(e.getValue(), null);
            }
            indentClose('}');
        } else if (value instanceof byte[]) {
            for (byte b : (byte[]) value) {
                sb.append(String.format("%02x", b & 0xff));
            }
            sb.append('\n');
        } else {
            sb.append(value).append('\n');
        }
        return this;
    }

    private void indentClose(char c) {
        for (int i = 0; i < level; i++) {
            sb.append('\t');
        }
        sb.append(c).append('\n');
    }
}
