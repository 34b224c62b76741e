// Stand-in for the outside video SDK's factory (sdk.base.media.api.player.VideoFactory).
package sdk.base.media.api.player;

import android.content.Context;

import sdk.base.media.api.view.PlayerView;

public interface VideoFactory {
    PlayerView createVideoView(Context context);

    VideoPlayer createMediaPlayer(Context context, PlayerView view);
}
