package app.sync;

import g.o.b.b.d_2;
import g.o.b.b.e_2;
import g.o.b.b.f_2;
import java.util.ArrayList;

/**
 * Message type whose fields are passed under fixed integer indices. An index pairs one field in
 * the write method with the same field in the read method, so the two methods must change
 * together.
 */
public final class SyncSnapshot extends f_2 {
    // Prototype values handed to the reader so it knows which element types to decode.
    public static ClientVersion defaultVersion;
    public static ArrayList<SyncItem> defaultItems;
    public static ArrayList<String> defaultTags;
    public static ArrayList<SyncChild> defaultChildren;
    public static ArrayList<String> defaultNames;
    public static ArrayList<String> defaultLabels;
    public static byte[] defaultPayload;

    static {
        defaultVersion = new ClientVersion();
        defaultItems = new ArrayList<>();
        SyncItem firstItem = new SyncItem();
        defaultItems.add(firstItem);
        SyncSnapshot.defaultTags = new ArrayList<>();
        SyncSnapshot.defaultTags.add("");
        SyncSnapshot.defaultChildren = new ArrayList<>();
        SyncChild firstChild = new SyncChild();
        SyncSnapshot.defaultChildren.add(firstChild);
        SyncSnapshot.defaultNames = new ArrayList<>();
        SyncSnapshot.defaultNames.add("");
        SyncSnapshot.defaultLabels = new ArrayList<>();
        SyncSnapshot.defaultLabels.add("");
        SyncSnapshot.defaultPayload = new byte[1];
        SyncSnapshot.defaultPayload[0] = 0;
    }

    public ClientVersion version;
    public String name;
    public String description;
    public String owner;
    public String region;
    public ArrayList<SyncItem> items;
    public int pageCount;
    public int sequence;
    public int revision;
    public int priority;
    public int flags;
    public String signature;
    public int timeout;
    public String host;
    public int port;
    public String path;
    public int retries;
    public String mimeType;
    public String encoding;
    public ArrayList<String> aliases;
    public int minSize;
    public int maxSize;
    public int bufferSize;
    public int threadCount;
    public int quota;
    public int limit;
    public int offset;
    public int depth;
    public int mode;
    public float scale;
    public String label;
    public String hint;
    public ArrayList<SyncChild> children;
    public ArrayList<String> tags;
    public String url;
    public float ratio;
    public int count;
    public float opacity;
    public float weight;
    public ArrayList<String> categories;
    public byte[] payload;
    public String country;
    public String language;
    public String timezone;
    public String device;
    public String platform;
    public String carrier;
    public String build;
    public long timestamp;
    public String token;
    public int retentionDays;
    public int level;
    public String comment;
    public int shardIndex;
    public int shardCount;
    public String sessionId;
    public String nonce;
    public int attempts;
    public String errorMessage;

    /**
     * Strings start as "" and lists, the byte array and version start as null. So by default every
     * string passes the null checks below and is written, while lists and the byte array are
     * written only once a caller assigns them.
     */
    public SyncSnapshot() {
        super();
        this.version = null;
        this.name = "";
        this.description = "";
        this.owner = "";
        this.region = "";
        this.items = null;
        this.pageCount = 0;
        this.sequence = 0;
        this.revision = 0;
        this.priority = 0;
        this.flags = 0;
        this.signature = "";
        this.timeout = 0;
        this.host = "";
        this.port = 0;
        this.path = "";
        this.retries = 0;
        this.mimeType = "";
        this.encoding = "";
        this.aliases = null;
        this.minSize = 0;
        this.maxSize = 0;
        this.bufferSize = 0;
        this.threadCount = 0;
        this.quota = 0;
        this.limit = 0;
        this.offset = 0;
        this.depth = 0;
        this.mode = 0;
        this.scale = 0f;
        this.label = "";
        this.hint = "";
        this.children = null;
        this.tags = null;
        this.url = "";
        this.ratio = 0f;
        this.count = 0;
        this.opacity = 0f;
        this.weight = 0f;
        this.categories = null;
        this.payload = null;
        this.country = "";
        this.language = "";
        this.timezone = "";
        this.device = "";
        this.platform = "";
        this.carrier = "";
        this.build = "";
        this.timestamp = 0L;
        this.token = "";
        this.retentionDays = 0;
        this.level = 0;
        this.comment = "";
        this.shardIndex = 0;
        this.shardCount = 0;
        this.sessionId = "";
        this.nonce = "";
        this.attempts = 0;
        this.errorMessage = "";
    }

    @Override
    public f_2 a() {
        return new SyncSnapshot();
    }

    /**
     * Optional fields are skipped when null (objects) or zero (numbers), so an explicit 0, 0L or
     * 0.0f is never written for them. A reader then falls back to its own default for that index.
     */
    @Override
    public void a(final e_2 output) {
        // The version is passed with no null check and is read back with the true flag, so the
        // index 0 entry is treated as always present.
        output.a(this.version, 0);
        if (this.name != null) {
            output.a(this.name, 1);
        }
        if (this.description != null) {
            output.a(this.description, 2);
        }
        if (this.owner != null) {
            output.a(this.owner, 3);
        }
        if (this.region != null) {
            output.a(this.region, 4);
        }
        if (this.items != null) {
            output.a(this.items, 5);
        }
        if (this.pageCount != 0) {
            output.a(this.pageCount, 6);
        }
        if (this.sequence != 0) {
            output.a(this.sequence, 7);
        }
        if (this.revision != 0) {
            output.a(this.revision, 8);
        }
        if (this.priority != 0) {
            output.a(this.priority, 9);
        }
        if (this.flags != 0) {
            output.a(this.flags, 10);
        }
        if (this.signature != null) {
            output.a(this.signature, 11);
        }
        if (this.timeout != 0) {
            output.a(this.timeout, 12);
        }
        if (this.host != null) {
            output.a(this.host, 13);
        }
        if (this.port != 0) {
            output.a(this.port, 14);
        }
        if (this.path != null) {
            output.a(this.path, 15);
        }
        if (this.retries != 0) {
            output.a(this.retries, 16);
        }
        if (this.mimeType != null) {
            output.a(this.mimeType, 17);
        }
        if (this.encoding != null) {
            output.a(this.encoding, 18);
        }
        if (this.aliases != null) {
            output.a(this.aliases, 19);
        }
        if (this.minSize != 0) {
            output.a(this.minSize, 20);
        }
        if (this.maxSize != 0) {
            output.a(this.maxSize, 21);
        }
        if (this.bufferSize != 0) {
            output.a(this.bufferSize, 22);
        }
        if (this.threadCount != 0) {
            output.a(this.threadCount, 23);
        }
        if (this.quota != 0) {
            output.a(this.quota, 24);
        }
        if (this.limit != 0) {
            output.a(this.limit, 25);
        }
        if (this.offset != 0) {
            output.a(this.offset, 26);
        }
        if (this.depth != 0) {
            output.a(this.depth, 27);
        }
        if (this.mode != 0) {
            output.a(this.mode, 28);
        }
        if (this.scale != 0.0f) {
            output.a(this.scale, 29);
        }
        if (this.label != null) {
            output.a(this.label, 30);
        }
        if (this.hint != null) {
            output.a(this.hint, 31);
        }
        if (this.children != null) {
            output.a(this.children, 32);
        }
        if (this.tags != null) {
            output.a(this.tags, 33);
        }
        if (this.url != null) {
            output.a(this.url, 34);
        }
        if (this.ratio != 0.0f) {
            output.a(this.ratio, 35);
        }
        if (this.count != 0) {
            output.a(this.count, 36);
        }
        if (this.opacity != 0.0f) {
            output.a(this.opacity, 37);
        }
        if (this.weight != 0.0f) {
            output.a(this.weight, 38);
        }
        if (this.categories != null) {
            output.a(this.categories, 39);
        }
        if (this.payload != null) {
            output.a(this.payload, 40);
        }
        if (this.country != null) {
            output.a(this.country, 41);
        }
        if (this.language != null) {
            output.a(this.language, 42);
        }
        if (this.timezone != null) {
            output.a(this.timezone, 43);
        }
        if (this.device != null) {
            output.a(this.device, 44);
        }
        if (this.platform != null) {
            output.a(this.platform, 45);
        }
        if (this.carrier != null) {
            output.a(this.carrier, 46);
        }
        if (this.build != null) {
            output.a(this.build, 47);
        }
        if (this.timestamp != 0) {
            output.a(this.timestamp, 48);
        }
        if (this.token != null) {
            output.a(this.token, 49);
        }
        // Unlike its neighbours, retentionDays is written even when it is 0.
        output.a(this.retentionDays, 50);
        if (this.level != 0) {
            output.a(this.level, 51);
        }
        if (this.comment != null) {
            output.a(this.comment, 52);
        }
        if (this.shardIndex != 0) {
            output.a(this.shardIndex, 53);
        }
        // The shard count is also written unconditionally, so a value of 0 still appears at index
        // 54.
        output.a(this.shardCount, 54);
        if (this.sessionId != null) {
            output.a(this.sessionId, 55);
        }
        if (this.nonce != null) {
            output.a(this.nonce, 56);
        }
        if (this.attempts != 0) {
            output.a(this.attempts, 57);
        }
        // The index jumps from 57 to 60. The read method uses 60 as well, so this index must not
        // be renumbered on one side only.
        if (this.errorMessage != null) {
            output.a(this.errorMessage, 60);
        }
    }

    @Override
    public void a(final d_2 input) {
        // Index 0 is the only field here read with the true flag, matching the unconditional write
        // of the version.
        this.version = (ClientVersion) input.a(SyncSnapshot.defaultVersion, 0, true);
        this.name = input.a(1, false);
        this.description = input.a(2, false);
        this.owner = input.a(3, false);
        this.region = input.a(4, false);
        this.items = (ArrayList) input.a((Object) SyncSnapshot.defaultItems, 5, false);
        // Each numeric read passes the field's current value. On a new instance that value is the
        // constructor's 0, so an absent index leaves the field at its default.
        this.pageCount = input.a(this.pageCount, 6, false);
        this.sequence = input.a(this.sequence, 7, false);
        this.revision = input.a(this.revision, 8, false);
        this.priority = input.a(this.priority, 9, false);
        this.flags = input.a(this.flags, 10, false);
        this.signature = input.a(11, false);
        this.timeout = input.a(this.timeout, 12, false);
        this.host = input.a(13, false);
        this.port = input.a(this.port, 14, false);
        this.path = input.a(15, false);
        this.retries = input.a(this.retries, 16, false);
        this.mimeType = input.a(17, false);
        this.encoding = input.a(18, false);
        // The aliases are read with the defaultTags prototype. Both prototypes hold a single
        // String, so the element type matches.
        this.aliases = (ArrayList) input.a((Object) SyncSnapshot.defaultTags, 19, false);
        this.minSize = input.a(this.minSize, 20, false);
        this.maxSize = input.a(this.maxSize, 21, false);
        this.bufferSize = input.a(this.bufferSize, 22, false);
        this.threadCount = input.a(this.threadCount, 23, false);
        this.quota = input.a(this.quota, 24, false);
        this.limit = input.a(this.limit, 25, false);
        this.offset = input.a(this.offset, 26, false);
        this.depth = input.a(this.depth, 27, false);
        this.mode = input.a(this.mode, 28, false);
        this.scale = input.a(this.scale, 29, false);
        this.label = input.a(30, false);
        this.hint = input.a(31, false);
        this.children = (ArrayList) input.a((Object) SyncSnapshot.defaultChildren, 32, false);
        // The tags field is read with the defaultNames prototype, which is also a one-element
        // String list.
        this.tags = (ArrayList) input.a((Object) SyncSnapshot.defaultNames, 33, false);
        this.url = input.a(34, false);
        this.ratio = input.a(this.ratio, 35, false);
        this.count = input.a(this.count, 36, false);
        this.opacity = input.a(this.opacity, 37, false);
        this.weight = input.a(this.weight, 38, false);
        this.categories = (ArrayList) input.a((Object) SyncSnapshot.defaultLabels, 39, false);
        // The byte array is read with the one-byte defaultPayload prototype, not with the field's
        // own default of null.
        this.payload = input.a(SyncSnapshot.defaultPayload, 40, false);
        this.country = input.a(41, false);
        this.language = input.a(42, false);
        this.timezone = input.a(43, false);
        this.device = input.a(44, false);
        this.platform = input.a(45, false);
        this.carrier = input.a(46, false);
        this.build = input.a(47, false);
        this.timestamp = input.a(this.timestamp, 48, false);
        this.token = input.a(49, false);
        this.retentionDays = input.a(this.retentionDays, 50, false);
        this.level = input.a(this.level, 51, false);
        this.comment = input.a(52, false);
        this.shardIndex = input.a(this.shardIndex, 53, false);
        this.shardCount = input.a(this.shardCount, 54, false);
        this.sessionId = input.a(55, false);
        this.nonce = input.a(56, false);
        this.attempts = input.a(this.attempts, 57, false);
        // This must stay at index 60 to match the write of errorMessage.
        this.errorMessage = input.a(60, false);
    }
}
