/*
 * Wraps one ad SDK's splash, banner, feed, interstitial and rewarded-video formats behind static
 * methods, placing views into AdSdkManager's shared ad container. init must run first. It copies
 * the activity and container, initialises the SDK and stores itself in adSdk, whose instance
 * fields hold the current ad object of each format. Each show method builds a listener, creates a
 * fresh ad object and starts loading. The listener then shows or attaches the ad when it arrives
 * and removes or destroys it when it closes. Failures go to AdSdkManager through adViewFailed.
 * Rewarded video records success in AdSdkManager.sendRewardCode and reports it on close.
 */
package com.solvotix.bwyangcun.sdk.ad.unionqq;

import android.widget.FrameLayout;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;
import com.solvotix.bwyangcun.constants.Constants;
import com.solvotix.bwyangcun.sdk.ad.AdSdkManager;

import java.util.List;
import java.util.Map;

import org.cocos2dx.javascript.AppActivity;

public class UnionQQAd {
    public static final String TAG = "cocos日志 优量汇";
    /**
     * Application id passed to GDTAdSdk.init.
     */
    public static final String appId = "YOUR_GDT_APP_ID";

    public static AppActivity appActivity;
    public static FrameLayout adFrameLayout;
    /**
     * Instance set by init. The static methods reach the per-format fields through it, so until
     * init runs it is null.
     */
    public static UnionQQAd adSdk;

    public RewardVideoAD qqRewardVideoAd = null;
    public UnifiedInterstitialAD qqInterstitialAD = null;
    public NativeExpressAD qqNativeExpressAD = null;
    public NativeExpressADView qqNativeExpressADView = null;
    /**
     * Set by showFeedAd and cleared by removeFeedAd. A feed view that finishes rendering after
     * removal is then discarded.
     */
    public boolean isShowFeedAd = false;
    public UnifiedBannerView qqBannerAD = null;


    public void init() {
        appActivity = AdSdkManager.appActivity;
        adFrameLayout = AdSdkManager.adFrameLayout;
        GDTAdSdk.init(appActivity, appId);
        adSdk = this;
    }

    /**
     * Forwards the error to AdSdkManager, tagged with this channel's ordinal and the name of the
     * calling method as location.
     */
    public static void adViewFailed(int errorCode, String errorMsg, String location) {
        AdSdkManager.adViewFailed(Constants.AD_CHANNEL_TYPE.UNION_QQ.ordinal(), errorCode, errorMsg, location);
    }

    /**
     * fetchAndShowIn loads the ad and shows it in one step. Dismiss, no-fill and click all clear
     * the whole shared container, which also removes any banner or feed inside it.
     */
    public static void showSplashAd(String posID) {
        SplashADListener splashListener = new SplashADListener() {
            @Override
            public void onADDismissed() {
                adFrameLayout.removeAllViews();
            }

            @Override
            public void onNoAD(AdError adError) {
                adViewFailed(adError.getErrorCode(), adError.getErrorMsg(), "showSplashAd");
                adFrameLayout.removeAllViews();
            }

            @Override
            public void onADPresent() {
            }

            @Override
            public void onADClicked() {
                adFrameLayout.removeAllViews();
            }

            @Override
            public void onADTick(long millisUntilFinished) {
            }

            @Override
            public void onADExposure() {

            }

            @Override
            public void onADLoaded(long expireTimestamp) {

            }
        };
        new SplashAD(appActivity, posID, splashListener).fetchAndShowIn(adFrameLayout);
    }

    public static void showBannerAd(String posID) {
        UnifiedBannerADListener bannerListener = new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {
                adViewFailed(adError.getErrorCode(), adError.getErrorMsg(), "showBannerAd");
            }

            @Override
            public void onADReceive() {
                // Clearing the shared container first means the banner replaces whatever else was
                // shown there, such as a feed view.
                adFrameLayout.removeAllViews();
                adFrameLayout.addView(adSdk.qqBannerAD);
            }

            @Override
            public void onADExposure() {
                // 横幅贴在容器底部
                int containerHeightPx = adFrameLayout.getHeight();
                // For example, a 1920 px container and a 150 px banner give y = 1770, the bottom
                // edge.
                adSdk.qqBannerAD.setY(containerHeightPx - adSdk.qqBannerAD.getHeight());
            }

            @Override
            public void onADClosed() {
            }

            @Override
            public void onADClicked() {
            }

            @Override
            public void onADLeftApplication() {
            }
        };
        // The previous banner is removed and destroyed before its replacement is built, so only
        // one banner is held at a time.
        if (adSdk.qqBannerAD != null) {
            adFrameLayout.removeView(adSdk.qqBannerAD);
            adSdk.qqBannerAD.destroy();
        }
        adSdk.qqBannerAD = new UnifiedBannerView(appActivity, posID, bannerListener);
        adSdk.qqBannerAD.loadAD();
    }

    /**
     * Posted to the UI thread. It empties the whole container, so any feed view goes too, and the
     * banner is destroyed and forgotten.
     */
    public static void hideBannerAd() {
        try {
            appActivity.runOnUiThread(new Runnable() {
                public void run() {
                    adFrameLayout.removeAllViews();
                    if (adSdk.qqBannerAD != null) {
                        adSdk.qqBannerAD.destroy();
                        adSdk.qqBannerAD = null;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * posY is a fraction of the container height. For example, 0.5 in a 1920 px container puts the
     * feed's top at y = 960.
     */
    public static void showFeedAd(String posID, final float posY) {
        adSdk.isShowFeedAd = true;
        NativeExpressAD.NativeExpressADListener feedListener = new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError adError) {
                adViewFailed(adError.getErrorCode(), adError.getErrorMsg(), "showFeedAd");
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                // loadAD(1) asks for a single ad, so only the first entry is rendered.
                NativeExpressADView nativeExpressADView = list.get(0);
                nativeExpressADView.render();
            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                // 渲染完成前已被移除则不再展示
                if (!adSdk.isShowFeedAd) {
                    // The late view is destroyed, and removeFeedAd clears the container and any
                    // tracked feed view.
                    nativeExpressADView.destroy();
                    removeFeedAd();
                    return;
                }
                // The previous feed view is removed and destroyed before it is replaced, so only
                // one is tracked at a time.
                if (adSdk.qqNativeExpressADView != null) {
                    adFrameLayout.removeView(adSdk.qqNativeExpressADView);
                    adSdk.qqNativeExpressADView.destroy();
                    adSdk.qqNativeExpressADView = null;
                }
                adSdk.qqNativeExpressADView = nativeExpressADView;

                adFrameLayout.addView(nativeExpressADView);
                int containerHeightPx = adFrameLayout.getHeight();
                nativeExpressADView.setY(posY * containerHeightPx);
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                // A click, a close or leaving the app each destroy the view, detach it and forget
                // it.
                nativeExpressADView.destroy();
                adFrameLayout.removeView(nativeExpressADView);
                adSdk.qqNativeExpressADView = null;
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                nativeExpressADView.destroy();
                adFrameLayout.removeView(nativeExpressADView);
                adSdk.qqNativeExpressADView = null;
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                nativeExpressADView.destroy();
                adFrameLayout.removeView(nativeExpressADView);
                adSdk.qqNativeExpressADView = null;
            }
        };
        // Full-width ad whose height the SDK chooses.
        ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
        adSdk.qqNativeExpressAD = new NativeExpressAD(appActivity, adSize, posID, feedListener);
        adSdk.qqNativeExpressAD.loadAD(1);
    }

    /**
     * The flag is cleared right away on the caller's thread. A render that lands before the posted
     * runnable runs is therefore already rejected.
     */
    public static void removeFeedAd() {
        adSdk.isShowFeedAd = false;
        try {
            appActivity.runOnUiThread(new Runnable() {
                public void run() {
                    adFrameLayout.removeAllViews();
                    if (adSdk.qqNativeExpressADView != null) {
                        adSdk.qqNativeExpressADView.destroy();
                        adSdk.qqNativeExpressADView = null;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showDrawFeedAd(String posID) {
    }



    /**
     * Any previous interstitial is destroyed first, and the new one shows as soon as onADReceive
     * fires.
     */
    public static void showInterstitialAd(String posID) {
        UnifiedInterstitialADListener interstitialListener = new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                adSdk.qqInterstitialAD.show();
            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onNoAD(AdError adError) {
                adViewFailed(adError.getErrorCode(), adError.getErrorMsg(), "showInterstitialAd");
            }

            @Override
            public void onADOpened() {
            }

            @Override
            public void onADExposure() {
            }

            @Override
            public void onADClicked() {
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onADClosed() {
            }

            @Override
            public void onRenderSuccess() {
            }

            @Override
            public void onRenderFail() {
            }

        };

        if (adSdk.qqInterstitialAD != null) {
            adSdk.qqInterstitialAD.destroy();
            adSdk.qqInterstitialAD = null;
        }
        adSdk.qqInterstitialAD = new UnifiedInterstitialAD(appActivity, posID, interstitialListener);
        adSdk.qqInterstitialAD.loadAD();
    }

    public static void showRewardVideoAd(String posID) {
        RewardVideoADListener rewardListener = new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                // The video plays as soon as it loads, with no separate show call.
                adSdk.qqRewardVideoAd.showAD();
            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onADShow() {
            }

            @Override
            public void onADExpose() {
            }

            @Override
            public void onReward(Map<String, Object> map) {
                // Only recorded here; the result is sent to AdSdkManager when the ad closes.
                AdSdkManager.sendRewardCode = Constants.AD_RES_STATUS.Success;
            }

            @Override
            public void onADClick() {
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onADClose() {
                // 关闭时上报结果，并重置为失败供下次使用
                AdSdkManager.sendReward(Constants.AD_CHANNEL_TYPE.UNION_QQ, AdSdkManager.sendRewardCode);
                AdSdkManager.sendRewardCode = Constants.AD_RES_STATUS.Failed;
            }

            @Override
            public void onError(AdError adError) {
                // Load or playback errors are reported through adViewFailed with location
                // showRewardVideoAd.
                adViewFailed(adError.getErrorCode(), adError.getErrorMsg(), "showRewardVideoAd");
            }
        };

        adSdk.qqRewardVideoAd = new RewardVideoAD(appActivity, posID, rewardListener);
        adSdk.qqRewardVideoAd.loadAD();
    }
}
