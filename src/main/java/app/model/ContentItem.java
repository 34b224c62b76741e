/*
 * Carries a titled link with a kind, priority and pinned flag through the struct codec, reading
 * and writing tags 0 to 4 in matching order.
 */
package app.model;

import sdk.protocol.codec.struct.StructInputStream;
import sdk.protocol.codec.struct.StructOutputStream;
import sdk.protocol.codec.struct.PushMessage;

public final class ContentItem extends PushMessage {

    public String title = "";
    public String url = "";
    public int kind = 1;
    public int priority = 0;
    public boolean pinned = false;

    @Override
    public PushMessage newInstance() {
        return new ContentItem();
    }

    @Override
    public void readFrom(StructInputStream reader) {

        this.title = reader.readString(0, false);
        this.url = reader.readString(1, false);

        this.kind = reader.read(this.kind, 2, false);

        this.priority = reader.read(this.priority, 3, false);

        this.pinned = reader.read(this.pinned, 4, false);
    }

    @Override
    public void writeTo(StructOutputStream writer) {
        if (null != this.title) {
            writer.write(this.title, 0);
        }

        if (null != this.url) {
            writer.write(this.url, 1);
        }

        // A kind of 1 matches the initializer and is omitted, so kind 1 yields no tag 2 while kind
        // 0 does; priority works the same way around 0, and pinned below is written even when
        // false.
        if (1 != this.kind) {
            writer.write(this.kind, 2);
        }

        if (0 != this.priority) {
            writer.write(this.priority, 3);
        }

        writer.write(this.pinned, 4);
    }

}
