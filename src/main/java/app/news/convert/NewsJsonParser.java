/*
 * Converts the entries of a list response into ItemRecord objects. parseItems keeps two item
 * types: 500001 entries go through parseItem, which reads the entry's JSON content into an
 * AccountInfo wrapped in an ItemRecord, and 1000001 entries go to AdParser.parseAd. Entries of
 * other types, and entries whose parsing returns null, are skipped. parseImages builds the image
 * list from the imgList array.
 */
package app.news.convert;

import static app.zenderen.JsonHelper.getBoolean;
import static app.zenderen.JsonHelper.getInt;
import static app.zenderen.JsonHelper.getString;
import static app.zenderen.JsonHelper.getStringList;

import android.util.Base64;

import app.profile.AccountInfo;
import app.profile.ItemRecord;
import app.profile.NamedRef;
import news.client.sdk.rcmd.ItemListResponse;
import news.client.sdk.rcmd.NewsEntry;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 将列表响应中的条目解析为业务对象。
 */
public class NewsJsonParser {

    /**
     * response must not be null. The result list is created on the first kept record, so null, not
     * an empty list, comes back when entries are null or empty or none yield a record, and callers
     * must check for null.
     */
    public static ArrayList<ItemRecord> parseItems(ItemListResponse response) {
        List<NewsEntry> list = response.entries;
        ArrayList<ItemRecord> out = null;
        if (list != null && !list.isEmpty()) {
            for (NewsEntry item : list) {
                int kind = item.itemType;
                ItemRecord dto;
                if (kind == 500001) {
                    dto = parseItem(item);
                } else if (kind == 1000001) {
                    dto = AdParser.parseAd(item);
                } else {
                    continue;
                }
                if (dto == null) {
                    continue;
                }
                if (out == null) {
                    out = new ArrayList<ItemRecord>();
                }
                out.add(dto);
            }
            if (out != null) {
                out.isEmpty();
            }
        }
        return out;
    }

    /**
     * Returns null when itemContentJson cannot be parsed as a JSON object.
     */
    public static ItemRecord parseItem(NewsEntry item) {
        try {
            JSONObject obj = new JSONObject(item.itemContentJson);
            AccountInfo dto = new AccountInfo();
            try {
                String cBase64 = item.content;
                // The content string is Base64-encoded from its UTF-8 bytes into avatar, not
                // decoded; UTF-8 is always supported by Java, so the catch is not reached for that
                // reason.
                dto.avatar = Base64.encode(cBase64.getBytes("utf-8"), Base64.NO_WRAP);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // Fields are filled from JSON keys that do not match their names, for example title
            // goes to email and url to phone, so code reading AccountInfo must follow this
            // mapping.
            dto.name = item.itemId;
            dto.email = getString(obj, "title");
            dto.phone = getString(obj, "url");
            dto.refs = parseImages(obj);
            dto.nickname = getString(obj, "source");
            dto.avatarUrl = getString(obj, "desc");
            dto.homepage = getString(obj, "publishTime");
            dto.status = getInt(obj, "commentNum");
            dto.verified = getBoolean(obj, "hasVideo");
            dto.region = getString(obj, "vid");
            dto.loginCount = getInt(obj, "playTime");
            dto.aliases = getStringList(obj, "tags");
            dto.createdAt = getInt(obj, "playCount");
            dto.updatedAt = getInt(obj, "albumNum");
            dto.flags = getInt(obj, "contentPartner");
            dto.remark = getString(obj, "videoCdnUrl");
            dto.score = getInt(obj, "praiseNum");
            dto.tag = getString(obj, "originalNewsId");
            // level is 12 when hasVideo is true, otherwise 1.
            dto.level = dto.verified ? 12 : 1;
            ItemRecord container = new ItemRecord();
            // Records built here always get itemId 1, and rank carries newsSubType from the JSON.
            container.itemId = 1;
            container.detail = dto;
            container.rank = getInt(obj, "newsSubType");
            return container;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * A missing or non-array imgList, or an element that is not an object, throws inside the
     * strict JSON getters, so the whole result is null; an empty array yields an empty list. Width
     * goes to refId and height to version.
     */
    public static ArrayList<NamedRef> parseImages(JSONObject obj) {
        try {
            ArrayList<NamedRef> list = new ArrayList<NamedRef>();
            JSONArray images = obj.getJSONArray("imgList");
            for (int i = 0; i < images.length(); i++) {
                JSONObject imgObj = images.getJSONObject(i);
                NamedRef img = new NamedRef();
                img.name = getString(imgObj, "url");
                img.refId = getInt(imgObj, "width");
                img.version = getInt(imgObj, "height");
                list.add(img);
            }
            return list;
        } catch (JSONException e) {
            return null;
        }
    }

}
