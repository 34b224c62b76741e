/*
 * Supplies one article source per integer id from a public static concurrent map, constructing an
 * article fetcher with that id the first time it is asked for.
 */
package app.registry;

import app.feed.article.ArticleFetcher;
import app.feed.article.ArticleSource;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LoggerRegistry {

    public static Map<Integer, ArticleSource> loggers = new ConcurrentHashMap<>();

    public static ArticleSource getLogger(int id) {
        ArticleSource logger = loggers.get(id);

        if (logger == null) {
            logger = new ArticleFetcher(id);
            loggers.put(id, logger);
        }
        return logger;
    }
}
