/*
 * Holds the newest GMRewardAd so that the caller can fetch it with getGMRewardAd and show it once
 * mCallback reports the load. The activity passed to the constructor is not kept, and orientation
 * is only written to the log, since the ad is built from the code id alone. The load print methods
 * read mGMRewardAd without a null check, so they need a prior load; destroy is safe to call before
 * one.
 */
package com.solvotix.bwyangcun.sdk.ad.groMore.manager;

import android.app.Activity;
import android.util.Log;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;

/**
 * Loads a GroMore rewarded video for a code id; each load makes a new ad, kept for showing.
 */
public class AdRewardManager {
    private static final String TAG = "AdRewardManager";
    private final GMRewardedAdLoadCallback mCallback;
    private GMRewardAd mGMRewardAd;
    private String mAdUnitId;

    public AdRewardManager(Activity activity, GMRewardedAdLoadCallback callback) {
        mCallback = callback;
    }

    public GMRewardAd getGMRewardAd() {
        return mGMRewardAd;
    }

    public void loadAdWithCallback(String adUnitId, int orientation) {
        Log.d(TAG, "load reward ad " + adUnitId + ", orientation " + orientation);
        mAdUnitId = adUnitId;
        // Each call replaces the kept ad, so getGMRewardAd returns the one from the most recent
        // load.
        mGMRewardAd = new GMRewardAd(adUnitId);
        mGMRewardAd.loadAd(mCallback);
    }

    public void printLoadAdInfo() {
        Log.d(TAG, "reward ad " + mAdUnitId + " loaded, ready " + mGMRewardAd.isReady());
    }

    public void printLoadFailAdnInfo() {
        AdError error = mGMRewardAd.getAdError();
        if (error != null) {
            Log.d(TAG, "reward ad " + mAdUnitId + " load failed: " + error.code + ", " + error.message);
        }
    }

    public void printShowAdInfo() {
        Log.d(TAG, "reward ad " + mAdUnitId + " shown, ready " + mGMRewardAd.isReady());
    }

    public void destroy() {
        if (mGMRewardAd != null) {
            mGMRewardAd.destroy();
        }
    }
}
