package app.wifi.item;

/**
 * A row of the Wi-Fi list. category 0 is a scanned network (WifiApItem).
 */
public class WifiListItem {
    public int category;
}
