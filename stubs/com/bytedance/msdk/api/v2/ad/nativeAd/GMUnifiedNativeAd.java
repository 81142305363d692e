// Stand-in for the GroMore ad SDK (com.bytedance.msdk): loads native ads for a code id; answers on the main looper, an empty code id with no fill.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.msdk.api.AdError;

import java.util.ArrayList;
import java.util.List;

public class GMUnifiedNativeAd {
    private final Context mContext;
    private final String mAdUnitId;
    private final List<GMNativeAd> mAds = new ArrayList<>();
    private AdError mAdError;

    public GMUnifiedNativeAd(Context context, String adUnitId) {
        mContext = context;
        mAdUnitId = adUnitId;
    }

    /**
     * Any non-empty code id fills adCount ads at once with no network request; the real SDK may
     * fill fewer ads or none.
     */
    public void loadAd(int adCount, int adStyleType, GMNativeAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(mAdUnitId)) {
                mAdError = new AdError(20001, "no fill");
                callback.onAdLoadedFail(mAdError);
                return;
            }
            for (int i = 0; i < adCount; i++) {
                mAds.add(new GMNativeAd(mContext, adStyleType));
            }
            callback.onAdLoaded(mAds);
        });
    }

    public List<GMNativeAd> getAds() {
        return mAds;
    }

    public AdError getAdError() {
        return mAdError;
    }

    public void destroy() {
        for (GMNativeAd ad : mAds) {
            ad.destroy();
        }
    }
}
