package feeds.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.tencent.ep.feeds.api.player.AbsVideoView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import app.download.VideoViewFactory;
import feed.ad.card.FeedCards;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The host's player view (TVKVideoView over the video SDK) as the video page drives it. */
@RunWith(RobolectricTestRunner.class)
public class TVKVideoViewTest {
    static final String URL = "http://127.0.0.1/video/201/0.mp4";
    final List<ShadowMediaPlayer> players = new ArrayList<>();
    AbsVideoView view;

    @Before
    public void setUp() {
        FeedCards.init(new VideoViewFactory(), null, null);
        // each video takes a second to get ready
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(95000, 1000));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        view = new VideoViewFactory().createVideoView(page);
        page.setContentView(view);
    }

    @After
    public void tearDown() {
        ShadowMediaPlayer.resetStaticState();
    }

    static void wait(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void aVideoSwipedAwayBeforeItIsReadyStaysStillAndPlaysWhenBack() {
        view.setSourceUrl(URL);
        view.release();
        wait(100);
        view.destroy();
        wait(1500);
        assertFalse(view.isPlaying());
        assertEquals(ShadowMediaPlayer.State.PREPARED, players.get(0).getState());

        view.setSourceUrl(URL);
        view.release();
        wait(100);
        assertFalse(view.isPlaying());
        assertEquals(View.VISIBLE, ((TVKVideoView) view).loadingView.getVisibility());
        wait(1500);
        assertTrue(view.isPlaying());
        assertEquals(View.GONE, ((TVKVideoView) view).previewImage.getVisibility());
    }

    @Test
    public void aVideoThePlayerCannotOpenShowsItsPreviewAgain() {
        // the SDK can't resolve a bare video id here: it answers an error
        view.setSourceVid("vid_201_0");
        view.release();
        wait(100);
        assertFalse(view.isPlaying());
        assertEquals(View.VISIBLE, view.playButton.getVisibility());
        assertEquals(View.GONE, view.loadingView.getVisibility());
        assertEquals(1, ((TVKVideoView) view).playState);
    }
}
