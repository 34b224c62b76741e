/*
 * Posted on the Wi-Fi work handler five seconds after a local cache update leaves failures, it
 * keeps the recognizer and failed list and hands the retry to the thread pool through
 * PostUpdateCacheTask.
 */
package com.tencent.qqpimsecure.wificore.recognize.online;

import com.tencent.qqpimsecure.wificore.common.SyroVanContext;

import java.util.List;

class UpdateCacheTask implements Runnable {
    final WifiOnlineRecognizer outer;
    final List list;

    UpdateCacheTask(WifiOnlineRecognizer recognizer, List list) {
        this.outer = recognizer;
        this.list = list;
    }

    @Override
    public void run() {
        SyroVanContext.getInstance().getSyroVanBridge().getThreadPoolManager().addTask(new PostUpdateCacheTask(this), "processUpdateLocalCache");
    }
}
