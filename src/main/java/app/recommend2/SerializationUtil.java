/*
 * Converts objects to and from byte arrays with standard Java serialization. Either direction
 * returns null instead of throwing when it fails, so callers must check for null.
 */
package app.recommend2;

import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class SerializationUtil {


    public static byte[] serialize(Object obj) {
        ObjectOutputStream obi = null;
        ByteArrayOutputStream bai = new ByteArrayOutputStream();
        try {
            obi = new ObjectOutputStream(bai);
            obi.writeObject(obj);
            // Flushing pushes the object stream's buffered bytes into bai before they are copied
            // out; without it the array could be incomplete.
            obi.flush();
            byte[] byt = bai.toByteArray();
            return byt;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // Closing a ByteArrayOutputStream has no effect on its contents, so this runs
                // whether or not writing succeeded.
                bai.close();
            } catch (IOException e) {
                //ignore
            }
        }
        return null;
    }

    public static Object deserialize(byte[] byt) {
        ObjectInputStream oii = null;
        ByteArrayInputStream bis = new ByteArrayInputStream(byt);
        try {
            oii = new ObjectInputStream(bis);
            // The object's class must be loadable here; otherwise ClassNotFoundException is logged
            // and null is returned.
            Object obj = oii.readObject();
            return obj;
        } catch (IOException e) {
            e.printStackTrace();
            Log.i("ReportDBTest", "error = " + e.getMessage());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            Log.i("ReportDBTest", "error = " + e.getMessage());
        } finally {
            if (oii != null) {
                try {
                    oii.close();
                } catch (IOException e) {
                    //ignore
                }
            }
        }
        return null;
    }

}
