package app.market.dao;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.sync.SyncSnapshot;

/**
 * The app details the market answered, by soft name (the app's package), kept for the process.
 */
public class MarketDao {

    private static final MarketDao INSTANCE = new MarketDao();

    private final Map<String, SyncSnapshot> details = new HashMap<>();

    public static MarketDao getInstance() {
        return INSTANCE;
    }

    public synchronized void put(List<SyncSnapshot> list) {
        for (SyncSnapshot s : list) {
            if (s.version != null) {
                details.put(s.version.host, s);
            }
        }
    }

    public synchronized SyncSnapshot get(String softName) {
        return details.get(softName);
    }
}
