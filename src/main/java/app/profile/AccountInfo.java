/*
 * Holds a flat account record and copies it to and from a tagged struct stream under tags 0
 * through 21. writeTo goes through the fields in tag order and leaves out each one still at its
 * skip value: null for strings, lists, the byte array and labels, -1 for status, and 0 for the
 * other ints. verified is the only field written on every call. readFrom reads the same tags back
 * in the same order and passes the static prototypes for the list, byte[] and nested-struct tags.
 */
package app.profile;

import sdk.protocol.codec.struct.StructInputStream;
import sdk.protocol.codec.struct.StructOutputStream;
import sdk.protocol.codec.struct.PushMessage;

public final class AccountInfo extends PushMessage {
    // Prototype values that tell the reader which types to decode.
    public static java.util.ArrayList<NamedRef> defaultRefs = new java.util.ArrayList<>();
    public static byte[] zeroBytes;
    public static java.util.ArrayList<String> defaultNames;
    public static LabelTriple defaultLabels;
    /**
     * Holds the same kind of single NamedRef element as defaultRefs; refs at tag 3 reads with
     * defaultRefs, and history at tag 19 reads with this list.
     */
    public static java.util.ArrayList<NamedRef> defaultRefList;
    static {
        // Generic element types are erased at run time, so each prototype list carries one sample
        // element; an empty list would give the reader no element to go by.
        NamedRef value = new NamedRef();
        defaultRefs.add(value);

        zeroBytes = new byte[1];
        zeroBytes[0] = 0;

        defaultNames = new java.util.ArrayList<>();
        defaultNames.add("");

        defaultLabels = new LabelTriple();

        defaultRefList = new java.util.ArrayList<>();
        NamedRef value1 = new NamedRef();
        defaultRefList.add(value1);
    }

    /**
     * Strings start empty, not null, so a fresh instance writes every string tag; only a string
     * set to null is left out of the stream.
     */
    public String name = "";
    public String email = "";
    public String phone = "";
    public java.util.ArrayList<NamedRef> refs = null;
    public String nickname = "";
    public String avatarUrl = "";
    public String homepage = "";
    /**
     * status uses -1 as its unset value, so 0 counts as a real value here: status 0 goes out under
     * tag 7, while -1 writes nothing.
     */
    public int status = -1;
    public int level = 0;
    public byte[] avatar = null;
    public boolean verified = false;
    public String region = "";
    public int loginCount = 0;
    public java.util.ArrayList<String> aliases = null;
    public int createdAt = 0;
    public int updatedAt = 0;
    public int flags = 0;
    public LabelTriple labels = null;
    public String remark = "";
    public java.util.ArrayList<NamedRef> history = null;
    public int score = 0;
    public String tag = "";

    @Override
    public PushMessage newInstance() {
        return new AccountInfo();
    }

    @Override
    public void writeTo(StructOutputStream writer) {
        if (name != null) {
            writer.write(name, 0);
        }
        if (email != null) {
            writer.write(email, 1);
        }
        if (phone != null) {
            writer.write(phone, 2);
        }
        if (refs != null) {
            writer.write(refs, 3);
        }
        if (nickname != null) {
            writer.write(nickname, 4);
        }
        if (avatarUrl != null) {
            writer.write(avatarUrl, 5);
        }
        if (homepage != null) {
            writer.write(homepage, 6);
        }
        if (status != -1) {
            writer.write(status, 7);
        }
        if (level != 0) {
            writer.write(level, 8);
        }
        if (avatar != null) {
            writer.write(avatar, 9);
        }
        // No skip check, so tag 10 is written even when verified is false.
        writer.write(verified, 10);
        if (region != null) {
            writer.write(region, 11);
        }
        if (loginCount != 0) {
            writer.write(loginCount, 12);
        }
        if (aliases != null) {
            writer.write(aliases, 13);
        }
        if (createdAt != 0) {
            writer.write(createdAt, 14);
        }
        if (updatedAt != 0) {
            writer.write(updatedAt, 15);
        }
        if (flags != 0) {
            writer.write(flags, 16);
        }
        if (labels != null) {
            writer.write(labels, 17);
        }
        if (remark != null) {
            writer.write(remark, 18);
        }
        if (history != null) {
            writer.write(history, 19);
        }
        if (score != 0) {
            writer.write(score, 20);
        }
        if (tag != null) {
            writer.write(tag, 21);
        }
    }

    @Override
    public void readFrom(StructInputStream reader) {
        // Tags here must match writeTo exactly; a field renumbered on one side only would no
        // longer be read back into the same field.
        name = reader.readString(0, false);
        email = reader.readString(1, false);
        phone = reader.readString(2, false);
        // The (Object) cast makes overload resolution treat the prototype as a plain Object, and
        // the result is cast back to the list type without a generic check.
        refs = (java.util.ArrayList<NamedRef>) reader.read((Object) defaultRefs, 3, false);
        nickname = reader.readString(4, false);
        avatarUrl = reader.readString(5, false);
        homepage = reader.readString(6, false);
        // Scalar reads pass the field's current value alongside the tag; on a fresh instance that
        // is the initializer, so -1 for status.
        status = reader.read(status, 7, false);
        level = reader.read(level, 8, false);
        avatar = reader.read(zeroBytes, 9, false);
        verified = reader.read(verified, 10, false);
        region = reader.readString(11, false);
        loginCount = reader.read(loginCount, 12, false);
        aliases = (java.util.ArrayList<String>) reader.read((Object) defaultNames, 13, false);
        createdAt = reader.read(createdAt, 14, false);
        updatedAt = reader.read(updatedAt, 15, false);
        flags = reader.read(flags, 16, false);
        labels = (LabelTriple) reader.read(defaultLabels, 17, false);
        remark = reader.readString(18, false);
        history = (java.util.ArrayList<NamedRef>) reader.read((Object) defaultRefList, 19, false);
        score = reader.read(score, 20, false);
        tag = reader.readString(21, false);
    }
}
