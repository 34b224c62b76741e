package app.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.ep.shark.server.SharkServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.conch.push.ConchPushSender;
import sdk.core.feeds.service.registry.api.push.PushManager;
import sdk.core.feeds.service.registry.api.push.PushMessage;

/**
 * A cloud config value in the server's data reaches a push listener: first by the pull on
 * registration, then by the push when the server's value changes; the server hears it was delivered.
 */
@RunWith(RobolectricTestRunner.class)
public class ConchPushAdapterTest {

    @Test
    public void cloudConfigValueReachesTheListener() throws Exception {
        SharkServer server = SharkServer.get();
        server.clearReceived();
        server.setConch(2128, "1");
        final LinkedBlockingQueue<PushMessage> got = new LinkedBlockingQueue<>();
        PushManager push = new ConchPushAdapter(new ConchPushSender());
        push.sendPushIds(new ArrayList<>(Collections.singletonList(2128)), new PushManager.PushListener() {
            @Override
            public void onPushMessage(PushMessage message) {
                got.add(message);
            }
        });

        PushMessage pulled = got.poll(5, TimeUnit.SECONDS);
        assertEquals(2128, pulled.command.version);
        assertEquals("1", pulled.tags.get(0));

        server.setConch(2128, "0");
        PushMessage pushed = got.poll(5, TimeUnit.SECONDS);
        assertEquals("0", pushed.tags.get(0));
        long end = System.currentTimeMillis() + 5000;
        while (server.conchResult(2128) == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertEquals(Integer.valueOf(1), server.conchResult(2128));
        assertTrue(server.received(SharkServer.CMD_CONCH_PULL) >= 1);
    }
}
