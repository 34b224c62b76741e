/*
 * Creates the playback view, using the player factory from the service context when one is
 * registered and a QVideoView otherwise.
 */
package app.feeds.video.view;

import android.content.Context;

import com.tencent.ep.feeds.api.player.AbsVideoView;
import com.tencent.ep.feeds.video.player.view.QVideoView;

import g.r.a.g.context.ServiceContext;
import feeds.ui.player.PlayerFactory;

public class VideoViewFactory {

    public static AbsVideoView create(Context context) {
        PlayerFactory playerFactory = ServiceContext.getInstance().getTrackerManager();
        if (playerFactory != null) {
            return playerFactory.createVideoView(context);
        }
        return new QVideoView(context);
    }
}
