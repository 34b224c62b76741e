package com.tencent.qqpimsecure.wificore.api.wifilist;

public interface IScanFinishCallback {
    void onScanFinish(boolean success);
}
