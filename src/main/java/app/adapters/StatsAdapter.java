/*
 * Implements ReportService by forwarding each report to the matching static ProtocolSender method.
 * The first two arguments are always 0, and pid, tags and op code pass through unchanged.
 */
package app.adapters;

import app.protocol.util.ProtocolSender;
import sdk.core.feeds.service.registry.api.ReportService;

import java.util.ArrayList;

/**
 * <p>适配 Stats 上报功能</p>
 */
public class StatsAdapter implements ReportService {

    @Override
    public void reportSimple(int pid, int conchOpCode) {
        ProtocolSender.sendSimple(0, 0, pid, conchOpCode);
    }

    @Override
    public void reportWithTags(int pid, ArrayList<String> conchTags, int conchOpCode) {
        ProtocolSender.sendWithTags(0, 0, pid, conchTags, conchOpCode);
    }

    @Override
    public void reportWithTag(int pid, String conchTag, int conchOpCode) {
        ProtocolSender.sendWithTag(0, 0, pid, conchTag, conchOpCode);
    }

    @Override
    public void reportPing() {
        ProtocolSender.sendPing();
    }
}
