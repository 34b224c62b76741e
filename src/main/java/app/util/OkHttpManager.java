/*
 * Keeps one lazily built OkHttpClient per client type in a process-wide singleton. The default
 * client carries a disk cache and a connect timeout. Every other type is derived from it through
 * newBuilder, so they share its cache and configuration, and the resource type adds long timeouts.
 */
package app.util;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public class OkHttpManager {

    public SparseArray<OkHttpClient> clients = new SparseArray<>(4);

    public OkHttpManager() {

    }

    public static OkHttpManager getInstance() {
        return ClientHolder.getSingleton();
    }

    /**
     * The holder class loads on the first getInstance call, so the singleton is created lazily
     * without explicit locking.
     */
    public static class ClientHolder {
        public static final OkHttpManager INSTANCE = new OkHttpManager();

        public static OkHttpManager getSingleton() {
            return INSTANCE;
        }
    }

    @NonNull
    public synchronized OkHttpClient getDefaultClient() {
        if (clients.get(CLIENT_DEFAULT) == null) {
            createClient(CLIENT_DEFAULT, null);
        }
        return clients.get(CLIENT_DEFAULT);
    }

    public final void createClient(int clientType, ClientConfigurer configurer) {
        final OkHttpClient client;
        if (clientType == CLIENT_DEFAULT) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .cache(new Cache(ContextUtils.getContext().getCacheDir(), 3 * 1024 * 1024))
                    .connectTimeout(10, TimeUnit.SECONDS);
            client = applyConfig(builder, configurer);
        } else if (clientType == CLIENT_RESOURCE) {
            OkHttpClient.Builder builder = getDefaultClient().newBuilder()
                    .connectTimeout(100, TimeUnit.SECONDS)
                    .writeTimeout(5, TimeUnit.MINUTES)
                    .readTimeout(5, TimeUnit.MINUTES);
            client = applyConfig(builder, configurer);
        } else {
            OkHttpClient.Builder builder = getDefaultClient().newBuilder();
            client = applyConfig(builder, configurer);
        }

        // Replaces any client already stored for this type; createClient itself is not
        // synchronized.
        clients.put(clientType, client);
    }

    public final OkHttpClient applyConfig(OkHttpClient.Builder builder, ClientConfigurer configurer) {
        if (configurer != null) {
            configurer.configure(builder);
        }
        return builder.build();
    }

    public static final int CLIENT_DEFAULT = 0;
    public static final int CLIENT_RESOURCE = 3;

    /**
     * Configure the specific Configuration of a NetworkClient.
     */
    public interface ClientConfigurer {
        void configure(OkHttpClient.Builder builder);
    }
}
