/*
 * Carries a timestamp, a LoginCredential list, a ScalePair, a list of integer codes, a
 * RootMessage, a level, a message and an integer-keyed map of byte arrays, on tags 0 to 7. writeTo
 * skips null references, a timestamp of -1 and a zero level. readFrom reads every tag with false
 * as the third argument, using the five statics as the list, struct and map arguments. Compared
 * with SessionInfo, there are no title, priority or note fields, so the tags of the later fields
 * differ.
 */
package app.profile;

import sdk.protocol.codec.struct.StructInputStream;
import sdk.protocol.codec.struct.StructOutputStream;
import sdk.protocol.codec.struct.PushMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class SessionState extends PushMessage {

    /**
     * Built once in the static block and shared by every instance. The lists and the map each hold
     * one sample entry, and the two structs are made by their constructors.
     */
    public static ArrayList<LoginCredential> defaultItems;
    public static ScalePair defaultInfo;
    public static ArrayList<Integer> defaultCodes;
    public static RootMessage defaultStatus;
    public static Map<Integer, byte[]> defaultBlobs;
    static {

        SessionState.defaultItems = new ArrayList<LoginCredential>();
        LoginCredential credential = new LoginCredential();

        SessionState.defaultItems.add(credential);
        SessionState.defaultInfo = new ScalePair();
        SessionState.defaultCodes = new ArrayList<Integer>();
        // key is reused as the list's single Integer and then as the map key, and both times it is
        // 0.
        Integer key = 0;

        SessionState.defaultCodes.add(key);
        SessionState.defaultStatus = new RootMessage();
        SessionState.defaultBlobs = new HashMap<Integer, byte[]>();
        key = 0;
        byte[] blob = new byte[1];
        blob[0] = 0;

        SessionState.defaultBlobs.put(key, blob);
    }

    public long timestamp;
    public ArrayList<LoginCredential> items;
    public ScalePair info;
    public ArrayList<Integer> codes;
    public RootMessage status;
    public int level;
    public String message;
    public Map<Integer, byte[]> blobs;

    public SessionState() {

        // timestamp uses -1 as its unset value, while level uses 0.
        this.timestamp = -1;
        this.items = null;
        this.info = null;
        this.codes = null;
        this.status = null;
        this.level = 0;
        this.message = "";
        this.blobs = null;
    }

    @Override
    public PushMessage newInstance() {

        return new SessionState();
    }

    @Override
    public void writeTo(StructOutputStream _os) {

        // A timestamp of 0 is written, and only -1 is left out.
        if(-1 != this.timestamp) {
            _os.write(this.timestamp, 0);
        }

        if(null != this.items) {
            _os.write(this.items, 1);
        }

        if(null != this.info) {
            _os.write(this.info, 2);
        }

        if(null != this.codes) {
            _os.write(this.codes, 3);
        }

        if(null != this.status) {
            _os.write(this.status, 4);
        }

        // level is written only when it is nonzero. For example, level 0 sends nothing at tag 5,
        // and level 3 sends it.
        if(0 != this.level) {
            _os.write(this.level, 5);
        }

        if(null != this.message) {
            _os.write(this.message, 6);
        }

        if(null != this.blobs) {
            _os.write(this.blobs, 7);
        }
    }

    @Override
    public void readFrom(StructInputStream _is) {

        this.timestamp = _is.read(this.timestamp, 0, false);
        // Tags 1, 3 and 7 are cast by element type, LoginCredential, Integer and the Integer to
        // byte-array map, to match writeTo's tags 1, 3 and 7.
        this.items = (ArrayList<LoginCredential>)_is.read((Object)SessionState.defaultItems, 1, false);
        this.info = (ScalePair)_is.read((PushMessage)SessionState.defaultInfo, 2, false);
        this.codes = (ArrayList<Integer>)_is.read((Object)SessionState.defaultCodes, 3, false);
        // The struct at tag 4 is cast to RootMessage and the one at tag 2 to ScalePair.
        this.status = (RootMessage)_is.read((PushMessage)SessionState.defaultStatus, 4, false);
        this.level = _is.read(this.level, 5, false);
        this.message = _is.readString(6, false);
        this.blobs = (Map<Integer, byte[]>)_is.read((Object)SessionState.defaultBlobs, 7, false);
    }
}
