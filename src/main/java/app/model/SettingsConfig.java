/*
 * Holds forty settings values of mixed types, from byte payloads and an ItemEntry list to ints,
 * floats, booleans, strings and a nested AccountInfo, under tags 0 to 39 in declaration order.
 * readFrom reads each tag with the field's current value or a static default as fallback, and
 * writeTo emits the same tags in the same order. Each write rule hinges on the field's
 * initializer: numbers equal to it are left out, null references are left out, and booleans are
 * always written, so changing an initializer changes what gets encoded.
 */
package app.model;

import sdk.protocol.codec.struct.StructInputStream;
import sdk.protocol.codec.struct.StructOutputStream;
import sdk.protocol.codec.struct.PushMessage;
import java.util.ArrayList;

public final class SettingsConfig extends PushMessage {

    public byte[] payload = null;
    public int mode = 0;
    public ArrayList<ItemEntry> entries = null;
    public int level = 0;
    public String label = "";
    public int priority = 0;
    public int sequence = 0;
    public byte[] blob = null;
    public String name = "";
    public String tag = "";
    public int limit = 0;
    public boolean active = false;
    public String description = "";
    public int offset = 0;
    /**
     * scale starts at 3, so writeTo omits scale 3 and writes any other value, 0 included, as tag
     * 14.
     */
    public int scale = 3;
    /**
     * minLevel and maxLevel use -1 as their unwritten value; a level of 0 is encoded.
     */
    public int minLevel = -1;
    public int maxLevel = -1;
    public boolean visible = true;
    public boolean animated = true;
    public boolean cacheable = false;
    public String theme = "";
    public int layoutId = 0;
    public boolean clickable = true;
    public String iconUrl = "";
    /**
     * speed and ratio start at 6.0 and 4.0; writeTo compares them exactly, so 6.0f is omitted
     * while 6.000001f or NaN is written.
     */
    public float speed = 6.0f;
    public float ratio = 4.0f;
    public int delay = 0;
    public float offsetX = 0.0f;
    /**
     * maxWidth starts at -1.0f and is omitted only at exactly that value.
     */
    public float maxWidth = -1.0f;
    public String hint = "";
    public int duration = 0;
    public boolean interactive = false;
    public String footer = "";
    public int columns = 0;
    public int rows = 0;
    /**
     * spacing starts at 1, so spacing 1 is left out and spacing 0 is written as tag 35.
     */
    public int spacing = 1;
    public String header = "";
    public String caption = "";
    public int order = 0;
    public AccountInfo details = null;

    /**
     * emptyBytes and defaultPayload are separate one-byte arrays holding 0, the fallbacks for
     * payload at tag 0 and blob at tag 7 respectively.
     */
    public static byte[] emptyBytes = new byte[1];
    static {
        emptyBytes[0] = 0;
    }

    public static ArrayList<ItemEntry> defaultEntries = new ArrayList<ItemEntry>();
    static {

        ItemEntry defaultItemEntry = new ItemEntry();
        defaultEntries.add(defaultItemEntry);
    }

    public static byte[] defaultPayload = new byte[1];
    static {
        defaultPayload[0] = 0;
    }

    /**
     * One static AccountInfo, shared by every SettingsConfig, is the fallback for the nested
     * details at tag 39.
     */
    public static AccountInfo defaultAccount = new AccountInfo();

    @Override
    public PushMessage newInstance() {
        return new SettingsConfig();
    }

    @Override
    public void readFrom(StructInputStream reader) {
        // Tags run from 0 up to 39 without gaps, one per field in declaration order; adding a
        // field means taking tag 40 in both methods.
        this.payload = reader.read(emptyBytes, 0, false);
        this.mode = reader.read(this.mode, 1, false);
        // The Object cast selects the Object overload of read, and the cast back to ArrayList is
        // unchecked because the element type is erased at run time.
        this.entries = (ArrayList<ItemEntry>) reader.read((Object) defaultEntries, 2, false);
        this.level = reader.read(this.level, 3, false);
        this.label = reader.readString(4, false);
        this.priority = reader.read(this.priority, 5, false);
        this.sequence = reader.read(this.sequence, 6, false);
        this.blob = reader.read(defaultPayload, 7, false);
        this.name = reader.readString(8, false);
        this.tag = reader.readString(9, false);
        this.limit = reader.read(this.limit, 10, false);
        this.active = reader.read(this.active, 11, false);
        this.description = reader.readString(12, false);
        this.offset = reader.read(this.offset, 13, false);
        this.scale = reader.read(this.scale, 14, false);
        this.minLevel = reader.read(this.minLevel, 15, false);
        this.maxLevel = reader.read(this.maxLevel, 16, false);
        this.visible = reader.read(this.visible, 17, false);
        this.animated = reader.read(this.animated, 18, false);
        this.cacheable = reader.read(this.cacheable, 19, false);
        this.theme = reader.readString(20, false);
        this.layoutId = reader.read(this.layoutId, 21, false);
        this.clickable = reader.read(this.clickable, 22, false);
        this.iconUrl = reader.readString(23, false);
        this.speed = reader.read(this.speed, 24, false);
        this.ratio = reader.read(this.ratio, 25, false);
        this.delay = reader.read(this.delay, 26, false);
        this.offsetX = reader.read(this.offsetX, 27, false);
        this.maxWidth = reader.read(this.maxWidth, 28, false);
        this.hint = reader.readString(29, false);
        this.duration = reader.read(this.duration, 30, false);
        this.interactive = reader.read(this.interactive, 31, false);
        this.footer = reader.readString(32, false);
        this.columns = reader.read(this.columns, 33, false);
        this.rows = reader.read(this.rows, 34, false);
        this.spacing = reader.read(this.spacing, 35, false);
        this.header = reader.readString(36, false);
        this.caption = reader.readString(37, false);
        this.order = reader.read(this.order, 38, false);
        this.details = (AccountInfo) reader.read(defaultAccount, 39, false);
    }

    @Override
    public void writeTo(StructOutputStream writer) {
        if (null != this.payload) {
            writer.write(this.payload, 0);
        }
        if (0 != this.mode) {
            writer.write(this.mode, 1);
        }
        if (null != this.entries) {
            writer.write(this.entries, 2);
        }
        if (0 != this.level) {
            writer.write(this.level, 3);
        }
        if (null != this.label) {
            writer.write(this.label, 4);
        }
        if (0 != this.priority) {
            writer.write(this.priority, 5);
        }
        if (0 != this.sequence) {
            writer.write(this.sequence, 6);
        }
        // blob, like payload, is left out only when null; an empty array is still written.
        if (null != this.blob) {
            writer.write(this.blob, 7);
        }
        if (null != this.name) {
            writer.write(this.name, 8);
        }
        if (null != this.tag) {
            writer.write(this.tag, 9);
        }
        if (0 != this.limit) {
            writer.write(this.limit, 10);
        }
        // active and the other five booleans are written on every call, false included.
        writer.write(this.active, 11);
        if (null != this.description) {
            writer.write(this.description, 12);
        }
        if (0 != this.offset) {
            writer.write(this.offset, 13);
        }
        if (3 != this.scale) {
            writer.write(this.scale, 14);
        }
        if (- 1 != this.minLevel) {
            writer.write(this.minLevel, 15);
        }
        if (- 1 != this.maxLevel) {
            writer.write(this.maxLevel, 16);
        }
        // visible, animated and clickable start true and cacheable false, yet all four are written
        // regardless of value.
        writer.write(this.visible, 17);
        writer.write(this.animated, 18);
        writer.write(this.cacheable, 19);
        if (null != this.theme) {
            writer.write(this.theme, 20);
        }
        if (0 != this.layoutId) {
            writer.write(this.layoutId, 21);
        }
        writer.write(this.clickable, 22);
        if (null != this.iconUrl) {
            writer.write(this.iconUrl, 23);
        }
        if (6.0f != this.speed) {
            writer.write(this.speed, 24);
        }
        if (4.0f != this.ratio) {
            writer.write(this.ratio, 25);
        }
        if (0 != this.delay) {
            writer.write(this.delay, 26);
        }
        // offsetX is compared with 0.0f; since -0.0f == 0.0f in Java, a negative zero is also left
        // out.
        if (0.0f != this.offsetX) {
            writer.write(this.offsetX, 27);
        }
        if (- 1.0f != this.maxWidth) {
            writer.write(this.maxWidth, 28);
        }
        if (null != this.hint) {
            writer.write(this.hint, 29);
        }
        if (0 != this.duration) {
            writer.write(this.duration, 30);
        }
        writer.write(this.interactive, 31);
        if (null != this.footer) {
            writer.write(this.footer, 32);
        }
        if (0 != this.columns) {
            writer.write(this.columns, 33);
        }
        if (0 != this.rows) {
            writer.write(this.rows, 34);
        }
        if (1 != this.spacing) {
            writer.write(this.spacing, 35);
        }
        if (null != this.header) {
            writer.write(this.header, 36);
        }
        if (null != this.caption) {
            writer.write(this.caption, 37);
        }
        if (0 != this.order) {
            writer.write(this.order, 38);
        }
        // A null details object leaves tag 39 out; any non-null AccountInfo, even one with empty
        // strings, is written.
        if (null != this.details) {
            writer.write(this.details, 39);
        }
    }

}
