package app.base.util;

import android.content.Context;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import app.codec.RequestEncoder;
import sdk.protocol.codec.struct.PushMessage;

/**
 * Keeps one struct in a file of the app's files folder, stored under a name that loading must
 * give again.
 */
public class ObjectFileStore {

    public static boolean saveObject(Context context, PushMessage struct, String name, String fileName) {
        byte[] bytes = RequestEncoder.encode(struct);
        if (bytes == null) {
            return false;
        }
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(new File(context.getFilesDir(), fileName)))) {
            out.writeUTF(name);
            out.writeInt(bytes.length);
            out.write(bytes);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** The struct read into proto, or null when the file is missing, of another name or broken. */
    public static PushMessage loadObject(Context context, String name, String fileName, PushMessage proto) {
        File file = new File(context.getFilesDir(), fileName);
        if (!file.isFile()) {
            return null;
        }
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            if (!name.equals(in.readUTF())) {
                return null;
            }
            byte[] bytes = new byte[in.readInt()];
            in.readFully(bytes);
            return RequestEncoder.decode(bytes, proto, false);
        } catch (Exception e) {
            return null;
        }
    }
}
