package net;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Posts a form to one URL in the background and hands the answer to an HttpCallback.
 */
public class HttpPoster {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final String url;

    public HttpPoster(String url) {
        this.url = url;
    }

    public void post(Map<String, String> params, HttpCallback callback) {
        send(params, callback);
    }

    public void postObjects(Map<String, Object> params, HttpCallback callback) {
        send(params, callback);
    }

    private void send(Map<String, ?> params, final HttpCallback callback) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, ?> e : params.entrySet()) {
            form.add(e.getKey(), String.valueOf(e.getValue()));
        }
        CLIENT.newCall(new Request.Builder().url(url).post(form.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body() != null ? response.body().string() : "";
                if (response.isSuccessful()) {
                    callback.onSuccess(body);
                } else {
                    callback.onFailure(response.code() + " " + body);
                }
            }
        });
    }
}
