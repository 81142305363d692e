/*
 * Loads and shows rewarded video ads and records whether the viewer earned the reward. init must
 * run first: it builds the playback listener, takes the activity, and then creates the load
 * manager with that activity. show starts a load with the request flag raised. The cached callback
 * calls showRewardAd, which attaches the listener and shows the ad. The reward outcome passes
 * through AdSdkManager.sendRewardCode: onRewardVerify sets it to Success, and onRewardedAdClosed
 * reports it and resets it to Failed for the next ad.
 */
package com.solvotix.bwyangcun.sdk.ad.groMore.agent;

import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.msdk.adapter.util.Logger;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.solvotix.bwyangcun.constants.Constants;
import com.solvotix.bwyangcun.sdk.ad.AdSdkManager;
import com.solvotix.bwyangcun.sdk.ad.groMore.manager.AdRewardManager;

import java.util.Map;

import org.cocos2dx.javascript.AppActivity;

public class GMRewardVideoAgent {
    public static final String TAG = "GMRewardVideoAgent";
    public static AppActivity appActivity;
    public static AdRewardManager mAdRewardManager;
    public static GMRewardedAdListener mGMRewardedAdListener;
    public static boolean mIsLoadedAndShow = false;
    /**
     * Every load request uses this orientation, which is portrait unless another caller changes
     * it.
     */
    public static int orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    public static boolean mLoadSuccess = false;

    public static AdRewardManager getAdRewardManager() {
        return mAdRewardManager;
    }

    public static void init() {
        // The listener must be set up first, because initAdListener is what assigns appActivity,
        // and initAdLoader passes appActivity to the manager.
        initAdListener();
        initAdLoader();
    }

    /**
     * 激励视频广告回调
     */
    public static void initAdListener() {
        appActivity = AdSdkManager.appActivity;
        mGMRewardedAdListener = new GMRewardedAdListener() {
            @Override
            public void onRewardedAdShow() {
                Log.d(TAG, "\\\\\\激\\\\\\励onRewardedAdShow\\\\\\");
            }

            @Override
            public void onRewardedAdShowFail(AdError adError) {
                if (adError == null) {
                    return;
                }
                Log.e(TAG, "激励onRewardedAdShowFail！ , errCode: " + adError.code + ", errMsg: " + adError.message);
            }

            @Override
            public void onRewardClick() {
                Log.d(TAG, "\\\\\\激\\\\\\励onRewardClick\\\\\\");
            }

            @Override
            public void onRewardedAdClosed() {
                Log.d(TAG, "\\\\\\激\\\\\\励onRewardedAdClosed\\\\\\");
                // The reward result is reported only when the ad closes, using whatever
                // onRewardVerify left in sendRewardCode.
                AdSdkManager.sendReward(Constants.AD_CHANNEL_TYPE.GRO_MORE, AdSdkManager.sendRewardCode);

                // Resetting to Failed means the next ad grants nothing unless its own verify
                // callback sets Success again.
                AdSdkManager.sendRewardCode = Constants.AD_RES_STATUS.Failed;
            }

            @Override
            public void onVideoComplete() {
                Log.d(TAG, "\\\\\\激\\\\\\励onVideoComplete\\\\\\");
            }

            @Override
            public void onVideoError() {
                Log.d(TAG, "\\\\\\激\\\\\\励onVideoError\\\\\\");
            }

            @Override
            public void onRewardVerify(RewardItem rewardItem) {
                // If the custom data is null, neither branch runs and sendRewardCode keeps its
                // current value.
                Map<String, Object> map = rewardItem.getCustomData();  //详细验证信息

                if (map != null) {
                    Boolean isServerSideVerify = (Boolean) map.get("isGroMoreServerSideVerify");

                    // Server-side verify: the reward is granted when the SDK reports it verified.
                    if (isServerSideVerify != null && isServerSideVerify) {
                        if (rewardItem.rewardVerify()) {
                            AdSdkManager.sendRewardCode = Constants.AD_RES_STATUS.Success;
                        }
                        // 开发者自己的服务器回传验证信息
                        Integer reason = (Integer) map.get("reason");
                        if (reason != null) {
                            Logger.d(TAG, "rewardItem，开发者服务器回传的reason，开发者不传时为空");
                        }
                        Integer errorCode = (Integer) map.get("errorCode");
                        if (errorCode != null) {
                            String errorMsg = (String) map.get("errorMsg");
                            Logger.d(TAG, "rewardItem, gromore服务端验证异常时的错误信息，未发生异常时为0或20000：errorCode:" + errorCode + ", errMsg: " + errorMsg);
                        }

                        String extra = (String) map.get("gromoreExtra");
                        Logger.d(TAG, "rewardItem, 开发者通过AdSlot传入的extra信息，会透传给媒体的服务器。开发者不传时为空，extra:" + extra);

                        String transId = (String) map.get("transId");
                        Logger.d(TAG, "rewardItem, gromore服务端验证产生的transId，一次广告播放会产生的唯一的transid: " + transId);

                    } else {
                        String adnName = (String) map.get("adnName");
                        if (!TextUtils.isEmpty(adnName)) {
                            // Only the "gdt" network name gets extra logging; every name, and an
                            // empty one, still reaches the reward assignment below.
                            switch (adnName) {
                                case "gdt":
                                    Logger.d(TAG, "rewardItem gdt: " + map.get("transId"));
                                    break;
                            }
                        }

                        // 发放奖励
                        AdSdkManager.sendRewardCode = Constants.AD_RES_STATUS.Success;
                    }
                }
                Log.d(TAG, "rewardItem\\\\\\激\\\\\\励onRewardVerify\\\\\\");
            }

            @Override
            public void onSkippedVideo() {
            }
        };
    }

    /**
     * 初始化 gromore
     */
    public static void initAdLoader() {
        mAdRewardManager = new AdRewardManager(appActivity, new GMRewardedAdLoadCallback() {
            @Override
            public void onRewardVideoAdLoad() {
                // This marks the ad as loaded, but showing happens only in onRewardVideoCached,
                // once the video is cached.
                mLoadSuccess = true;
                Log.d(TAG, "mRewardVideoListener: onRewardVideoCached.");

                mAdRewardManager.printLoadAdInfo();
                mAdRewardManager.printLoadFailAdnInfo();
            }

            @Override
            public void onRewardVideoCached() {
                mLoadSuccess = true;
                Log.d(TAG, "mRewardVideoListener: load, success ！");
                // The ad is shown automatically only when show started this load. A load started
                // in any other way just leaves mLoadSuccess set.
                if (mIsLoadedAndShow) {
                    showRewardAd();
                }
            }

            @Override
            public void onRewardVideoLoadFail(AdError adError) {
                // A failed load clears the success flag, so showRewardAd does nothing, and the
                // failure is reported to AdSdkManager with this channel's ordinal.
                mLoadSuccess = false;
                Log.e(TAG, "load RewardVideo ad error : " + adError.code + ", " + adError.message);
                mAdRewardManager.printLoadFailAdnInfo();
                AdSdkManager.adViewFailed(Constants.AD_CHANNEL_TYPE.GRO_MORE.ordinal(), adError.code, adError.message, "showRewardVideoAd");
            }
        });
    }

    public static void show(String rewardVideoAdCode) {
        // The success flag is cleared first, so an earlier load cannot be shown for this request.
        // The call dereferences mAdRewardManager, so init must have run first.
        mLoadSuccess = false;
        mIsLoadedAndShow = true;
        mAdRewardManager.loadAdWithCallback(rewardVideoAdCode, orientation);
    }

    public static void showRewardAd() {
        if (mLoadSuccess && mAdRewardManager != null && mAdRewardManager.getGMRewardAd() != null) {
            // If the ad is not ready yet, nothing is shown and mLoadSuccess stays true, so a later
            // call can retry.
            if (mAdRewardManager.getGMRewardAd().isReady()) {
                // The shared listener is attached to each ad just before it is shown, so the
                // reward and close callbacks apply to this ad.
                mAdRewardManager.getGMRewardAd().setRewardAdListener(mGMRewardedAdListener);
                mAdRewardManager.getGMRewardAd().showRewardAd(appActivity);
                mAdRewardManager.printShowAdInfo();
                // Clearing the flag after showing prevents the same loaded ad from being shown
                // again.
                mLoadSuccess = false;
            }
        }
    }

    public void destroy() {
        if (mAdRewardManager != null) {
            mAdRewardManager.destroy();
        }
    }

}
