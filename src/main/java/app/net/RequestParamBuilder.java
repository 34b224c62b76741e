/*
 * Builds the common request parameters as an org.json JSONObject, in two forms: a full set, and a
 * shorter variant whose uid joins the app id and the user id. Each call creates a fresh object, so
 * nothing is shared between requests.
 */
package app.net;

import android.content.Context;

import app.util.AppVersionHelper;
import app.util.ContextUtils;
import app.util.DeviceInfo;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestParamBuilder {

    /**
     * Fills the same fields as JsonRequestBuilder.buildJsonBody, with uid as the user id in
     * decimal and echo_token as Unix seconds.
     */
    public JSONObject buildParams() {
        JSONObject params = new JSONObject();
        Context context = ContextUtils.getContext();

        try {
            params.put("app_id", ContextUtils.getAppId());
            params.put("device_id", DeviceInfo.getAndroidId(context));
            params.put("client_ver", Integer.toString(AppVersionHelper.getVersionCode(context)));
            params.put("client_cn", "");
            params.put("client_iid", ContextUtils.getClientIid());
            params.put("token", UserAccountManager.getInstance().getToken2());
            params.put("uid", Long.toString(ContextUtils.getUserId()));
            params.put("restore_payload", UserAccountManager.getInstance().getRestorePayload());
            params.put("echo_token", Long.toString(System.currentTimeMillis() / 1000));
            params.put("access_key", "YOUR_ACCESS_KEY");
            params.put("request_id", generateRequestId());
        } catch (JSONException e) {
            // A JSONException is only logged. Fields put before the failure stay in the object,
            // and it is still returned.
            e.printStackTrace();
        }

        return params;
    }

    /**
     * 请求ID。
     *
     * @return 请求ID
     */
    public final String generateRequestId() {
        // Millisecond clock and a random non-negative int in hex, for example 255 ms and 16 give
        // "ff-10"; each call creates a new Random.
        return Long.toHexString(System.currentTimeMillis()) + "-" + Integer.toHexString(new Random().nextInt(Integer.MAX_VALUE));
    }

    /**
     * Leaves out restore_payload and access_key, and sends uid as the app id and the user id
     * joined by a colon, for example app id A and user id 42 give "A:42".
     */
    public JSONObject buildParamsWithUid() {
        JSONObject params = new JSONObject();
        Context context = ContextUtils.getContext();

        try {
            params.put("app_id", ContextUtils.getAppId());
            params.put("device_id", DeviceInfo.getAndroidId(context));
            params.put("client_ver", Integer.toString(AppVersionHelper.getVersionCode(context)));
            params.put("client_cn", "");
            params.put("client_iid", ContextUtils.getClientIid());
            params.put("token", UserAccountManager.getInstance().getToken2());
            params.put("uid", ContextUtils.getAppId() + ":"  + ContextUtils.getUserId());
            params.put("echo_token", Long.toString(System.currentTimeMillis() / 1000));
            params.put("request_id", generateRequestId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return params;
    }

}
