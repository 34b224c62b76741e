package vallavel.com.novel.manager;

import android.content.Context;

import com.elrodex.freewifi.R;

/**
 * The novel reader's start: keeps the application context and the address of the novel site
 * (the setting R.string.novel_site_url).
 */
public class NovelSdk {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
        app.support.ReceiverRegistry.getInstance().registerReceivers(context);
    }

    public static Context getContext() {
        return context;
    }

    public static String getSiteUrl() {
        return context.getString(R.string.novel_site_url);
    }
}
