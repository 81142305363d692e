// Stand-in for the Pangolin ad SDK (com.bytedance.sdk.openadsdk): the SDK's manager, which makes the ad loader.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
