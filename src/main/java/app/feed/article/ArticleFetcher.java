/*
 * Requests an article by pushing the given data through the ArticleService obtained from
 * ServiceLocator, and hands the reply back through an ArticleCallback. fetchArticle only forwards
 * to requestArticle, which sends the push and relays the listener's result to the caller.
 */
package app.feed.article;

import sdk.protocol.codec.struct.PushMessage;
import app.module.core.service.api.ServiceLocator;
import app.api.sdk.service.push.ArticleListener;
import app.api.sdk.service.push.ArticleService;

public class ArticleFetcher implements ArticleSource {

    /**
     * The pid argument is ignored and no state is kept, so every instance behaves the same.
     */
    public ArticleFetcher(int pid) {
    }

    @Override
    public void fetchArticle(int sourceType, PushMessage articleData, PushMessage extras, int km, ArticleCallback callback) {
        requestArticle(sourceType, articleData, extras, km, callback);
    }

    public final void requestArticle(int sourceType, PushMessage articleData, PushMessage extras, int km, ArticleCallback callback) {
        // The fourth argument is always 0 and km is passed last. Of the listener's reply, only
        // retCode and extra reach the callback; business, pluginType and unused are dropped.
        ServiceLocator.get(ArticleService.class).sendPush(
                sourceType,
                articleData,
                extras,
                0,
                new ArticleListener() {
                    @Override
                    public void onFinish(
                            int business,
                            int pluginType,
                            int retCode,
                            int unused,
                            PushMessage extra) {
                        // With a null callback the reply is discarded. retCode fills
                        // onArticleLoaded's first parameter, which is named viewType.
                        if (callback != null) {
                            callback.onArticleLoaded(retCode, extra);
                        }
                    }
                },
                km
        );
    }
}
