/*
 * Describes a snapshot by id, a four-part major, minor, patch and build number, a data byte array,
 * a label, a count and an integer-keyed map of byte arrays, on tags 0 to 8. writeTo skips null
 * references and zero numbers, so a version part of 0 is not sent. readFrom reads each tag with
 * false as the third argument, passing the shared one-byte emptyBytes for tag 5 and the one-entry
 * defaultBlobMap for tag 8.
 */
package app.profile;

import sdk.protocol.codec.struct.StructInputStream;
import sdk.protocol.codec.struct.StructOutputStream;
import sdk.protocol.codec.struct.PushMessage;

import java.util.HashMap;
import java.util.Map;

public final class Snapshot extends PushMessage {

    /**
     * Both are built once in the static block. emptyBytes holds one byte, and defaultBlobMap maps
     * key 0 to its own separate one-byte array.
     */
    public static byte[] emptyBytes;
    public static Map<Integer, byte[]> defaultBlobMap;
    static {

        Snapshot.emptyBytes = new byte[1];
        Snapshot.emptyBytes[0] = 0;
        Snapshot.defaultBlobMap = new HashMap<Integer, byte[]>();
        Integer key = 0;
        byte[] blob = new byte[1];
        blob[0] = 0;

        Snapshot.defaultBlobMap.put(key, blob);
    }

    /**
     * All numeric fields start at 0, which is also their skip value in writeTo.
     */
    public long id;
    public int major;
    public int minor;
    public int patch;
    public int build;
    public byte[] data;
    public String label;
    public int count;
    public Map<Integer, byte[]> extras;

    public Snapshot() {

        this.id = 0;
        this.major = 0;
        this.minor = 0;
        this.patch = 0;
        this.build = 0;
        this.data = null;
        this.label = "";
        this.count = 0;
        this.extras = null;
    }

    @Override
    public PushMessage newInstance() {

        return new Snapshot();
    }

    @Override
    public void writeTo(StructOutputStream _os) {

        if(0 != this.id) {
            _os.write(this.id, 0);
        }

        // Each version part is written independently. For example, version 2.0.5 build 0 sends
        // tags 1 and 3 only, and leaves out tags 2 and 4.
        if(0 != this.major) {
            _os.write(this.major, 1);
        }

        if(0 != this.minor) {
            _os.write(this.minor, 2);
        }

        if(0 != this.patch) {
            _os.write(this.patch, 3);
        }

        if(0 != this.build) {
            _os.write(this.build, 4);
        }

        // data is skipped only when it is null. An empty array is still written at tag 5.
        if(null != this.data) {
            _os.write(this.data, 5);
        }

        if(null != this.label) {
            _os.write(this.label, 6);
        }

        if(0 != this.count) {
            _os.write(this.count, 7);
        }

        if(null != this.extras) {
            _os.write(this.extras, 8);
        }
    }

    @Override
    public void readFrom(StructInputStream _is) {

        this.id = _is.read(this.id, 0, false);
        this.major = _is.read(this.major, 0x1, false);
        this.minor = _is.read(this.minor, 0x2, false);
        this.patch = _is.read(this.patch, 0x3, false);
        this.build = _is.read(this.build, 0x4, false);
        // The array read at tag 5 becomes data. emptyBytes is only the argument passed to read.
        this.data = _is.read(Snapshot.emptyBytes, 0x5, false);
        this.label = _is.readString(0x6, false);
        this.count = _is.read(this.count, 0x7, false);
        // An absent map reads as null; a present one is a new map, never the shared default.
        this.extras = (Map<Integer, byte[]>)_is.read((Object)Snapshot.defaultBlobMap, 0x8, false);
    }
}
