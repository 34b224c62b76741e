/*
 * Static helpers that report a feature through the FeatureTunnel singleton. Each passes the pid,
 * plugin id, protocol version and timeout straight through, fills either the codes or the tags
 * slot, and leaves the other null.
 */
package app.protocol.util;

import app.feature.FeatureTunnel;

import java.util.ArrayList;

public class ProtocolSender {

    public static void sendSimple(int pid, int pluginId, int protocolVersion, int timeout) {
        FeatureTunnel.getInstance().reportFeature(pid, pluginId, protocolVersion, null, null, timeout);
    }

    public static void sendWithTags(int pid, int pluginId, int protocolVersion, ArrayList<String> tags, int timeout) {
        FeatureTunnel.getInstance().reportFeature(pid, pluginId, protocolVersion, null, tags, timeout);
    }

    public static void sendWithCodes(int pid, int pluginId, int protocolVersion, ArrayList<Integer> codes, int timeout) {
        FeatureTunnel.getInstance().reportFeature(pid, pluginId, protocolVersion, codes, null, timeout);
    }

    /**
     * Wraps one code in a new list, so code 7 becomes [7], then delegates to sendWithCodes.
     */
    public static void sendWithCode(int pid, int pluginId, int protocolVersion, int code, int timeout) {
        ArrayList<Integer> codes = new ArrayList<>();
        codes.add(code);
        sendWithCodes(pid, pluginId, protocolVersion, codes, timeout);
    }

    /**
     * A null tag gives an empty list, not null, so reportFeature still receives a non-null tags
     * list.
     */
    public static void sendWithTag(int pid, int pluginId, int protocolVersion, String tag, int timeout) {
        ArrayList<String> tags = new ArrayList<>();
        if (tag != null) {
            tags.add(tag);
        }
        sendWithTags(pid, pluginId, protocolVersion, tags, timeout);
    }

    /**
     * Asks the tunnel to schedule a send with argument 1; no report fields are built here.
     */
    public static void sendPing() {
        FeatureTunnel.getInstance().scheduleSend(1);
    }
}
