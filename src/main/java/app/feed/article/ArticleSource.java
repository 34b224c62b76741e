/*
 * Contract for fetching an article asynchronously: the result arrives later through the nested
 * ArticleCallback instead of as a return value.
 */
package app.feed.article;

import sdk.protocol.codec.struct.PushMessage;

public interface ArticleSource {
    void fetchArticle(int sourceType, PushMessage articleData, PushMessage extras, int km, ArticleCallback callback);

    interface ArticleCallback {
        void onArticleLoaded(int viewType, PushMessage result);
    }
}
