package app.wifi.core.sdk.api.contract;

/** Told when the cloud command it watches has new args. */
public interface ConchWatcher {
    void update(int cmdId);
}
