package ad.tt.game;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import app.stats.H5GameErrorReport;

/** The TT loader of the game ads: made by the SDK's manager; a failure is reported as a game error and gives null. */
public final class GameAdNative {
    private GameAdNative() {
    }

    public static TTAdNative create(Context context) {
        try {
            return TTAdSdk.getAdManager().createAdNative(context);
        } catch (Exception e) {
            e.printStackTrace();
            H5GameErrorReport.report("", 0, e.getMessage());
            return null;
        }
    }
}
