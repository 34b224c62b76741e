/*
 * Carries a timestamp, a LoginCredential list, a ScalePair, a title, a list of integer codes, a
 * RootMessage, a priority, flags, a note and an integer-keyed map of byte arrays, on tags 0 to 9.
 * writeTo skips null references, a timestamp or priority of -1, and zero flags. readFrom reads
 * every tag with false as the third argument, using the five statics as the list, struct and map
 * arguments. SessionState below holds similar fields but puts codes, status and blobs on tags 3, 4
 * and 7 rather than 4, 5 and 9.
 */
package app.profile;

import sdk.protocol.codec.struct.StructInputStream;
import sdk.protocol.codec.struct.StructOutputStream;
import sdk.protocol.codec.struct.PushMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class SessionInfo extends PushMessage {

    /**
     * All five statics are built once in the static block. Each list or map holds one sample
     * entry, and each struct is made by its constructor. They are shared by every readFrom call.
     */
    public static ArrayList<LoginCredential> defaultItemsF;
    public static ScalePair defaultInfoF;
    public static ArrayList<Integer> defaultCodesF;
    public static RootMessage defaultStatusF;
    public static Map<Integer, byte[]> defaultBlobsF;
    static {

        SessionInfo.defaultItemsF = new ArrayList<LoginCredential>();
        LoginCredential credential = new LoginCredential();

        SessionInfo.defaultItemsF.add(credential);
        SessionInfo.defaultInfoF = new ScalePair();
        SessionInfo.defaultCodesF = new ArrayList<Integer>();
        // The same key variable is reused for the list entry and the map key, and both are 0.
        Integer key = 0;

        SessionInfo.defaultCodesF.add(key);
        SessionInfo.defaultStatusF = new RootMessage();
        SessionInfo.defaultBlobsF = new HashMap<Integer, byte[]>();
        key = 0;
        // The map's single value is a one-byte array.
        byte[] blob = new byte[1];
        blob[0] = 0;

        SessionInfo.defaultBlobsF.put(key, blob);
    }

    public long timestamp;
    public ArrayList<LoginCredential> items;
    public ScalePair info;
    public String title;
    public ArrayList<Integer> codes;
    public RootMessage status;
    public int priority;
    public int flags;
    public String note;
    public Map<Integer, byte[]> blobs;

    public SessionInfo() {

        // timestamp and priority use -1 as their unset value, while flags uses 0, and writeTo's
        // skip tests follow these same values.
        this.timestamp = -1;
        this.items = null;
        this.info = null;
        this.title = "";
        this.codes = null;
        this.status = null;
        this.priority = -1;
        this.flags = 0;
        this.note = "";
        this.blobs = null;
    }

    @Override
    public PushMessage newInstance() {

        return new SessionInfo();
    }

    @Override
    public void writeTo(StructOutputStream _os) {

        // Only a timestamp of -1 is skipped. For example, a timestamp of 0 is written at tag 0.
        if(-1 != this.timestamp) {
            _os.write(this.timestamp, 0);
        }

        if(null != this.items) {
            _os.write(this.items, 1);
        }

        if(null != this.info) {
            _os.write(this.info, 2);
        }

        if(null != this.title) {
            _os.write(this.title, 3);
        }

        if(null != this.codes) {
            _os.write(this.codes, 4);
        }

        if(null != this.status) {
            _os.write(this.status, 5);
        }

        // A priority of 0 is written, and only -1 is left out.
        if(-1 != this.priority) {
            _os.write(this.priority, 6);
        }

        if(0 != this.flags) {
            _os.write(this.flags, 7);
        }

        if(null != this.note) {
            _os.write(this.note, 8);
        }

        if(null != this.blobs) {
            _os.write(this.blobs, 9);
        }
    }

    @Override
    public void readFrom(StructInputStream _is) {

        this.timestamp = _is.read(this.timestamp, 0, false);
        // Each cast names the element type: LoginCredential for tag 1, Integer for tag 4, and an
        // Integer to byte-array map for tag 9. Each must match what writeTo wrote at that tag.
        this.items = (ArrayList<LoginCredential>)_is.read((Object)SessionInfo.defaultItemsF, 1, false);
        this.info = (ScalePair)_is.read((PushMessage)SessionInfo.defaultInfoF, 2, false);
        this.title = _is.readString(3, false);
        this.codes = (ArrayList<Integer>)_is.read((Object)SessionInfo.defaultCodesF, 4, false);
        this.status = (RootMessage)_is.read((PushMessage)SessionInfo.defaultStatusF, 5, false);
        this.priority = _is.read(this.priority, 6, false);
        this.flags = _is.read(this.flags, 7, false);
        this.note = _is.readString(8, false);
        // The map read at tag 9 is assigned directly to blobs.
        this.blobs = (Map<Integer, byte[]>)_is.read((Object)SessionInfo.defaultBlobsF, 9, false);
    }
}
