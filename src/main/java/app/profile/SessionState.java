package app.profile;

import g.o.b.b.d_2;
import g.o.b.b.e_2;
import g.o.b.b.f_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The timestamp defaults to -1 and is skipped at -1, so a timestamp of 0 is still written. The
 * other references are skipped at null.
 */
public final class SessionState extends f_2 {

    /**
     * Each default holds a single blank element: one credential, code 0, and blob key 0 with a
     * one-byte zero array. They are shared by every instance and passed to the read calls.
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
        Integer key = 0;

        SessionState.defaultCodes.add(key);
        SessionState.defaultStatus = new RootMessage();
        SessionState.defaultBlobs = new HashMap<Integer, byte[]>();
        // The key local is reused for the blob map. Both default maps and lists use key 0.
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

        // -1 marks an unset timestamp, matching the check in the write method.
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
    public f_2 a() {

        return new SessionState();
    }

    @Override
    public void a(e_2 _os) {

        if(-1 != this.timestamp) {
            _os.a(this.timestamp, 0);
        }

        if(null != this.items) {
            _os.a(this.items, 1);
        }

        if(null != this.info) {
            _os.a(this.info, 2);
        }

        if(null != this.codes) {
            _os.a(this.codes, 3);
        }

        if(null != this.status) {
            _os.a(this.status, 4);
        }

        // Level is skipped at 0, and the message unless it is null.
        if(0 != this.level) {
            _os.a(this.level, 5);
        }

        if(null != this.message) {
            _os.a(this.message, 6);
        }

        if(null != this.blobs) {
            _os.a(this.blobs, 7);
        }
    }

    @Override
    public void a(d_2 _is) {

        this.timestamp = _is.a(this.timestamp, 0, false);
        // Each cast must match the element type held by the default passed in. Changing a
        // default's type without the cast would fail at runtime.
        this.items = (ArrayList<LoginCredential>)_is.a((Object)SessionState.defaultItems, 1, false);
        this.info = (ScalePair)_is.a((f_2)SessionState.defaultInfo, 2, false);
        this.codes = (ArrayList<Integer>)_is.a((Object)SessionState.defaultCodes, 3, false);
        this.status = (RootMessage)_is.a((f_2)SessionState.defaultStatus, 4, false);
        this.level = _is.a(this.level, 5, false);
        this.message = _is.a(6, false);
        this.blobs = (Map<Integer, byte[]>)_is.a((Object)SessionState.defaultBlobs, 7, false);
    }
}
