/*
 * Fetches news items related to a given item id and converts them into SettingsBlock objects.
 * loadNews sends the id and the type 500001 as request parameters for the channel value stored in
 * ClientStateStore under getRlTime(type), then wraps the parsed list in a QueryList for the
 * callback. parseNews keeps only entries of type 500001 and hands each to parseNewsItem, which
 * maps content-JSON keys onto fields. parseImageList reads the image array that parseNewsItem
 * reduces to URL strings.
 */
package app.news.convert;

import android.text.TextUtils;

import app.profile.NamedRef;
import app.profile.QueryList;
import app.profile.SettingsBlock;
import g.r.a.g.recommend.RecommendManager;
import app.news.callback.ListResultCallback;
import app.feeds.recommend.api.RecommendApi;
import app.zenderen.JsonHelper;
import news.client.sdk.rcmd.ItemListResponse;
import news.client.sdk.rcmd.NewsEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsParser {
    public static void loadNews(String id, final int type, final RecommendApi.ReportCallback callback) {
        Map<String, String> params = new HashMap<>();
        // RecommendManager.fetchRecommendWithParams files these parameters under the requested
        // cid, so they apply only to this single request.
        params.put("ITEM_ID", id);
        params.put("ITEM_TYPE", String.valueOf(500001));
        // The cid is the value TabParser saves with setRlTime for this type, narrowed to int;
        // RecommendManager fails a non-positive cid with -6 without making a request.
        RecommendManager.getInstance().fetchRecommendWithParams(type, (int) ClientStateStore.getInstance().getRlTime(type), params, new ListResultCallback() {
            @Override
            public void onError(int code) {
                callback.onFailure(code);
            }

            @Override
            public void onItem(ItemListResponse response) {
                ArrayList news = parseNewsList(response);
                if (news == null || news.isEmpty()) {
                    // -6 also covers a response with entries where none had type 500001 or all of
                    // them failed to parse.
                    callback.onFailure(-6);
                    return;
                }
                QueryList queryList = new QueryList();
                queryList.queries = news;
                callback.onSuccess(queryList);
            }
        });
    }

    public static ArrayList parseNewsList(ItemListResponse response) {
        return parseNews(response);
    }

    /**
     * Returns null rather than an empty list when no news item could be built; entries of other
     * types are ignored.
     */
    public static ArrayList<SettingsBlock> parseNews(ItemListResponse listResponse) {
        ArrayList<SettingsBlock> result = null;
        List<NewsEntry> itemModels = listResponse.entries;
        if (itemModels != null && !itemModels.isEmpty()) {
            for (NewsEntry each : itemModels) {
                if (each.itemType == 500001) {
                    SettingsBlock news = parseNewsItem(each);
                    if (news == null) {
                        continue;
                    }
                    if (result == null) {
                        result = new ArrayList<>();
                    }
                    result.add(news);
                }
            }
            if (result == null) {
                return result;
            } else {
                if (result.isEmpty()) {
                    return null;
                } else {
                    return result;
                }
            }
        }
        return result;
    }

    public static SettingsBlock parseNewsItem(NewsEntry itemModel) {
        try {
            JSONObject jsonObject = new JSONObject(itemModel.itemContentJson);
            SettingsBlock news = new SettingsBlock();
            // Every news item gets priority 1.
            news.priority = 1;
            // Fields are filled by position, not by meaning: format holds the raw entry content,
            // title holds the item id, and subtitle holds the JSON "title".
            news.format = itemModel.content;
            news.title = itemModel.itemId;
            news.subtitle = JsonHelper.getString(jsonObject, "title");
            news.description = JsonHelper.getString(jsonObject, "url");
            // images is null when "imgList" is missing or malformed, and in that case tags ends up
            // as an empty list.
            ArrayList<NamedRef> images = parseImageList(jsonObject);
            ArrayList<String> urls = new ArrayList<>();
            if (images != null) {
                for (NamedRef image : images) {
                    String url = image.name;
                    // Null or empty URLs are dropped, so tags can be shorter than the image array.
                    if (!TextUtils.isEmpty(url)) {
                        urls.add(url);
                    }
                }
            }
            news.tags = urls;
            news.timezone = JsonHelper.getString(jsonObject, "publishTime");
            news.maxRetries = JsonHelper.getInt(jsonObject, "commentNum");
            news.locale = JsonHelper.getString(jsonObject, "source");
            news.region = JsonHelper.getString(jsonObject, "desc");
            news.enabled = JsonHelper.getBoolean(jsonObject, "hasVideo");
            news.owner = JsonHelper.getString(jsonObject, "vid");
            news.revision = JsonHelper.getInt(jsonObject, "playTime");
            news.level = JsonHelper.getInt(jsonObject, "playCount");
            news.maxSize = JsonHelper.getInt(jsonObject, "albumNum");
            news.footer = JsonHelper.getString(jsonObject, "videoCdnUrl");
            news.order = JsonHelper.getInt(jsonObject, "praiseNum");
            news.notes = JsonHelper.getString(jsonObject, "originalNewsId");
            return news;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Each image maps url to name, width to refId and height to version. getJSONArray and
     * getJSONObject throw when "imgList" is absent or an element is not an object; the method then
     * returns null, discarding images already read.
     */
    public static ArrayList<NamedRef> parseImageList(JSONObject jsonObject) {
        ArrayList<NamedRef> imageList = null;
        try {
            imageList = new ArrayList<>();
            JSONArray imageArray = jsonObject.getJSONArray("imgList");
            for (int i = 0; i < imageArray.length(); i++) {
                JSONObject object = imageArray.getJSONObject(i);
                NamedRef image = new NamedRef();
                image.name = JsonHelper.getString(object, "url");
                image.refId = JsonHelper.getInt(object, "width");
                image.version = JsonHelper.getInt(object, "height");
                imageList.add(image);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Any partial list is discarded, so callers see either a complete list or null.
            imageList = null;
        }
        return imageList;
    }
}
