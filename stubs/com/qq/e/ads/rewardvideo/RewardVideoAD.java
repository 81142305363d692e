// Stand-in for the GDT ad SDK (com.qq.e): a reward video played as a blank placeholder over the activity to its end, then rewarded and closed.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;

import com.qq.e.comm.managers.GDTAdSdk;

import java.util.HashMap;

public class RewardVideoAD {
    private final Activity activity;
    private final String posID;
    private final RewardVideoADListener listener;

    public RewardVideoAD(Activity activity, String posID, RewardVideoADListener listener) {
        this.activity = activity;
        this.posID = posID;
        this.listener = listener;
    }

    public void loadAD() {
        GDTAdSdk.load(posID, listener::onError, () -> {
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public void showAD() {
        GDTAdSdk.cover(activity, 15000, () -> {
            listener.onVideoComplete();
            listener.onReward(new HashMap<String, Object>());
            listener.onADClose();
        });
        listener.onADShow();
        listener.onADExpose();
    }
}
