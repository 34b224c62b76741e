/*
 * Turns one recommendation entry whose content JSON holds an "advertise" object into an
 * ItemRecord. parseAd reads the "displayInfo", "content" and "displayCtrl" sub-objects into a
 * DeviceProfile and an AccountInfo, then calls chooseAdType and chooseTagType to derive the
 * profile's type and version from the fields already read. It then encodes the finished profile
 * with RequestEncoder into the record. parseImageList supplies the image references that
 * chooseAdType later counts. A missing required JSON object or a failed charset lookup makes
 * parseAd return null instead of a record.
 */
package app.news.convert;

import android.text.TextUtils;
import android.util.Base64;

import app.profile.AccountInfo;
import app.profile.DeviceProfile;
import app.profile.IntPair;
import app.profile.ItemRecord;
import app.profile.LabelTriple;
import app.profile.NamedRef;
import app.codec.RequestEncoder;
import app.zenderen.JsonHelper;
import news.client.sdk.rcmd.NewsEntry;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AdParser {
    public static ItemRecord parseAd(NewsEntry newsEntry) {
        try {
            // JSONObject.getJSONObject throws JSONException when a key is absent, so a missing
            // "advertise", "displayInfo", "content" or "displayCtrl" object ends parsing here and
            // the method returns null.
            JSONObject infoObject = new JSONObject(newsEntry.itemContentJson);
            JSONObject adDataObject = infoObject.getJSONObject("advertise");
            JSONObject displayObject = adDataObject.getJSONObject("displayInfo");
            DeviceProfile device = new DeviceProfile();
            device.extra = new IntPair();
            device.extra.first = JsonHelper.getInt(displayObject, "picWidth");
            device.extra.second = JsonHelper.getInt(displayObject, "picHeight");
            device.nonce = JsonHelper.getString(displayObject, "videoUrl");
            device.signature = JsonHelper.getString(displayObject, "imgUrl2");
            device.label = JsonHelper.getString(displayObject, "text2");
            device.value = JsonHelper.getString(displayObject, "text3");
            device.tag = JsonHelper.getString(displayObject, "text4");
            String title = JsonHelper.getString(displayObject, "text1");
            String advertiserName = JsonHelper.getString(displayObject, "authorName");
            int displayType = JsonHelper.getInt(displayObject, "positionFormatType");
            // The image references are built before any AccountInfo exists and are attached to it
            // below as account.refs, where chooseAdType counts them.
            ArrayList<NamedRef> entities = parseImageList(displayObject);
            JSONObject offerObject = adDataObject.getJSONObject("content");
            device.flags = JsonHelper.getInt(offerObject, "desttype");
            device.level = JsonHelper.getInt(offerObject, "adTagType");
            device.note = JsonHelper.getString(offerObject, "customedUrl");
            device.name = JsonHelper.getString(offerObject, "packageName");
            device.hash = JsonHelper.getString(offerObject, "appDownloadUrl");
            String landingPageUrl = JsonHelper.getString(offerObject, "jumpUrl");
            JSONObject controlObject = adDataObject.getJSONObject("displayCtrl");
            device.code = JsonHelper.getInt(controlObject, "downloadType");
            AccountInfo account = new AccountInfo();
            account.name = newsEntry.itemId;
            // The whole raw entry content is kept as UTF-8 bytes in Base64 without line wraps;
            // getBytes with a charset name declares UnsupportedEncodingException, which is why the
            // second catch exists.
            account.avatar = Base64.encode(newsEntry.content.getBytes("utf-8"), Base64.NO_WRAP);
            account.phone = landingPageUrl;
            account.email = title;
            account.refs = entities;
            account.labels = new LabelTriple();
            account.labels.primary = advertiserName;
            // The header must be attached before chooseAdType runs, because that method reads
            // device.header.refs.size() and would throw NullPointerException on a null header.
            device.header = account;
            // The type is derived from positionFormatType together with the video URL, picture
            // size and image count already stored on the profile.
            device.type = chooseAdType(displayType, device);
            device.version = chooseTagType(device);
            ItemRecord record = new ItemRecord();
            // Every ad record gets the fixed itemId 2, whatever the entry's own item type was.
            record.itemId = 2;
            record.detail = account;
            // Encoding happens last, after type and version are assigned, so the encoded profile
            // reflects every field set above.
            record.thumbnail = RequestEncoder.encode(device);
            return record;
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only after one of the exceptions above was caught and printed.
        return null;
    }

    /**
     * Prefers the string list under "imgList", making one NamedRef per URL. When that list is null
     * or empty, it falls back to a single NamedRef named from "imgUrl1". The result is therefore
     * never empty: it holds at least one element even when no image key is present.
     */
    public static ArrayList<NamedRef> parseImageList(JSONObject jsonObject) {
        ArrayList<NamedRef> entities = new ArrayList<>();
        ArrayList<String> links = JsonHelper.getStringList(jsonObject, "imgList");
        if (links != null && !links.isEmpty()) {
            for (String url : links) {
                NamedRef entity = new NamedRef();
                entity.name = url;
                entities.add(entity);
            }
        } else {
            NamedRef entity = new NamedRef();
            entity.name = JsonHelper.getString(jsonObject, "imgUrl1");
            entities.add(entity);
        }
        return entities;
    }

    /**
     * Rules are tried in order and the first match wins; 11 is returned for 293 with three or more
     * images, and in the fallback branch for three or more images at 240x180. Example: displayType
     * 136, empty nonce, picture 240x180 gives 14. Example: displayType 999, empty nonce, four
     * images at 640x288 reaches the fallback branch and returns 13.
     */
    public static int chooseAdType(int displayType, DeviceProfile device) {
        int adType = 11;
        // A 235 or 293 format with fewer than three images does not match here and drops to the
        // fallback branch. For example, 235 with one image, no video and a 1000x560 picture
        // returns 9.
        if (displayType == 235 && device.header.refs.size() >= 3) {
            return 13;
        } else if (displayType == 293 && device.header.refs.size() >= 3) {
            return adType;
        } else if (displayType == 145 && !TextUtils.isEmpty(device.nonce)) {
            return 10;
        } else if (displayType == 136) {
            if (!TextUtils.isEmpty(device.nonce)) {
                return 10;
            } else if (device.extra != null && device.extra.first == 240 && device.extra.second == 180) {
                return 14;
            } else {
                return 9;
            }
        } else if (displayType == 159) {
            if (!TextUtils.isEmpty(device.nonce)) {
                return 10;
            } else if (device.extra != null && device.extra.first == 1000 && device.extra.second == 560) {
                return 9;
            } else if (device.extra != null && device.extra.first == 640 && device.extra.second == 288) {
                return 9;
            } else {
                return 14;
            }
        } else {
            // Fallback order: a video URL gives 10, then three or more images, then specific
            // picture sizes, and otherwise 6.
            if (!TextUtils.isEmpty(device.nonce)) {
                return 10;
            } else if (device.header.refs.size() >= 3) {
                if (device.extra != null && device.extra.first == 240 && device.extra.second == 180) {
                    return adType;
                } else {
                    return 13;
                }
            } else if (device.extra != null && device.extra.first == 240 && device.extra.second == 180) {
                return 14;
            } else {
                if (device.extra != null && device.extra.first == 1000 && device.extra.second == 560) {
                    return 9;
                } else if (device.extra != null && device.extra.first == 640 && device.extra.second == 288) {
                    return 9;
                } else {
                    return 6;
                }
            }
        }
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so the result is 2 only when package
     * name and download URL both hold text; otherwise it is 1.
     */
    public static int chooseTagType(DeviceProfile device) {
        if (!TextUtils.isEmpty(device.name) && !TextUtils.isEmpty(device.hash)) {
            return 2;
        } else {
            return 1;
        }
    }
}
