/*
 * Tracks which Playable is current and gates play requests with a lock. pause sets the lock and
 * drops the current player if it is playing. resetLater clears the lock on the main thread 200 ms
 * later, and requestPlay does nothing while locked. A target becomes current only when there is
 * none or the current one is not playing, while replace swaps without checking the lock.
 */
package g.r.a.g.feed.player;

import android.os.Handler;
import android.os.Looper;

/**
 * 视屏播放 控制器
 */
public class PlayerController implements PlayerControl {
    public Playable current;
    public boolean locked;
    public Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void requestPlay(Playable target) {
        if (locked) {
            return;
        }
        if (current == null) {
            target.isStopped();
            current = target;
            return;
        }

        if (current.isPlaying()) {
            return;
        }
        target.isStopped();
        current = target;
    }

    @Override
    public void replace(Playable target) {
        if (current != null) {
            current.isPrepared();
        }
        current = target;
        current.isStopped();
    }

    @Override
    public void pause() {
        locked = true;
        release();
    }

    @Override
    public void resetLater() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                locked = false;
            }
        }, 200L);
    }

    @Override
    public void release() {
        if (current == null) {
            return;
        }
        if (!current.isPlaying()) {
            return;
        }
        current.isPrepared();
        current = null;
    }
}
