package app.api.sdk.service.push;

import sdk.protocol.codec.struct.PushMessage;

/**
 * The network service: a command with its request struct goes to the server and its answer comes
 * back decoded into the response struct; pushes of a command come to the listener registered for it.
 */
public interface ArticleService {

    /** The id the server gave this device. */
    String getVersion();

    void sendPush(int cmd, PushMessage request, PushMessage response, int flags, ArticleListener listener);

    void sendPush(int cmd, PushMessage request, PushMessage response, int flags, ArticleListener listener, long timeout);

    void recvPush(int cmd, PushMessage pushProto, int flags, NetworkPushListener listener);

    void unregisterPush(int cmd, int flags);

    void updateStatus(int id, int status);
}
