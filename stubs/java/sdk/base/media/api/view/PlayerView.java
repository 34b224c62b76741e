// Stand-in for the outside video SDK's player view (sdk.base.media.api.view.PlayerView): the surface
// a VideoPlayer draws on; the feeds' TVKVideoView adds it as a View.
package sdk.base.media.api.view;

import android.view.SurfaceHolder;

public interface PlayerView {
    SurfaceHolder getHolder();
}
