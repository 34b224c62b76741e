package wifi.core.encoding.util;

import android.util.Base64;

/** Bytes kept as text in preferences (Base64, no line breaks). */
public class TextCodec {
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }
}
