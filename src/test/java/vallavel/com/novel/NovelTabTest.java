package vallavel.com.novel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.elrodex.freewifi.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import novel.site.NovelSiteServer;
import vallavel.com.novel.manager.NovelTxcCallback;

@RunWith(RobolectricTestRunner.class)
public class NovelTabTest {
    static int started;
    NovelSiteServer site;
    int reading;
    int logins;

    @Before
    public void setUp() throws Exception {
        site = new NovelSiteServer(RuntimeEnvironment.getApplication().getString(R.string.novel_site_url));
        // app.support.AdPolicy keeps its last time across tests while each test's clock starts
        // anew: each test starts later than the one before ended
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(10 * ++started));
    }

    @After
    public void tearDown() {
        site.stop();
    }

    static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** What the page's script does: window.novelBridge.postMessage(method, params, callback). */
    static void call(NovelAllFragment novel, String method, String params, String callback) {
        // the reader takes a moment between actions (page turns pass at most once a second)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
        novel.new NovelJsBridge().postMessage(method, params, callback);
        shadowOf(Looper.getMainLooper()).idle();
    }

    NovelAllFragment open() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        NovelAllFragment novel = NovelAllFragment.newInstance("device-1");
        novel.setNovelTxcCallback(new NovelTxcCallback() {
            @Override
            public void readingNovel() {
                reading++;
            }

            @Override
            public void goLogin() {
                logins++;
            }
        });
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, novel).commitNow();
        return novel;
    }

    @Test
    public void novelPageLoadsTheFirstChapterAndGoesBackInsideIt() throws Exception {
        NovelAllFragment novel = open();
        String start = shadowOf(novel.webView).getLastLoadedUrl();
        assertEquals(site.baseUrl + "?deviceId=device-1", start);
        // Robolectric's WebView loads nothing: the history entries a browser records are added here
        shadowOf(novel.webView).pushEntryToHistory(start);
        String page = fetch(start);
        assertTrue(page.contains("<h1>Chapter 1: The Signal</h1>"));
        assertFalse(novel.canGoBack());

        // the page reports its chapter, then the reader asks for the next one
        call(novel, "renderTextChapter", "{\"chapter\":1,\"title\":\"Chapter 1: The Signal\",\"next\":\"" + site.chapterUrl(2) + "\"}", "");
        assertEquals(1, novel.chapter);
        assertEquals(1, reading);
        call(novel, "startNextPage", "{\"url\":\"" + site.chapterUrl(2) + "\"}", "");
        assertEquals(site.chapterUrl(2), shadowOf(novel.webView).getLastLoadedUrl());
        shadowOf(novel.webView).pushEntryToHistory(site.chapterUrl(2));
        assertTrue(fetch(site.chapterUrl(2)).contains("Chapter 2: The Password"));

        assertTrue(novel.canGoBack());
        novel.goBack();
        assertEquals(start, novel.webView.getUrl());
        assertFalse(novel.canGoBack());
    }

    /** Toast.makeText as the platform has it: a null text is allowed (Robolectric's own fails on it). */
    @Implements(Toast.class)
    public static class PlatformToast extends ShadowToast {
        @Implementation
        protected static Toast makeText(Context context, CharSequence text, int duration) {
            return ShadowToast.makeText(context, text != null ? text : "", duration);
        }
    }

    @Test
    @Config(shadows = PlatformToast.class)
    public void bridgeCallsReachTheReader() throws Exception {
        NovelAllFragment novel = open();
        // scrolling to the chapter's end goes on with the next chapter the page named
        call(novel, "renderTextChapter", "{\"chapter\":2,\"title\":\"Chapter 2\",\"next\":\"" + site.chapterUrl(3) + "\"}", "");
        call(novel, "scrollViewDidEndDragging", "", "");
        assertEquals(site.chapterUrl(3), shadowOf(novel.webView).getLastLoadedUrl());
        // the last chapter names no next one: the end of it stays put
        call(novel, "renderTextChapter", "{\"chapter\":3,\"title\":\"Chapter 3\",\"next\":\"\"}", "");
        call(novel, "scrollViewDidEndDragging", "", "");
        assertEquals(site.chapterUrl(3), shadowOf(novel.webView).getLastLoadedUrl());

        call(novel, "getHDSDKInfo", "{}", "onHdInfo");
        assertEquals("onHdInfo({})", shadowOf(novel.webView).getLastEvaluatedJavascript());

        call(novel, "showToast", "{\"content\":\"Chapter saved\"}", "");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Chapter saved", ShadowToast.getTextOfLatestToast());

        call(novel, "showReadVideoAd", "{\"type\":2}", "");
        assertEquals(novel.getStartUrl(), shadowOf(novel.webView).getLastLoadedUrl());

        // an unknown chapter is not there
        assertEquals(404, ((java.net.HttpURLConnection) new URL(site.chapterUrl(9)).openConnection()).getResponseCode());
    }
}
