// Stand-in for the GroMore ad SDK (com.bytedance.msdk): video events of a native ad.
package com.bytedance.msdk.api.v2.ad.nativeAd;

public interface GMVideoListener {
    void onVideoStart();
}
