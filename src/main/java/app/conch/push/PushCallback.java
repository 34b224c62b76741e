/*
 * Base for push callbacks: resultCode starts at 0, and onPushInfo is an empty hook that subclasses
 * may override.
 */
package app.conch.push;

import com.tencent.ep.conch.api.IConchService;

import java.util.ArrayList;

public abstract class PushCallback {

    public int resultCode = 0;

    public void onPushInfo(int ver, IConchService.ConchPushInfo detail, ArrayList<String> pushIds) {
    }
}
