// Stand-in for the ep service-provider SDK's ClientConnectService (outside code): the bound
// service a client process connects to; it hands out a Binder whose process id tells the
// caller which process answered.
package com.tencent.ep.serviceprovider.core.service.client;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class ClientConnectService extends Service {

    public final Binder binder = new Binder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
