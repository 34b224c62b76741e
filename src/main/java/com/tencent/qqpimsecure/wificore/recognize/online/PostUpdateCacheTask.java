/*
 * On a pool thread, reapplies the failed cache entries held by its UpdateCacheTask as a final
 * pass, so they are never rescheduled again.
 */
package com.tencent.qqpimsecure.wificore.recognize.online;

class PostUpdateCacheTask implements Runnable {
    final UpdateCacheTask owner;

    PostUpdateCacheTask(UpdateCacheTask task) {
        this.owner = task;
    }

    @Override
    public void run() {
        WifiOnlineRecognizer.forwardLocalCacheUpdate(owner.outer, owner.list, true);
    }
}
