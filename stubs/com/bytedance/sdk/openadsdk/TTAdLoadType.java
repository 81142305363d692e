// Stand-in for the Pangolin ad SDK (com.bytedance.sdk.openadsdk): how a request loads; every load here is live.
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    LOAD
}
