// Stand-in for the GroMore ad SDK (com.bytedance.msdk): a rewarded video for a code id; loads, caches, then plays to its end over a blank placeholder view.
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;

import java.util.HashMap;
import java.util.Map;

public class GMRewardAd {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final String mAdUnitId;
    private GMRewardedAdListener mListener;
    private AdError mAdError;
    private boolean mReady;

    public GMRewardAd(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void loadAd(GMRewardedAdLoadCallback callback) {
        mHandler.post(() -> {
            if (TextUtils.isEmpty(mAdUnitId)) {
                mAdError = new AdError(20001, "no fill");
                callback.onRewardVideoLoadFail(mAdError);
                return;
            }
            callback.onRewardVideoAdLoad();
            mHandler.post(() -> {
                mReady = true;
                callback.onRewardVideoCached();
            });
        });
    }

    public boolean isReady() {
        return mReady;
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        mListener = listener;
    }

    public void showRewardAd(Activity activity) {
        mReady = false;
        View video = new View(activity);
        video.setBackgroundColor(Color.BLACK);
        mHandler.post(() -> {
            activity.addContentView(video, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mListener.onRewardedAdShow();
        });
        // The video ends on the very next message, with the reward always granted on the client
        // and a fixed network name; the real SDK waits for the viewer, who may skip, and can
        // verify on its server.
        mHandler.post(() -> {
            mListener.onVideoComplete();
            // rewarded on the client: no server-side verify
            Map<String, Object> data = new HashMap<>();
            data.put("isGroMoreServerSideVerify", false);
            data.put("adnName", "pangle");
            mListener.onRewardVerify(new RewardItem(data));
            ((ViewGroup) video.getParent()).removeView(video);
            mListener.onRewardedAdClosed();
        });
    }

    public AdError getAdError() {
        return mAdError;
    }

    public void destroy() {
        mReady = false;
    }
}
