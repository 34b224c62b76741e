/* Stand-in for the TT (Pangle) ad SDK com.bytedance.sdk.openadsdk, which no registry serves: plain placeholder ads. */
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();
    }
}
