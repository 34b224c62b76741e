/*
 * Forwards push ids to the ConchApi singleton, either as a list with a callback or as a single id
 * on its own.
 */
package app.conch.push;

import bridge.ConchApi;

import java.util.List;

public class ConchPushSender {

    public void sendPushIds(List<Integer> ids, PushCallback pushCallback) {
        ConchApi.getInstance().sendPushIds(ids, pushCallback);
    }

    public void sendPushId(int id) {
        ConchApi.getInstance().sendPushId(id);
    }
}
