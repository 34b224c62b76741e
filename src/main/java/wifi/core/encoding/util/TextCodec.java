package wifi.core.encoding.util;

import android.util.Base64;

/** Bytes as text for a preference value, and back. */
public class TextCodec {
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }
}
