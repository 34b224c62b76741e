package app.base.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import sdk.protocol.codec.struct.PushMessage;
import sdk.protocol.codec.struct.StructInputStream;

/**
 * Keeps one struct in a file of the app's files dir, encoded; the name says whose store it is.
 */
public class ObjectFileStore {

    public static boolean saveObject(Context context, PushMessage object, String name, String fileName) {
        File file = new File(context.getFilesDir(), fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(object.toBytes());
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** The struct read into the proto, or null when the file is missing or unreadable. */
    public static PushMessage loadObject(Context context, String name, String fileName, PushMessage proto) {
        File file = new File(context.getFilesDir(), fileName);
        if (!file.exists()) {
            return null;
        }
        byte[] data = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int off = 0;
            while (off < data.length) {
                int n = in.read(data, off, data.length - off);
                if (n < 0) {
                    return null;
                }
                off += n;
            }
            proto.readFrom(new StructInputStream(data));
            return proto;
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
