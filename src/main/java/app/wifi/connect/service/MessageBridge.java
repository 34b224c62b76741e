package app.wifi.connect.service;

import com.tencent.qqpimsecure.wificore.api.proxy.service.IMessageService;

/** The message service handed to the core. */
public class MessageBridge implements IMessageService {
    public final IMessageService service;

    public MessageBridge(IMessageService service) {
        this.service = service;
    }

    @Override
    public void regInternalMsg(int type, IInternalMessageReceiver receiver) {
        service.regInternalMsg(type, receiver);
    }

    @Override
    public void regInternalMsg(int type, int priority, IInternalMessageReceiver receiver) {
        service.regInternalMsg(type, priority, receiver);
    }

    @Override
    public void unregInternalMsg(IInternalMessageReceiver receiver) {
        service.unregInternalMsg(receiver);
    }
}
