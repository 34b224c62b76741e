/*
 * Turns JSON text into values: a deep-link string, or a response object with code, msg and data.
 */
package app.ad.support;

import android.text.TextUtils;
import android.util.Log;

import org.json.JSONObject;

import app.model.ApiResponse2;

public class DataParser {

    /**
     * 解析 deep_link
     */
    public static String parseDeepLink(String data) {
        // Null or empty input gives null, while malformed JSON or a missing or null deep_link
        // gives an empty string.
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        String link = "";
        try {
            JSONObject result = new JSONObject(data);
            if (!result.isNull("deep_link")) {
                link = result.getString("deep_link");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return link;
    }

    public static ApiResponse2 parseResponse(String response){
        if (TextUtils.isEmpty(response)){
            return null;
        }
        // Non-empty input always yields an object; a field stays unset when its key is absent or
        // null.
        ApiResponse2 apiResponse2 = new ApiResponse2();
        try {
            JSONObject jsonObject = new JSONObject(response);
            // Fields are read in order, so a code that can't be read as an int throws here and
            // leaves msg and data unset.
            if (!jsonObject.isNull("code")){
                apiResponse2.setCode(jsonObject.getInt("code"));
            }

            if (!jsonObject.isNull("msg")){
                apiResponse2.setMsg(jsonObject.getString("msg"));
            }

            if (!jsonObject.isNull("data")){
                apiResponse2.setData(jsonObject.getString("data"));
            }
        }catch (Exception e){
            Log.e("TAG", "---------- DataParseComm getMessage  ="+ e.getMessage());
            e.printStackTrace();
        }
        return apiResponse2;
    }
}
