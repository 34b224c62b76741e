package app.wifi.connect.service;

import com.tencent.qqpimsecure.wificore.api.proxy.service.IMessageService;
import com.tencent.qqpimsecure.wificore.internal.service.MessageServiceProvider;

/**
 * The message service handed to the core: the core's own dispatcher, reached on first use (it
 * registers its receivers on the context the core is given, so not before the core has one).
 */
public class MessageBridge implements IMessageService {

    @Override
    public void regInternalMsg(int type, IInternalMessageReceiver receiver) {
        MessageServiceProvider.get().regInternalMsg(type, receiver);
    }

    @Override
    public void regInternalMsg(int type, int priority, IInternalMessageReceiver receiver) {
        MessageServiceProvider.get().regInternalMsg(type, priority, receiver);
    }

    @Override
    public void unregInternalMsg(IInternalMessageReceiver receiver) {
        MessageServiceProvider.get().unregInternalMsg(receiver);
    }
}
