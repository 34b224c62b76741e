package com.tencent.qqpimsecure.wificore;

public final class R {
}
