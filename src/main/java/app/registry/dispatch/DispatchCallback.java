/*
 * Callback through which a dispatch reports item records and integer codes.
 */
package app.registry.dispatch;

import app.profile.ItemRecord;

import java.util.List;

public interface DispatchCallback {
    void onItems(List<ItemRecord> results);

    void onCode(int code);
}
