package app.sync;

/** How the app's distribution channel compares with the one the SDK was issued for. */
public enum ChannelStatus {
    MATCHED, MISMATCHED, UNKNOWN
}
