/*
 * Persists unsent records in two file stores, using primary for type 0 and secondary for any other
 * type. Each save wraps the list in a MediaList tagged with the type. takeRecords reads a list and
 * clears the store it came from.
 */
package app.feed.report;

import app.profile.MediaList;
import app.profile.MediaSample;

import feeds.cache.FileStore;

import java.util.ArrayList;

public class ReportStore {

    public FileStore primaryStore;
    public FileStore secondaryStore;

    public ReportStore(int reportId) {
        primaryStore = new FileStore(reportId, "f_r_c_n");
        secondaryStore = new FileStore(reportId, "d_r_c_n");
    }


    public void saveRecords(int type, ArrayList<MediaSample> records) {
        if (records == null || records.isEmpty()) {
            return;
        }
        MediaList list = new MediaList();
        list.total = type;
        list.blocks = new ArrayList<>();
        list.blocks.addAll(records);
        if (type == 0) {
            primaryStore.write(list);
        } else {
            secondaryStore.write(list);
        }
    }

    // Returns the persisted records of the given type and clears them from the store.
    public ArrayList<MediaSample> takeRecords(int type) {
        MediaList dst = new MediaList();
        // A failed read, or a list with no blocks, returns null and leaves the store uncleared.
        MediaList read = type == 0 ? primaryStore.read(dst) : secondaryStore.read(dst);
        ArrayList<MediaSample> source = read != null ? read.blocks : null;
        if (source == null) {
            return null;
        }

        // The store is cleared only after its records have been read out, so the caller now holds
        // the only copy.
        if (type == 0) {
            primaryStore.clear();
        } else {
            secondaryStore.clear();
        }
        return source;
    }

}
