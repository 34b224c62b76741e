package reporter;

import android.content.ContentValues;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Sends the game SDK's named stat events as one JSON array POST to the stats address that the
 * setting statsUrl gives. Events wait in a queue until an immediate one comes, 20 are waiting, or
 * the address is set; a failed send puts them back.
 */
public class StatReporter {
    /** Where the events go; unset, they stay queued. */
    public static volatile String statsUrl;

    private static final int BATCH = 20;
    private static final int MAX_PENDING = 500;
    private static final List<JSONObject> pending = new ArrayList<>();
    private static volatile boolean enabled;
    private static OkHttpClient client;

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    public static void report(String name, ContentValues values, boolean immediate) {
        JSONObject event = new JSONObject();
        try {
            event.put("name", name);
            if (values != null) {
                for (String key : values.keySet()) {
                    event.put(key, values.getAsString(key));
                }
            }
        } catch (Exception e) {
            return;
        }
        enqueue(event, immediate);
    }

    public static void reportData(String name, String data, boolean immediate) {
        JSONObject event = new JSONObject();
        try {
            event.put("name", name);
            event.put("data", data);
        } catch (Exception e) {
            return;
        }
        enqueue(event, immediate);
    }

    private static void enqueue(JSONObject event, boolean immediate) {
        if (!enabled) {
            return;
        }
        boolean send;
        synchronized (pending) {
            if (pending.size() >= MAX_PENDING) {
                pending.remove(0);
            }
            pending.add(event);
            send = immediate || pending.size() >= BATCH;
        }
        if (send) {
            flush();
        }
    }

    public static void flush() {
        String url = statsUrl;
        if (url == null) {
            return;
        }
        final List<JSONObject> batch;
        synchronized (pending) {
            if (pending.isEmpty()) {
                return;
            }
            batch = new ArrayList<>(pending);
            pending.clear();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new JSONArray(batch).toString());
        client().newCall(new Request.Builder().url(url).post(body).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                requeue(batch);
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful()) {
                    requeue(batch);
                }
                response.close();
            }
        });
    }

    private static void requeue(List<JSONObject> batch) {
        synchronized (pending) {
            pending.addAll(0, batch);
            while (pending.size() > MAX_PENDING) {
                pending.remove(pending.size() - 1);
            }
        }
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }
}
