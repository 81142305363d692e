/*
 * Wraps one GMUnifiedNativeAd at a time: each loadAdWithCallback builds a new loader in place of
 * the last and records the code id that the print methods log. printLoadAdInfo,
 * printLoadFailAdnInfo and destroy all act on the loader of the latest load. The two load print
 * methods read the field without a null check, so they need a prior load or they throw a
 * NullPointerException; destroy checks for null and does nothing before the first load.
 */
package com.solvotix.bwyangcun.sdk.ad.groMore.manager;

import android.app.Activity;
import android.util.Log;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;

/**
 * Loads GroMore feed ads for a code id; each load uses a new loader and answers the callback given
 * at construction.
 */
public class AdFeedManager {
    private static final String TAG = "AdFeedManager";
    private final Activity mActivity;
    private final GMNativeAdLoadCallback mCallback;
    private GMUnifiedNativeAd mGMUnifiedNativeAd;
    private String mAdUnitId;

    public AdFeedManager(Activity activity, GMNativeAdLoadCallback callback) {
        mActivity = activity;
        mCallback = callback;
    }

    public void loadAdWithCallback(String adUnitId, int adCount, int adStyleType) {
        mAdUnitId = adUnitId;
        // The new loader replaces the field, so later prints and destroy refer to this load only.
        mGMUnifiedNativeAd = new GMUnifiedNativeAd(mActivity, adUnitId);
        mGMUnifiedNativeAd.loadAd(adCount, adStyleType, mCallback);
    }

    public void printLoadAdInfo() {
        // Logs the code id and how many ads the latest loader holds.
        Log.d(TAG, "feed ad " + mAdUnitId + " loaded " + mGMUnifiedNativeAd.getAds().size() + " ads");
    }

    public void printLoadFailAdnInfo() {
        // getAdError may return null, in which case nothing is logged.
        AdError error = mGMUnifiedNativeAd.getAdError();
        if (error != null) {
            Log.d(TAG, "feed ad " + mAdUnitId + " load failed: " + error.code + ", " + error.message);
        }
    }

    public void printShowAdInfo(GMNativeAd ad) {
        Log.d(TAG, "feed ad adn " + ad.getAdNetworkPlatformId() + ", express " + ad.isExpressAd() + ", ready " + ad.isReady());
    }

    public void destroy() {
        if (mGMUnifiedNativeAd != null) {
            mGMUnifiedNativeAd.destroy();
        }
    }
}
