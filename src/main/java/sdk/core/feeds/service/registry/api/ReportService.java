package sdk.core.feeds.service.registry.api;

import java.util.ArrayList;

/**
 * The report service: an event id with an op code, optionally with one or more tags, and a ping
 * that sends what is queued.
 */
public interface ReportService {

    void reportSimple(int pid, int conchOpCode);

    void reportWithTags(int pid, ArrayList<String> conchTags, int conchOpCode);

    void reportWithTag(int pid, String conchTag, int conchOpCode);

    void reportPing();
}
