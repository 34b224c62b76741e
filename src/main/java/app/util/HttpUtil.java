/*
 * Sends HTTP requests through OkHttp in blocking and callback forms. Query maps are joined onto
 * the URL by buildUrl, signed requests take their headers from buildHeaders, and the Sync methods
 * parse the response body with Gson into the caller's class. The async methods and
 * getSyncWithHeaders share the client held by OkHttpManager, while postJson and postJsonSync build
 * a new client on every call. The Sync methods throw on an empty URL or a non-2xx code and rethrow
 * IO errors unchecked.
 */
package app.util;

import android.text.TextUtils;

import app.net.JsonRequestBuilder;
import com.gm.commonlib.gpvm;
import com.google.gson.Gson;

import log.LogHelper;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HttpUtil {
   public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
   public static final MediaType OCTET_STREAM_TYPE = MediaType.parse("application/octet-stream");

   /**
    * Without a JSON body no POST method is set, so OkHttp sends a GET. The status code is not
    * checked, and a missing body returns an empty string.
    */
   public static String postJson(String url, Map<String, Object> map, String jsonBody) throws IOException {
      if (map != null) {
         url = buildUrl(map, url);
      }
      OkHttpClient okHttpClient = new OkHttpClient();
      LogHelper.debug("gamesdk_HttpUtil", "post: url=" + url + " json=" + jsonBody);
      Request.Builder builder = new Request.Builder();
      if (!TextUtils.isEmpty(jsonBody)) {
         builder.post(RequestBody.create(JSON_MEDIA_TYPE, jsonBody));
      }
      Response response = okHttpClient.newCall(builder.url(url).build()).execute();
      return response.body() != null ? response.body().string() : "";
   }

   public static String currentTimestamp() {
      // Whole seconds since the epoch, truncated: 12345678 ms gives "12345".
      return Long.toString(System.currentTimeMillis() / 1000);
   }

   /**
    * Returns null when the response body is missing or empty; a non-2xx status throws
    * RuntimeException carrying the code.
    */
   public static <T> T postJsonSync(String url, Headers headers, Map<String, Object> map, String jsonBody, Class<T> clazz) {
      try {
         if (TextUtils.isEmpty(url)) {
            throw new RuntimeException("postSync Url can not be null.");
         } else {
            if (map != null) {
               url = buildUrl(map, url);
            }
            OkHttpClient okHttpClient = new OkHttpClient();
            LogHelper.debug("gamesdk_HttpUtil", "post: url=" + url + " json=" + jsonBody);
            Request.Builder builder = new Request.Builder();
            if (headers != null) {
               // Replaces the builder's header set with these headers; the JSON content type
               // travels with the request body instead.
               builder.headers(headers);
            }
            if (!TextUtils.isEmpty(jsonBody)) {
               builder.post(RequestBody.create(JSON_MEDIA_TYPE, jsonBody));
            }
            Response response = okHttpClient.newCall(builder.url(url).build()).execute();
            if (!response.isSuccessful()) {
               throw new RuntimeException("Request post failed. Http code = " + response.code());
            }
            ResponseBody body = response.body();
            if (body != null) {
               String responseb = body.string();
               LogHelper.debug("gamesdk_HttpUtil", "postSync code:" + response.code() + "  url: " + url + " responseBody: " + responseb);
               if (TextUtils.isEmpty(responseb)) {
                  return null;
               }
               return new Gson().fromJson(responseb, clazz);
            }
            return null;
         }
      } catch (IOException e) {
         // The IOException leaves this method unwrapped even though the signature declares none,
         // so callers catching only RuntimeException will miss it.
         throw sneakyThrow(e);
      }
   }

   public static boolean postAsync(String url, RequestBody body, HttpCallback callback) {
      return postAsyncWithHeaders(url, null, body, callback);
   }

   /**
    * Returns false only for an empty URL, before any request is made; true means the call was
    * queued, not that it succeeded. Callbacks run on OkHttp's dispatcher thread.
    */
   public static boolean postAsyncWithHeaders(String url, Headers headers, RequestBody body, HttpCallback callback) {
      if (TextUtils.isEmpty(url)) {
         return false;
      }
      Request.Builder builder = (new Request.Builder()).url(url).post(body);
      if (headers != null) {
         builder.headers(headers);
      }
      Request request = builder.build();
      OkHttpManager.getInstance().getDefaultClient().newCall(request).enqueue(new Callback() {
         @Override
         public void onFailure(Call call, IOException e) {
            if (callback != null) {
               callback.onError(e);
            }
         }

         @Override
         public void onResponse(Call call, Response response) throws IOException {
            if (!response.isSuccessful()) {
               if (callback != null) {
                  callback.onError(new IOException(response.message()));
               }
               LogHelper.error("gamesdk_HttpUtil", "failure " + response.message());
            } else if (callback != null) {
               ResponseBody body = response.body();
               if (body != null) {
                  callback.onSuccess(body.string());
               }
            }
         }
      });
      return true;
   }

   public static boolean postStringAsync(String url, String data, HttpCallback callback) {
      // The raw string serves as both the octet-stream body and the input to buildHeaders, so the
      // signing headers are computed over the same string that is sent.
      RequestBody requestBody = RequestBody.create(OCTET_STREAM_TYPE, data);
      return postAsyncWithHeaders(url, buildHeaders(data), requestBody, callback);
   }

   public static void getAsync(String url, final Map<String, Object> params, final HttpCallback callback) {
      if (TextUtils.isEmpty(url)) {
         return;
      }
      if (params != null) {
         url = buildUrl(params, url);
      }
      LogHelper.debug("gamesdk_HttpUtil", "get: " + url);
      // Unlike postAsyncWithHeaders, a successful response without a body is reported through
      // onError.
      OkHttpManager.getInstance().getDefaultClient().newCall((new Request.Builder()).url(url).get().header("Content-Type", "application/json").build()).enqueue(new Callback() {
         @Override
         public void onFailure(Call call, IOException e) {
            if (callback != null) {
               callback.onError(e);
            }
         }

         @Override
         public void onResponse(Call call, Response response) throws IOException {
            if (!response.isSuccessful()) {
               if (callback != null) {
                  callback.onError(new IOException(response.message()));
               }
            } else if (callback != null) {
               ResponseBody body = response.body();
               if (body != null) {
                  callback.onSuccess(body.string());
               } else {
                  callback.onError(new RuntimeException("ResponseBody was null."));
               }
            }
         }
      });
   }

   public static <T> T getSync(String url, Map<String, Object> map, Class<T> clazz) {
      // The signing headers are computed over the common JSON from buildCommonJson, since a GET
      // carries no body of its own.
      return getSyncWithHeaders(url, buildHeaders(buildCommonJson()), map, clazz);
   }

   public static <T> T getSyncWithHeaders(String url, Headers headers, Map<String, Object> map, Class<T> clazz) {
      try {
         if (TextUtils.isEmpty(url)) {
            throw new RuntimeException("Url can not be null.");
         } else {
            if (map != null) {
               url = buildUrl(map, url);
            }
            LogHelper.debug("gamesdk_HttpUtil", "get: " + url);
            OkHttpClient okHttpClient = OkHttpManager.getInstance().getDefaultClient();
            Request.Builder builder = (new Request.Builder()).url(url).get();
            if (headers != null) {
               // Supplied headers replace the default Content-Type header; without them, only that
               // JSON content type is sent.
               builder.headers(headers);
            } else {
               builder.header("Content-Type", "application/json");
            }
            Response response = okHttpClient.newCall(builder.build()).execute();
            if (!response.isSuccessful()) {
               throw new RuntimeException("Request failed. Http code = " + response.code());
            }
            ResponseBody body = response.body();
            if (body != null) {
               String responseb = body.string();
               LogHelper.debug("gamesdk_HttpUtil", "code:" + response.code() + "  url:" + url);
               // The full response body is logged only when DebugConfig.isDebug() is true; the URL
               // and code are always logged.
               if (DebugConfig.isDebug()) {
                  LogHelper.debug("gamesdk_HttpUtil", "responseBody: " + responseb);
               }
               if (TextUtils.isEmpty(responseb)) {
                  return null;
               }
               return new Gson().fromJson(responseb, clazz);
            }
            return null;
         }
      } catch (IOException e) {
         throw sneakyThrow(e);
      }
   }

   /**
    * 获取完整的url
    */
   public static String buildUrl(Map<String, Object> paramsMap, String basePathUrl) {
      // An empty map or an empty base URL returns the base unchanged. Values are appended as
      // String.valueOf text with no URL encoding, in the map's iteration order: {"a"=1, "b"="x"}
      // on "/p" gives "/p?a=1&b=x".
      if (paramsMap == null || paramsMap.isEmpty() || TextUtils.isEmpty(basePathUrl)) {
         return basePathUrl;
      }
      StringBuilder tempParams = new StringBuilder();
      tempParams.append(basePathUrl);
      tempParams.append("?");
      for (Iterator<Map.Entry<String, Object>> it = paramsMap.entrySet().iterator(); it.hasNext(); ) {
         Map.Entry<String, Object> entry = it.next();
         Object value = entry.getValue();
         tempParams.append(entry.getKey());
         tempParams.append("=");
         tempParams.append(value);
         if (it.hasNext()) {
            tempParams.append("&");
         }
      }
      return tempParams.toString();
   }

   public static String buildCommonJson() {
      // Wraps the body from JsonRequestBuilder under a "common" key, giving {"common":{...}}.
      return "{\"common\":" + new JsonRequestBuilder().buildJsonBody() + "}";
   }

   /**
    * The body must be non-null, since its length is read. The first header value comes from a
    * native routine given the body and its length. The other headers carry the app ID, user ID,
    * Android ID, platform, current timestamp in seconds and the JSON content type.
    */
   public static Headers buildHeaders(String body) {
      Headers.Builder builder = new Headers.Builder();
      String md5Value = gpvm.stringFromJNI(body, body.length());
      String keyStr = "YOUR_ACCESS_KEY";
      String access = ContextUtils.getAppId() + ":" + keyStr;
      builder.add("X-Md5-Secret", md5Value);
      builder.add("X-Access-Key", access);
      builder.add("X-Ts", currentTimestamp());
      builder.add("X-Cf-Appid", ContextUtils.getAppId());
      builder.add("X-Cf-Uid", Long.toString(ContextUtils.getUid()));
      builder.add("X-Cf-Device-Id", DeviceInfo.getAndroidId(ContextUtils.getContext()));
      builder.add("X-Cf-Platform", "android");
      builder.add("Content-Type", "application/json");
      return builder.build();
   }

   // 将受检异常原样抛出，不做包装
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   /**
    * Receives the response body text or the failure from the async methods. Both run on an OkHttp
    * background thread, so any UI work must be posted to the main thread.
    */
   public interface HttpCallback {
      void onSuccess(String str);

      void onError(Throwable th);
   }
}
