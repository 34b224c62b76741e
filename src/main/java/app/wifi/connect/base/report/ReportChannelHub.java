package app.wifi.connect.base.report;

import org.json.JSONObject;

import java.util.Map;

import app.wifi.connect.service.PreferenceStore;
import app.wifi.core.sdk.api.contract.TaskExecutor;
import app.wifi.proxy.NetManager;

/**
 * Where the SDK's reports wait to be sent: counted actions and saved states in one store
 * ("rpt_ac"), unified report records, one JSON line each, in the other ("rpt_uni").
 */
public class ReportChannelHub {
    public final TaskExecutor executor;
    public final NetManager net;
    public final PreferenceStore actionPrefs;
    public final PreferenceStore unifiedPrefs;

    private ReportChannelHub(TaskExecutor executor, NetManager net, PreferenceStore actionPrefs, PreferenceStore unifiedPrefs) {
        this.executor = executor;
        this.net = net;
        this.actionPrefs = actionPrefs;
        this.unifiedPrefs = unifiedPrefs;
    }

    public static ReportChannelHub create(TaskExecutor executor, NetManager net, PreferenceStore actionPrefs,
                                          PreferenceStore unifiedPrefs) {
        return new ReportChannelHub(executor, net, actionPrefs, unifiedPrefs);
    }

    public synchronized void countAction(int actionId) {
        actionPrefs.putInt("a_" + actionId, actionPrefs.getInt("a_" + actionId, 0) + 1);
    }

    public synchronized void saveValue(int key, String value) {
        actionPrefs.putString("s_" + key, value);
    }

    public synchronized void clearValue(int key) {
        actionPrefs.putString("s_" + key, null);
    }

    public synchronized void saveRecord(int reportId, Map<Integer, String> record) {
        JSONObject json = new JSONObject();
        try {
            json.put("id", reportId);
            if (record != null) {
                for (Map.Entry<Integer, String> e : record.entrySet()) {
                    json.put(String.valueOf(e.getKey()), e.getValue());
                }
            }
        } catch (Exception e) {
            return;
        }
        String queued = unifiedPrefs.getString("queue");
        unifiedPrefs.putString("queue", queued == null ? json.toString() : queued + "\n" + json);
    }
}
