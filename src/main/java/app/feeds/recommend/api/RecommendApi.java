/*
 * Sends two feed requests through static helpers. fetchRecommend sends the version string and the
 * keywords through the logger registered for a type. It reports to RecommendCallback with
 * onSuccess for code 0 and a non-null reply, and with onFailure and the code otherwise.
 * reportFeedback builds a Snapshot, whose extras entry 3 holds buildRequest's encoded request, and
 * then hands the id, type and callback to NewsParser.loadNews.
 */
package app.feeds.recommend.api;

import android.annotation.SuppressLint;

import app.profile.ContactList;
import app.profile.QueryList;
import app.profile.Snapshot;
import app.profile.StringList;
import app.profile.TagList;

import app.news.convert.NewsParser;
import app.feed.article.ArticleSource;
import app.registry.LoggerRegistry;
import app.registry.TimerRegistry;

import sdk.protocol.codec.struct.PushMessage;
import app.module.core.service.api.ServiceLocator;
import app.api.sdk.service.push.ArticleService;
import app.codec.RequestEncoder;

import java.util.ArrayList;
import java.util.HashMap;

public class RecommendApi {

    public interface RecommendCallback {
        void onSuccess(ContactList list);

        void onFailure(int code);
    }

    public interface ReportCallback {
        void onSuccess(QueryList list);

        void onFailure(int code);
    }

    /**
     * The lint suppression covers the HashMap with integer keys used for the extras.
     */
    @SuppressLint("UseSparseArrays")
    public static void reportFeedback(String repId, int adType, final ReportCallback callback) {
        Snapshot adFeedBackRequestModel = new Snapshot();
        // repId must be a decimal long, or parseLong throws NumberFormatException before any
        // request is made.
        adFeedBackRequestModel.id = Long.parseLong(repId);
        adFeedBackRequestModel.extras = new HashMap<>();
        adFeedBackRequestModel.extras.put(3, RequestEncoder.encode(buildRequest(adType)));
        NewsParser.loadNews(repId, adType, callback);
    }

    public static void fetchRecommend(final int type, ArrayList<String> keywords, final RecommendCallback callback) {
        TagList recommendVideoRequest = new TagList();
        ArticleService contextService = ServiceLocator.get(ArticleService.class);
        recommendVideoRequest.title = contextService.getVersion();
        recommendVideoRequest.tags = keywords;


        LoggerRegistry.getLogger(type).fetchArticle(1240, recommendVideoRequest, new ContactList(), 10000, new ArticleSource.ArticleCallback() {
            @Override
            public void onArticleLoaded(int code, PushMessage pushMessage) {

                if (code == 0 && pushMessage != null) {
                    // A reply with code 0 is taken to be a ContactList; any other message type
                    // would throw ClassCastException here.
                    ContactList response = (ContactList) pushMessage;
                    callback.onSuccess(response);
                } else {
                    callback.onFailure(code);
                }
            }
        });

    }

    /**
     * Wraps the timer's empty text for the type as the single value of a StringList.
     */
    public static StringList buildRequest(int type) {
        ArrayList<String> keywords = new ArrayList<>();
        keywords.add(TimerRegistry.getTimer(type).getEmptyText());
        StringList contentRequest = new StringList();
        contentRequest.values = keywords;
        return contentRequest;
    }
}
