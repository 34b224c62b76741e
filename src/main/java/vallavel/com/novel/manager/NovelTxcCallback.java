package vallavel.com.novel.manager;

import android.util.Log;

/**
 * What the novel page asks of its host: a sign-in, and the news that the user is reading.
 * The host overrides what it handles and calls super.
 */
public class NovelTxcCallback {

    public void goLogin() {
        Log.i("NovelTxcCallback", "goLogin");
    }

    public void readingNovel() {
        Log.i("NovelTxcCallback", "readingNovel");
    }
}
