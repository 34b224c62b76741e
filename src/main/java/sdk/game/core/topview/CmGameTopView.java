package sdk.game.core.topview;

import android.view.MotionEvent;
import android.view.View;

/**
 * A view the host app lays over the game (e.g. a reward timer), with the touch hook it wants to
 * see the game's touches through.
 */
public class CmGameTopView {
    public final View view;
    public TouchCallback touchCallback;
    public boolean shown;

    public CmGameTopView(View view, TouchCallback touchCallback) {
        this.view = view;
        this.touchCallback = touchCallback;
    }

    public View getView() {
        return view;
    }

    public TouchCallback getTouchCallback() {
        return touchCallback;
    }

    public void show() {
        shown = true;
    }

    public interface TouchCallback {
        void onTouch(MotionEvent event);
    }
}
