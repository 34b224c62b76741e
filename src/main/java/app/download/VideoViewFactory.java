/*
 * Gives the feeds SDK a new TVKVideoView on each createVideoView call. AppServerStarter passes it
 * as the detail module.
 */
package app.download;

import android.content.Context;

import com.tencent.ep.feeds.api.player.AbsVideoView;

import feeds.video.TVKVideoView;

import feeds.ui.player.PlayerFactory;

public class VideoViewFactory implements PlayerFactory{

    @Override
    public AbsVideoView createVideoView(Context context) {
        return new TVKVideoView(context);
    }
}
