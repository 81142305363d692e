// Stand-in for the GroMore ad SDK (com.bytedance.msdk): the reward of a played rewarded video and its custom data.
package com.bytedance.msdk.api.reward;

import java.util.Map;

public class RewardItem {
    private final Map<String, Object> mCustomData;

    public RewardItem(Map<String, Object> customData) {
        mCustomData = customData;
    }

    public Map<String, Object> getCustomData() {
        return mCustomData;
    }

    public boolean rewardVerify() {
        return true;
    }
}
