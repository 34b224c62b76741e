/*
 * Adapts the list callback to single-item handling: subclasses implement onItem and onError, and
 * onResult passes on only the first response, or reports error -6 when the list is null or empty.
 */
package app.news.callback;

import news.client.sdk.rcmd.ItemListResponse;

import java.util.List;

/** 便利基类：父 onResult 已转发为 onError / onItem 单条 */
public abstract class ListResultCallback implements ListCallback {

    public abstract void onItem(ItemListResponse item);

    @Override
    public abstract void onError(int errCode);

    @Override
    public void onResult(int traceId, List<ItemListResponse> items) {
        if (items == null || items.isEmpty()) {
            onError(-6);
            return;
        }
        onItem(items.get(0));
    }
}
