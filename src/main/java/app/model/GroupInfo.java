/*
 * Describes a group with a leading ContentItem, a list of member ContentItems and several int
 * counters, encoded under tags 0 to 7. readFrom and writeTo walk the tags in the same order; ints
 * are left out when 0 and references when null.
 */
package app.model;

import sdk.protocol.codec.struct.StructInputStream;
import sdk.protocol.codec.struct.StructOutputStream;
import sdk.protocol.codec.struct.PushMessage;
import java.util.ArrayList;

public final class GroupInfo extends PushMessage {

    public ContentItem leader = null;
    public int groupType = 0;
    public boolean isPublic = false;
    public String groupName = "";
    public int memberCount = 0;
    public ArrayList<ContentItem> members = null;
    public int rank = 0;
    public int score = 0;

    /**
     * These static defaults are created once when the class loads and are the same objects for
     * every GroupInfo, so changing them changes what every later readFrom passes to the reader.
     */
    public static ContentItem defaultLeader = new ContentItem();
    public static ArrayList<ContentItem> defaultMembers = new ArrayList<ContentItem>();
    static {

        ContentItem defaultContentItem = new ContentItem();
        defaultMembers.add(defaultContentItem);
    }

    @Override
    public PushMessage newInstance() {
        return new GroupInfo();
    }

    @Override
    public void readFrom(StructInputStream reader) {
        this.leader = (ContentItem) reader.read(defaultLeader, 0, false);
        this.groupType = reader.read(this.groupType, 1, false);
        this.isPublic = reader.read(this.isPublic, 2, false);
        this.groupName = reader.readString(3, false);
        // memberCount is read from its own tag 4, and nothing here ties it to the size of members.
        this.memberCount = reader.read(this.memberCount, 4, false);
        this.members = (ArrayList<ContentItem>) reader.read((Object) defaultMembers, 5, false);
        this.rank = reader.read(this.rank, 6, false);
        this.score = reader.read(this.score, 7, false);
    }

    @Override
    public void writeTo(StructOutputStream writer) {
        if (null != this.leader) {
            writer.write(this.leader, 0);
        }
        if (0 != this.groupType) {
            writer.write(this.groupType, 1);
        }
        // isPublic is written on every call, false included, unlike the int fields that are
        // skipped at 0.
        writer.write(this.isPublic, 2);
        if (null != this.groupName) {
            writer.write(this.groupName, 3);
        }
        if (0 != this.memberCount) {
            writer.write(this.memberCount, 4);
        }
        if (null != this.members) {
            writer.write(this.members, 5);
        }
        if (0 != this.rank) {
            writer.write(this.rank, 6);
        }
        if (0 != this.score) {
            writer.write(this.score, 7);
        }
    }

}
