/*
 * Serializes the common request fields as JSON text, writing them into the Gson object inherited
 * from RequestParams.
 */
package app.net;

import android.content.Context;

import app.util.AppVersionHelper;
import app.util.ContextUtils;
import app.util.DeviceInfo;

import java.util.Random;

public class JsonRequestBuilder extends RequestParams {

    /**
     * Writes into the shared params object and returns its text. addProperty replaces an existing
     * key, so repeated calls overwrite these fields rather than duplicating them, and fields added
     * to params beforehand are kept. echo_token is Unix time in whole seconds, for example
     * 1700000000500 ms gives "1700000000".
     */
    public String buildJsonBody() {
        Context context = ContextUtils.getContext();
        params.addProperty("app_id", ContextUtils.getAppId());
        params.addProperty("device_id", DeviceInfo.getAndroidId(context));
        params.addProperty("client_ver", Integer.toString(AppVersionHelper.getVersionCode(context)));
        params.addProperty("client_cn", "");
        params.addProperty("client_iid", ContextUtils.getClientIid());
        params.addProperty("token", UserAccountManager.getInstance().getToken2());
        params.addProperty("uid", Long.toString(ContextUtils.getUserId()));
        params.addProperty("restore_payload", UserAccountManager.getInstance().getRestorePayload());
        params.addProperty("echo_token", Long.toString(System.currentTimeMillis() / 1000));
        params.addProperty("access_key", "YOUR_ACCESS_KEY");
        params.addProperty("request_id", generateRequestId());
        return params.toString();
    }

    /**
     * 请求ID。
     *
     * @return 请求ID
     */
    public final String generateRequestId() {
        // Joins the millisecond clock and a random non-negative int, both in lowercase hex, for
        // example 255 ms and 16 give "ff-10".
        return Long.toHexString(System.currentTimeMillis()) + "-" + Integer.toHexString(new Random().nextInt(Integer.MAX_VALUE));
    }

}
