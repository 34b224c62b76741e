package ad.uc.sdk.net;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends the UC ad tracking requests (the urls come with the ad) in the background; answers are not read.
 */
public class ReportHttpClient {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final ReportHttpClient INSTANCE = new ReportHttpClient();

    private final OkHttpClient client = new OkHttpClient();

    public static ReportHttpClient getInstance() {
        return INSTANCE;
    }

    /** A GET of the tracking url. */
    public static void get(String url) {
        INSTANCE.request(url, "", "GET", null, null);
    }

    /**
     * @param contentType the body's type; empty for JSON
     * @param callback    may be null
     */
    public void request(String url, String contentType, String method, String body, Callback callback) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Request.Builder builder;
        try {
            builder = new Request.Builder().url(url);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return;
        }
        if ("POST".equalsIgnoreCase(method)) {
            MediaType type = TextUtils.isEmpty(contentType) ? JSON : MediaType.parse(contentType);
            builder.post(RequestBody.create(type, body == null ? "" : body));
        }
        client.newCall(builder.build()).enqueue(callback != null ? callback : new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
            }
        });
    }
}
