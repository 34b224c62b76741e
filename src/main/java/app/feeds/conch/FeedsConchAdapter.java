/*
 * Subscribes to three push ids through the PushManager from ServiceLocator and turns each incoming
 * message into a boolean flag in FeedsPrefs. registerConchPushes hands the id list and a listener
 * to sendPushIds, and the listener routes every message through handlePush to doConchRecvPush.
 * doConchRecvPush reads the first tag as an integer and picks the flag by the header id.
 * unregisterConchPushes passes the same ids to sendPushId one at a time.
 */
package app.feeds.conch;

import app.zenderen.AppLog;
import app.module.core.service.api.ServiceLocator;
import sdk.core.feeds.service.registry.api.push.PushManager;
import sdk.core.feeds.service.registry.api.push.PushMessage;

import java.util.ArrayList;
import java.util.List;

public class FeedsConchAdapter {

    public static void unregisterConchPushes() {
        for (int pushId : getConchPushIds()) {
            ServiceLocator.get(PushManager.class).sendPushId(pushId);
        }
    }

    public static void registerConchPushes() {
        PushManager pushManager = ServiceLocator.get(PushManager.class);
        pushManager.sendPushIds(getConchPushIds(), new PushManager.PushListener() {
            @Override
            public void onPushMessage(PushMessage pushMessage) {
                handlePush(pushMessage);
            }
        });
    }

    public static List<Integer> getConchPushIds() {
        List<Integer> arrayList = new ArrayList<Integer>();
        arrayList.add(Integer.valueOf(2129));
        arrayList.add(Integer.valueOf(2128));
        arrayList.add(Integer.valueOf(2131));
        return arrayList;
    }

    public static void handlePush(PushMessage pushMessage) {
        doConchRecvPush(pushMessage);
    }

    public static void doConchRecvPush(PushMessage pushMessage) {
        // A null message or header is dropped without logging; only a null or empty tag list is
        // logged below.
        if (pushMessage != null && pushMessage.header != null) {
            long pushId = pushMessage.header.id;
            ArrayList<String> arrayList = pushMessage.tags;
            if (arrayList != null && arrayList.size() > 0) {
                try {
                    if (pushId == 2129) {
                        // Any positive value turns the flag on and zero or a negative value turns
                        // it off, so tag "3" gives true and "0" or "-1" gives false. A non-numeric
                        // tag throws and is dropped by the catch.
                        FeedsPrefs.setSpaGuideShown(Integer.parseInt(arrayList.get(0)) <= 0 ? false : true);
                        return;
                    } else if (pushId == 2128) {
                        FeedsPrefs.setWifiAutoDownload(Integer.parseInt(arrayList.get(0)) <= 0 ? false : true);
                        return;
                    } else if (pushId != 2131) {
                        return;
                    }
                } catch (Exception e) {
                    // unparsable values are ignored silently
                    return;
                }
                //下载数统计 开关
                try {
                    int parseInt = Integer.parseInt(arrayList.get(0));
                    // A negative value leaves the stored setting unchanged, and only exactly 1
                    // enables it, so "2" disables.
                    if (parseInt >= 0) {
                        FeedsPrefs.setDownloadCountEnabled(parseInt == 1 ? true : false);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            } else {
                AppLog.e("FeedsConchAdapter", "doConchRecvPush, param:" + arrayList);
            }
        }
    }
}
