/*
 * Adapts ConchPushSender to the feeds SDK's PushManager interface. sendPushId passes a single id
 * straight through. sendPushIds registers a callback with the sender. Each result is converted by
 * toPushInfo into a PushMessage and handed to the caller's listener, with the listener's source
 * set to the sender. The conversion copies the push id and timestamp into a header and builds the
 * command, flag, detail and dimension parts only when the source has them.
 */
package app.adapters;

import com.tencent.ep.conch.api.IConchService.ConchPushInfo;

import app.conch.push.ConchPushSender;
import app.conch.push.IntPair;
import app.conch.push.PushCallback;
import app.conch.push.PushConfig;
import app.conch.push.PushDetail;
import sdk.core.feeds.service.registry.api.push.PushManager;
import sdk.core.feeds.service.registry.api.push.PushMessage;
import sdk.core.feeds.service.registry.api.push.PushMessage.Detail;
import sdk.core.feeds.service.registry.api.push.PushMessage.Dimension;
import sdk.core.feeds.service.registry.api.push.PushMessage.Flag;
import sdk.core.feeds.service.registry.api.push.PushMessage.PushCommand;

import java.util.ArrayList;
import java.util.List;

public class ConchPushAdapter implements PushManager {

    /**
     * Shared by both send paths and also stored as the listener's source, so replacing it changes
     * what listeners see as the origin.
     */
    public ConchPushSender conchService;

    public ConchPushAdapter(ConchPushSender conchService) {
        this.conchService = conchService;
    }

    @Override
    public void sendPushIds(List<Integer> pushIds, final PushListener listener) {
        conchService.sendPushIds(pushIds, new PushCallback() {
                    @Override
                    public void onPushInfo(int resultCode, ConchPushInfo pushInfo, ArrayList<String> tags) {
                        // With no listener the converted message is never built, and the result is
                        // dropped.
                        if (listener != null) {
                            listener.source = conchService;
                            // toPushInfo returns null when pushInfo is null, so the listener can
                            // receive a null message.
                            listener.onPushMessage(toPushInfo(pushInfo, tags));
                        }
                    }
                }
        );
    }

    @Override
    public void sendPushId(int pushId) {
        conchService.sendPushId(pushId);
    }


    /**
     * Fields are copied by reference, so payload bytes and detail strings are the same objects as
     * in the source push.
     */
    public PushMessage toPushInfo(ConchPushInfo pushInfo, ArrayList<String> list) {
        if (pushInfo == null) {
            return null;
        }
        PushMessage info = new PushMessage();
        info.pushInfo = pushInfo;
        // Tags are copied into a new list only when non-empty; for a null or empty list, info.tags
        // keeps whatever the PushMessage constructor gives it.
        if (list != null && list.size() > 0) {
            info.tags = new ArrayList<>(list);
        }
        PushCommand command;
        long pid = pushInfo.pushId;
        long time = pushInfo.timestamp;
        info.header = new PushMessage.Header();
        info.header.taskId = pid;
        info.header.time = time;
        // Without a conch config, command and header.id are never set; only taskId, time and
        // dimension are filled.
        if (pushInfo.conch != null) {
            command = new PushCommand();
            info.command = command;
            PushConfig config = pushInfo.conch;
            command.version = config.version;
            // header.id takes the config version, so it is the same value as command.version.
            info.header.id = config.version;
            byte[] data = config.payload;
            int seq = config.sequence;
            command.payload = data;
            command.sequence = seq;
            Flag flag = null;
            if (config.flag != null) {
                flag = new Flag();
                command.flag = flag;
                flag.first = pushInfo.conch.flag.value;
            }
            Detail dd = null;
            if (config.detail != null) {
                dd = new Detail();
                command.detail = dd;
                PushDetail conchDetail = pushInfo.conch.detail;
                dd.label = conchDetail.label;
                dd.content = conchDetail.content;
                dd.type = conchDetail.type;
                dd.level = conchDetail.level;
                dd.code = conchDetail.code;
                dd.extra = conchDetail.extra;
            }
        }
        // dimension stays null when the push carries no IntPair, so readers of info.dimension must
        // handle null.
        Dimension dimension = null;
        IntPair dim = pushInfo.dimension;
        if (dim != null) {
            dimension = new Dimension(dim.first, dim.second);
        }
        info.dimension = dimension;
        return info;
    }
}
