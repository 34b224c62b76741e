/*
 * Holds a large sync record: a nested ClientVersion at index 0, then strings, numbers, lists of
 * SyncItem, SyncChild and String, and a byte payload. writeTo and readFrom convert it to and from
 * the struct stream format. Each field has a fixed index up to 60, and both methods visit the
 * indices in the same ascending order, so they must agree on the field and type at each one.
 * Nested, list and byte fields are read by handing the stream one of the static prototypes, which
 * are built once in the static initializer and shared by every instance.
 */
package app.sync;

import sdk.protocol.codec.struct.StructInputStream;
import sdk.protocol.codec.struct.StructOutputStream;
import sdk.protocol.codec.struct.PushMessage;
import java.util.ArrayList;

public final class SyncSnapshot extends PushMessage {
    // Prototype values handed to the reader so it knows which element types to decode.
    public static ClientVersion defaultVersion;
    /**
     * Each list prototype holds exactly one element, so an element is there to show its type;
     * these fields are public, static and mutable, so changing them affects every later readFrom
     * in the process.
     */
    public static ArrayList<SyncItem> defaultItems;
    public static ArrayList<String> defaultTags;
    public static ArrayList<SyncChild> defaultChildren;
    public static ArrayList<String> defaultNames;
    public static ArrayList<String> defaultLabels;
    /**
     * A one-byte array holding 0; its byte[] type is what selects the byte-array overload of read
     * for the payload.
     */
    public static byte[] defaultPayload;

    static {
        // Built eagerly when the class is first initialized, before any readFrom runs, unlike the
        // header prototype in TrackMetadata, which is built lazily.
        defaultVersion = new ClientVersion();
        defaultItems = new ArrayList<>();
        SyncItem firstItem = new SyncItem();
        defaultItems.add(firstItem);
        // defaultTags, defaultNames and defaultLabels each hold a single empty string, so their
        // contents are identical and any of them serves for a list of strings.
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
    /**
     * Element types match the prototypes: SyncItem for items, SyncChild for children, String for
     * aliases, tags and categories.
     */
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
    public String attributes;
    public String errorMessage;

    /**
     * version, the five lists and payload start null while every string starts as "", so a fresh
     * snapshot's writeTo skips all six list and byte fields but still writes each string. It also
     * skips every numeric field except the two written without a zero check.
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
        this.attributes = "";
        this.errorMessage = "";
    }

    /**
     * Returns a new, empty snapshot rather than a copy of this one.
     */
    @Override
    public PushMessage newInstance() {
        return new SyncSnapshot();
    }

    @Override
    public void writeTo(final StructOutputStream output) {
        // The nested version is the only reference field written with no null check, and readFrom
        // reads index 0 with the flag set to true.
        output.write(this.version, 0);
        if (this.name != null) {
            output.write(this.name, 1);
        }
        if (this.description != null) {
            output.write(this.description, 2);
        }
        if (this.owner != null) {
            output.write(this.owner, 3);
        }
        if (this.region != null) {
            output.write(this.region, 4);
        }
        // Lists are skipped only when null; an empty list is non-null and is still written under
        // its index.
        if (this.items != null) {
            output.write(this.items, 5);
        }
        // Numeric fields are skipped when 0, so a pageCount of 3 goes out under index 6 while a
        // pageCount of 0 leaves index 6 absent.
        if (this.pageCount != 0) {
            output.write(this.pageCount, 6);
        }
        if (this.sequence != 0) {
            output.write(this.sequence, 7);
        }
        if (this.revision != 0) {
            output.write(this.revision, 8);
        }
        if (this.priority != 0) {
            output.write(this.priority, 9);
        }
        if (this.flags != 0) {
            output.write(this.flags, 10);
        }
        if (this.signature != null) {
            output.write(this.signature, 11);
        }
        if (this.timeout != 0) {
            output.write(this.timeout, 12);
        }
        if (this.host != null) {
            output.write(this.host, 13);
        }
        if (this.port != 0) {
            output.write(this.port, 14);
        }
        if (this.path != null) {
            output.write(this.path, 15);
        }
        if (this.retries != 0) {
            output.write(this.retries, 16);
        }
        if (this.mimeType != null) {
            output.write(this.mimeType, 17);
        }
        if (this.encoding != null) {
            output.write(this.encoding, 18);
        }
        if (this.aliases != null) {
            output.write(this.aliases, 19);
        }
        if (this.minSize != 0) {
            output.write(this.minSize, 20);
        }
        if (this.maxSize != 0) {
            output.write(this.maxSize, 21);
        }
        if (this.bufferSize != 0) {
            output.write(this.bufferSize, 22);
        }
        if (this.threadCount != 0) {
            output.write(this.threadCount, 23);
        }
        if (this.quota != 0) {
            output.write(this.quota, 24);
        }
        if (this.limit != 0) {
            output.write(this.limit, 25);
        }
        if (this.offset != 0) {
            output.write(this.offset, 26);
        }
        if (this.depth != 0) {
            output.write(this.depth, 27);
        }
        if (this.mode != 0) {
            output.write(this.mode, 28);
        }
        // Float checks use ==, under which -0.0f equals 0.0f, so negative zero is skipped like
        // zero; NaN is unequal to everything and is written.
        if (this.scale != 0.0f) {
            output.write(this.scale, 29);
        }
        if (this.label != null) {
            output.write(this.label, 30);
        }
        if (this.hint != null) {
            output.write(this.hint, 31);
        }
        if (this.children != null) {
            output.write(this.children, 32);
        }
        if (this.tags != null) {
            output.write(this.tags, 33);
        }
        if (this.url != null) {
            output.write(this.url, 34);
        }
        if (this.ratio != 0.0f) {
            output.write(this.ratio, 35);
        }
        if (this.count != 0) {
            output.write(this.count, 36);
        }
        if (this.opacity != 0.0f) {
            output.write(this.opacity, 37);
        }
        if (this.weight != 0.0f) {
            output.write(this.weight, 38);
        }
        if (this.categories != null) {
            output.write(this.categories, 39);
        }
        // Skipped only when null; a zero-length array is still written.
        if (this.payload != null) {
            output.write(this.payload, 40);
        }
        if (this.country != null) {
            output.write(this.country, 41);
        }
        if (this.language != null) {
            output.write(this.language, 42);
        }
        if (this.timezone != null) {
            output.write(this.timezone, 43);
        }
        if (this.device != null) {
            output.write(this.device, 44);
        }
        if (this.platform != null) {
            output.write(this.platform, 45);
        }
        if (this.carrier != null) {
            output.write(this.carrier, 46);
        }
        if (this.build != null) {
            output.write(this.build, 47);
        }
        // The long is compared with 0 after widening, so any nonzero timestamp, negative ones
        // included, is written.
        if (this.timestamp != 0) {
            output.write(this.timestamp, 48);
        }
        if (this.token != null) {
            output.write(this.token, 49);
        }
        // retentionDays is written with no zero check, so index 50 is present even when the value
        // is 0; shardCount at index 54 is handled the same way.
        output.write(this.retentionDays, 50);
        if (this.level != 0) {
            output.write(this.level, 51);
        }
        if (this.comment != null) {
            output.write(this.comment, 52);
        }
        if (this.shardIndex != 0) {
            output.write(this.shardIndex, 53);
        }
        output.write(this.shardCount, 54);
        if (this.sessionId != null) {
            output.write(this.sessionId, 55);
        }
        if (this.nonce != null) {
            output.write(this.nonce, 56);
        }
        if (this.attempts != 0) {
            output.write(this.attempts, 57);
        }
        if (this.attributes != null) {
            output.write(this.attributes, 58);
        }
        // The index jumps from 58 to 60. The read method uses 60 as well, so this index must not
        // be renumbered on one side only.
        if (this.errorMessage != null) {
            output.write(this.errorMessage, 60);
        }
    }

    @Override
    public void readFrom(final StructInputStream input) {
        // The static defaultVersion goes in as the prototype and the result is cast back; a value
        // of another type would throw ClassCastException here.
        this.version = (ClientVersion) input.read(SyncSnapshot.defaultVersion, 0, true);
        this.name = input.readString(1, false);
        this.description = input.readString(2, false);
        this.owner = input.readString(3, false);
        this.region = input.readString(4, false);
        // Upcasting the prototype to Object picks the Object overload of read, and the raw
        // ArrayList cast checks nothing about the elements, so a wrong element type fails only
        // later, where an element is used.
        this.items = (ArrayList) input.read((Object) SyncSnapshot.defaultItems, 5, false);
        // Primitive fields pass their current value, so the overload follows the field's static
        // type: int here, float for scale and the like, long for timestamp.
        this.pageCount = input.read(this.pageCount, 6, false);
        this.sequence = input.read(this.sequence, 7, false);
        this.revision = input.read(this.revision, 8, false);
        this.priority = input.read(this.priority, 9, false);
        this.flags = input.read(this.flags, 10, false);
        this.signature = input.readString(11, false);
        this.timeout = input.read(this.timeout, 12, false);
        this.host = input.readString(13, false);
        this.port = input.read(this.port, 14, false);
        this.path = input.readString(15, false);
        this.retries = input.read(this.retries, 16, false);
        this.mimeType = input.readString(17, false);
        this.encoding = input.readString(18, false);
        // aliases is read with defaultTags, tags with defaultNames and categories with
        // defaultLabels; these prototypes hold equal contents, so the pairing does not change the
        // element type.
        this.aliases = (ArrayList) input.read((Object) SyncSnapshot.defaultTags, 19, false);
        this.minSize = input.read(this.minSize, 20, false);
        this.maxSize = input.read(this.maxSize, 21, false);
        this.bufferSize = input.read(this.bufferSize, 22, false);
        this.threadCount = input.read(this.threadCount, 23, false);
        this.quota = input.read(this.quota, 24, false);
        this.limit = input.read(this.limit, 25, false);
        this.offset = input.read(this.offset, 26, false);
        this.depth = input.read(this.depth, 27, false);
        this.mode = input.read(this.mode, 28, false);
        this.scale = input.read(this.scale, 29, false);
        this.label = input.readString(30, false);
        this.hint = input.readString(31, false);
        this.children = (ArrayList) input.read((Object) SyncSnapshot.defaultChildren, 32, false);
        this.tags = (ArrayList) input.read((Object) SyncSnapshot.defaultNames, 33, false);
        this.url = input.readString(34, false);
        this.ratio = input.read(this.ratio, 35, false);
        this.count = input.read(this.count, 36, false);
        this.opacity = input.read(this.opacity, 37, false);
        this.weight = input.read(this.weight, 38, false);
        this.categories = (ArrayList) input.read((Object) SyncSnapshot.defaultLabels, 39, false);
        // No cast is needed because this overload's result is assignable to byte[] directly.
        this.payload = input.read(SyncSnapshot.defaultPayload, 40, false);
        this.country = input.readString(41, false);
        this.language = input.readString(42, false);
        this.timezone = input.readString(43, false);
        this.device = input.readString(44, false);
        this.platform = input.readString(45, false);
        this.carrier = input.readString(46, false);
        this.build = input.readString(47, false);
        this.timestamp = input.read(this.timestamp, 48, false);
        this.token = input.readString(49, false);
        this.retentionDays = input.read(this.retentionDays, 50, false);
        this.level = input.read(this.level, 51, false);
        this.comment = input.readString(52, false);
        this.shardIndex = input.read(this.shardIndex, 53, false);
        // Read with the flag false, though writeTo emits index 54 unconditionally; shardIndex at
        // 53 is written only when nonzero.
        this.shardCount = input.read(this.shardCount, 54, false);
        this.sessionId = input.readString(55, false);
        this.nonce = input.readString(56, false);
        this.attempts = input.read(this.attempts, 57, false);
        this.attributes = input.readString(58, false);
        this.errorMessage = input.readString(60, false);
    }
}
