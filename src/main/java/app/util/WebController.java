/*
 * Abstraction over an embedded web view for the game activity (setup, lifecycle, script calls and
 * page loads), with FirstPacketLoader calling loadUrl() to start or resume a page.
 */
package app.util;

import android.view.View;

import androidx.annotation.NonNull;

import com.cmcm.cmgame.activity.BaseH5GameActivity;

public interface WebController {
    void setup(BaseH5GameActivity mActivity);
    /**
     * 执行 JS 方法
     *
     * @param jsMethod 需要调起的JS方法
     */
    void callJs(@NonNull String jsMethod);
    boolean isAvailable();
    void destroy();
    void pause();
    void resume();
    void onStop();
    void resumeTimers();
    View getWebView();
    void loadUrl(String url);
    void reload();
    void setVisibility(int visibility);

}
