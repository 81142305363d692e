// Stand-in for the Pangolin ad SDK (com.bytedance.sdk.openadsdk): the dislike dialog's callback; only the viewer picks a reason.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
