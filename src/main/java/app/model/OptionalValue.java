package app.model;

import net.wire.codec.core.MessageReader;
import net.wire.codec.core.MessageWriter;
import net.wire.codec.core.PushMessage;

/**
 * Not final, unlike the other messages, so subclasses can extend it; a value of 0 is never sent.
 */
public class OptionalValue extends PushMessage {

    public int value = 0;

    @Override
    public void readFrom(MessageReader reader) {
        this.value = reader.read(this.value, 0, false);
    }

    @Override
    public void writeTo(MessageWriter writer) {
        if (0 != this.value) {
            writer.write(this.value, 0);
        }
    }

}
