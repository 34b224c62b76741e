package sdk.core.feeds.service.registry.api.push;

import com.tencent.ep.conch.api.IConchService.ConchPushInfo;

import java.util.ArrayList;

/**
 * One cloud push as the push service hands it on: its id and time, its string params (tags) and
 * its command.
 */
public class PushMessage {
    public ConchPushInfo pushInfo;
    public Header header;
    public ArrayList<String> tags;
    public PushCommand command;
    public Dimension dimension;

    /** id is the conch id the push carries; taskId and time are the push's own. */
    public static class Header {
        public long id;
        public long taskId;
        public long time;
    }

    public static class PushCommand {
        public int version;
        public int sequence;
        public byte[] payload;
        public Flag flag;
        public Detail detail;
    }

    public static class Flag {
        public int first;
    }

    public static class Detail {
        public String label;
        public String content;
        public int type;
        public int level;
        public int code;
        public int extra;
    }

    public static class Dimension {
        public int width;
        public int height;

        public Dimension(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
