package sdk.protocol.codec.struct;

import java.util.Objects;

/**
 * Null-safe compare, equality (arrays by content) and hash of struct fields.
 */
public final class StructUtil {

    private StructUtil() {
    }

    public static boolean isEqual(Object a, Object b) {
        return Objects.deepEquals(a, b);
    }

    /** Orders null before any value. */
    public static <T extends Comparable<T>> int compare(T a, T b) {
        if (a == null || b == null) {
            return a == b ? 0 : (a == null ? -1 : 1);
        }
        return a.compareTo(b);
    }

    public static int hash(Object o) {
        return Objects.hashCode(o);
    }
}
