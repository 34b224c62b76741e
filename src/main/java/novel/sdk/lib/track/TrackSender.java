package novel.sdk.lib.track;

import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import vallavel.com.novel.bean.WyAdBean;

/**
 * Sends an ad's tracking URLs (impression, click, deep-link) once each.
 */
public class TrackSender {
    private static final OkHttpClient client = new OkHttpClient();

    public static void send(List<String> urls, WyAdBean bean) {
        if (urls == null) {
            return;
        }
        for (String url : urls) {
            if (TextUtils.isEmpty(url)) {
                continue;
            }
            client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.w("TrackSender", "track failed: " + call.request().url());
                }

                @Override
                public void onResponse(Call call, Response response) {
                    response.close();
                }
            });
        }
    }
}
