/*
 * Receives a list result with its trace id, or an error code.
 */
package app.news.callback;

import news.client.sdk.rcmd.ItemListResponse;

import java.util.List;

public interface ListCallback {
    void onResult(int traceId, List<ItemListResponse> items);

    void onError(int errCode);
}
