/*
 * Creates the video view used to play feed videos in the given context.
 */
package feeds.ui.player;

import android.content.Context;

import com.tencent.ep.feeds.api.player.AbsVideoView;

/**
 * 播放器提供
 */
public interface PlayerFactory {
    AbsVideoView createVideoView(Context context);
}
