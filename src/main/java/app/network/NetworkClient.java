/*
 * Lazily created singleton that builds a Retrofit client for WuliApi. It combines an OkHttp client
 * with body-level logging and a 15-second connect timeout, Gson conversion, RxJava 2 Observables
 * and a base URL read from a string resource. getInstance uses double-checked locking on the
 * volatile instance field, so the constructor runs once and all callers share one api proxy.
 */
package app.network;

import java.util.concurrent.TimeUnit;

import com.elrodex.freewifi.R;
import com.elrodex.freewifi.base.BaseApp;

import retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class NetworkClient {

    public static volatile NetworkClient instance;
    public WuliApi api;

    public NetworkClient() {
        HttpLoggingInterceptor log = new HttpLoggingInterceptor();
        // BODY level logs full request and response bodies along with their headers.
        log.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(log)
                .connectTimeout(15, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(BaseApp.strOfRes(R.string.feeds_api_url))
                .build();
        api = retrofit.create(WuliApi.class);
    }

    public WuliApi getApi() {
        return api;
    }

    public static NetworkClient getInstance() {
        if (instance == null) {
            synchronized (Object.class) {
                if (instance == null) {
                    instance = new NetworkClient();
                }
            }
        }
        return instance;
    }

}
