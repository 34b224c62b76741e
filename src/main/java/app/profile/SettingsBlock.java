/*
 * Stores a settings record of 27 fields under tags 0 through 26 and moves it to and from a struct
 * stream. writeTo visits the fields in tag order and leaves out any that still hold their skip
 * value: null for strings, lists and the contact; -1 for maxRetries, level and order; and 0 for
 * the other ints, the long and the double. enabled is the only field written on every call.
 * readFrom reads the same 27 tags in the same order, using the static prototypes for tags 3, 22
 * and 24.
 */
package app.profile;

import sdk.protocol.codec.struct.StructInputStream;
import sdk.protocol.codec.struct.StructOutputStream;
import sdk.protocol.codec.struct.PushMessage;

public final class SettingsBlock extends PushMessage {
    // Prototype values that tell the reader which types to decode.
    public static java.util.ArrayList<String> defaultTags;
    public static ContactDetails defaultContact;
    public static java.util.ArrayList<ItemEntry> defaultEntries;
    static {
        // Each list prototype holds one sample element because element types are erased at run
        // time; defaultTags holds an empty string for the tags field at tag 3.
        defaultTags = new java.util.ArrayList<>();
        defaultTags.add("");

        defaultContact = new ContactDetails();

        // defaultEntries holds one blank ItemEntry for the entries field at tag 24.
        defaultEntries = new java.util.ArrayList<>();
        ItemEntry value = new ItemEntry();
        defaultEntries.add(value);
    }

    public String title = "";
    public String subtitle = "";
    public String description = "";
    public java.util.ArrayList<String> tags = null;
    public String locale = "";
    public String region = "";
    public String timezone = "";
    /**
     * maxRetries, level and order use -1 as unset, so 0 is a real setting for them: maxRetries 0
     * is written under tag 7, while -1 leaves the tag out.
     */
    public int maxRetries = -1;
    public int timeoutSec = 0;
    public int priority = 0;
    public String format = "";
    public boolean enabled = false;
    public int revision = 0;
    public String owner = "";
    public int level = -1;
    public int quota = 0;
    public int limit = 0;
    /**
     * ratio is compared with != 0, so both 0.0 and -0.0 count as unset and are not written.
     */
    public double ratio = 0;
    public long expiresAt = 0;
    public int minSize = 0;
    public int maxSize = 0;
    public int mode = 0;
    public ContactDetails contact = null;
    public String footer = "";
    public java.util.ArrayList<ItemEntry> entries = null;
    public int order = -1;
    public String notes = "";

    @Override
    public PushMessage newInstance() {
        return new SettingsBlock();
    }

    @Override
    public void writeTo(StructOutputStream writer) {
        if (title != null) {
            writer.write(title, 0);
        }
        if (subtitle != null) {
            writer.write(subtitle, 1);
        }
        if (description != null) {
            writer.write(description, 2);
        }
        if (tags != null) {
            writer.write(tags, 3);
        }
        if (locale != null) {
            writer.write(locale, 4);
        }
        if (region != null) {
            writer.write(region, 5);
        }
        if (timezone != null) {
            writer.write(timezone, 6);
        }
        if (maxRetries != -1) {
            writer.write(maxRetries, 7);
        }
        if (timeoutSec != 0) {
            writer.write(timeoutSec, 8);
        }
        if (priority != 0) {
            writer.write(priority, 9);
        }
        if (format != null) {
            writer.write(format, 10);
        }
        // No skip check, so tag 11 appears even when enabled is false.
        writer.write(enabled, 11);
        if (revision != 0) {
            writer.write(revision, 12);
        }
        if (owner != null) {
            writer.write(owner, 13);
        }
        if (level != -1) {
            writer.write(level, 14);
        }
        if (quota != 0) {
            writer.write(quota, 15);
        }
        if (limit != 0) {
            writer.write(limit, 16);
        }
        if (ratio != 0) {
            writer.write(ratio, 17);
        }
        if (expiresAt != 0) {
            writer.write(expiresAt, 18);
        }
        if (minSize != 0) {
            writer.write(minSize, 19);
        }
        if (maxSize != 0) {
            writer.write(maxSize, 20);
        }
        if (mode != 0) {
            writer.write(mode, 21);
        }
        if (contact != null) {
            writer.write(contact, 22);
        }
        if (footer != null) {
            writer.write(footer, 23);
        }
        if (entries != null) {
            writer.write(entries, 24);
        }
        if (order != -1) {
            writer.write(order, 25);
        }
        if (notes != null) {
            writer.write(notes, 26);
        }
    }

    @Override
    public void readFrom(StructInputStream reader) {
        // The read order mirrors writeTo tag for tag; a new field would take tag 27 on both sides
        // so that no existing tag is reused.
        title = reader.readString(0, false);
        subtitle = reader.readString(1, false);
        description = reader.readString(2, false);
        // The prototype goes to the reader as a plain Object, and the result is cast back to
        // ArrayList<String> without a generic check.
        tags = (java.util.ArrayList<String>) reader.read((Object) defaultTags, 3, false);
        locale = reader.readString(4, false);
        region = reader.readString(5, false);
        timezone = reader.readString(6, false);
        // Scalar reads pass the field's current value with the tag, which on a fresh instance is
        // -1 for maxRetries.
        maxRetries = reader.read(maxRetries, 7, false);
        timeoutSec = reader.read(timeoutSec, 8, false);
        priority = reader.read(priority, 9, false);
        format = reader.readString(10, false);
        enabled = reader.read(enabled, 11, false);
        revision = reader.read(revision, 12, false);
        owner = reader.readString(13, false);
        level = reader.read(level, 14, false);
        quota = reader.read(quota, 15, false);
        limit = reader.read(limit, 16, false);
        ratio = reader.read(ratio, 17, false);
        expiresAt = reader.read(expiresAt, 18, false);
        minSize = reader.read(minSize, 19, false);
        maxSize = reader.read(maxSize, 20, false);
        mode = reader.read(mode, 21, false);
        // contact reads with the shared defaultContact, a blank ContactDetails.
        contact = (ContactDetails) reader.read(defaultContact, 22, false);
        footer = reader.readString(23, false);
        entries = (java.util.ArrayList<ItemEntry>) reader.read((Object) defaultEntries, 24, false);
        order = reader.read(order, 25, false);
        notes = reader.readString(26, false);
    }
}
