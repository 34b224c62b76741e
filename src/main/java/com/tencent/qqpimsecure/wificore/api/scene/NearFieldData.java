package com.tencent.qqpimsecure.wificore.api.scene;

/** What is known of the place around an access point (a shop it stands in). */
public class NearFieldData {
    public boolean mIsInShop;
    public String mShopName;

    public boolean isEmpty() {
        return mShopName == null && !mIsInShop;
    }
}
