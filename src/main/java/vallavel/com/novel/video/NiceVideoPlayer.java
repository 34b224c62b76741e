package vallavel.com.novel.video;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The novel's video view: one MediaPlayer, freed by release().
 */
public class NiceVideoPlayer extends FrameLayout {
    public MediaPlayer mediaPlayer;

    public NiceVideoPlayer(Context context) {
        this(context, null);
    }

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        removeAllViews();
    }
}
