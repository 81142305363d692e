/*
 * Wraps the ad SDK's banner, feed, interstitial, rewarded-video, draw-feed and splash ads for the
 * game activity. init() copies the activity and ad container from AdSdkManager, starts the SDK
 * through TTAdManagerHolder and publishes itself in the static adSdk, so every static method needs
 * init to have run first. Each show method builds an AdSlot, requests one ad asynchronously,
 * stores it on adSdk in the load callback, attaches listeners, then renders or shows it. Rendered
 * views go into adFrameLayout, except draw-feed views, which go into the activity's MFrameLayout.
 * Load errors go to AdSdkManager.adViewFailed, and the reward result travels through
 * AdSdkManager.sendRewardCode.
 */
package com.solvotix.bwyangcun.sdk.ad.pangolin;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.solvotix.bwyangcun.constants.Constants;
import com.solvotix.bwyangcun.sdk.ad.AdSdkManager;
import com.solvotix.bwyangcun.util.UIUtils;

import java.util.List;

import org.cocos2dx.javascript.AppActivity;

public class PangolinAd {
    public static final String TAG = "cocos日志 穿山甲";
    public static AppActivity appActivity ;
    public static FrameLayout adFrameLayout;
    // 穿山甲sdk管理core
    public TTAdNative mTTAdNative;
    // 穿山甲激励视频ad
    public TTRewardVideoAd mttRewardVideoAd = null;
    // 穿山甲底部banner
    public TTNativeExpressAd mttBannerAd = null;
    // 穿山甲插屏(全屏视频)
    public TTFullScreenVideoAd mttInterstitialAd = null;
    // 穿山甲信息流
    public TTNativeExpressAd mttFeedAd = null;
    public boolean isShowFeedAd = false;
    public TTNativeExpressAd mttDrawFeedAd = null;
    public static PangolinAd adSdk;

    /**
     * Tags each load error with this channel's enum ordinal so AdSdkManager can tell channels
     * apart; funcName names the show method whose request failed.
     */
    public static void adViewFailed(int code, String msg, String funcName){
        AdSdkManager.adViewFailed(Constants.AD_CHANNEL_TYPE.PANGOLIN.ordinal(), code, msg, funcName);
    }

    /**
     * 隐藏底部 banner
     */
    public static void hideBannerAd(){
        // The teardown is posted to the UI thread because it touches views; appActivity and adSdk
        // must already be set by init.
        try {
            appActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // removeAllViews clears every child of the shared container, so a feed or
                    // splash view placed there is removed along with the banner.
                    adFrameLayout.removeAllViews();
                    // Destroying and nulling the field means the next banner load and the dislike
                    // handler find no old banner to tear down.
                    if (adSdk.mttBannerAd != null) {
                        adSdk.mttBannerAd.destroy();
                        adSdk.mttBannerAd = null;
                    }
                }
            });
        }  catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示底部 banner
     * @param unitID 广告ID
     */
    public static void showBannerAd(String unitID){
        // 获取Frame宽度 像素px
        int screenWidthPx = adFrameLayout.getWidth();
        // 像素px转dip
        int screenWidthDp = UIUtils.px2dip(appActivity, screenWidthPx);
        // banner广告尺寸：宽度铺满，高度为宽度的1/4，单位dp
        int expressViewWidth = screenWidthDp;
        // Height is a quarter of the width, truncated by the int cast: a 360 dp wide frame asks
        // for 90 dp, and 362 dp also gives 90 because 90.5 is cut down.
        int expressViewHeight = (int) (screenWidthDp*0.25);

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(unitID)
                .setSupportDeepLink(true).setAdCount(1)
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                // 期望个性化模板广告view的size,单位dp
                .setAdLoadType(TTAdLoadType.LOAD)// 标注此次广告请求为实时加载
                .build();
        // Loading is asynchronous, and the listener runs later; nothing is shown until the ad has
        // loaded and rendered.
        adSdk.mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                adViewFailed(code, message, "showBannerAd");
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // A null or empty result returns quietly, without reporting a failure.
                if (list == null || list.size() == 0) {
                    return;
                }
                // Only the first ad is used, and setAdCount(1) asks for one. A banner still shown
                // goes first.
                if (adSdk.mttBannerAd != null) {
                    adFrameLayout.removeView(adSdk.mttBannerAd.getExpressAdView());
                    adSdk.mttBannerAd.destroy();
                }
                // The ad is stored before render, so hideBannerAd or a dislike can destroy it even
                // if rendering has not finished yet.
                adSdk.mttBannerAd = list.get(0);
                adSdk.mttBannerAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code){
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        //返回view的宽高 单位 dp
                        adFrameLayout.removeAllViews();
                        // The container is cleared first so that only the new banner view stays on
                        // screen.
                        adFrameLayout.addView(view);
                        // Places the banner's bottom edge at the container's bottom: the returned
                        // height in dp is converted to px and subtracted, so a 1920 px container
                        // with a banner converting to 270 px gives y = 1650.
                        view.setY(adFrameLayout.getHeight() - UIUtils.dp2px(appActivity, height));
                    }
                });

                adSdk.mttBannerAd.setDislikeCallback(appActivity, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onShow() {
                    }

                    @Override
                    public void onSelected(int position, String value, boolean enforce) {
                        // Runs when the user dismisses the banner and does the same teardown as
                        // hideBannerAd, but directly rather than posted to the UI thread.
                        adFrameLayout.removeAllViews();
                        if (adSdk.mttBannerAd != null) {
                            adSdk.mttBannerAd.destroy();
                            adSdk.mttBannerAd = null;
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                // render reports back through onRenderSuccess or onRenderFail; because
                // onRenderFail is empty, a render failure leaves nothing on screen and reports
                // nothing.
                adSdk.mttBannerAd.render();
            }
        });
    }

    /**
     * 清除信息流view
     */
    public static void removeFeedAd(){
        // The flag is cleared at once, outside the posted task, so a feed ad that finishes
        // rendering later sees it and removes itself.
        adSdk.isShowFeedAd = false;
        try {
            appActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adFrameLayout.removeAllViews();
                    if (adSdk.mttFeedAd != null) {
                        adSdk.mttFeedAd.destroy();
                        adSdk.mttFeedAd = null;
                    }
                }
            });
        }  catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示信息流
     * @param unitID 广告ID
     * @param pstY 左上角距离广告容器顶部的高度比例
     */
    public static void showFeedAd(String unitID, float pstY){
        // Set before the request so that a removeFeedAd call made while the ad is loading is
        // noticed in onRenderSuccess.
        adSdk.isShowFeedAd = true;

        // Uses the full screen width in dp, and the slot below passes 0 as the height.
        float screenWidthDp =UIUtils.getScreenWidthDp(appActivity);//原始宽高

        AdSlot feedAdSlot = new AdSlot.Builder()
                .setCodeId(unitID) //广告位id

                .setSupportDeepLink(true)
                .setAdCount(1) //请求广告数量为 1
                .setExpressViewAcceptedSize(screenWidthDp,0) //期望模板广告view的size,单位dp
                .setAdLoadType(TTAdLoadType.LOAD)//标注此次广告请求为实时加载
                .build();

        adSdk.mTTAdNative.loadNativeExpressAd(feedAdSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                adViewFailed(code, message, "showFeedAd");
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty result returns quietly, without reporting a failure.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // Keeps at most one feed ad alive: the old one is removed and destroyed before the
                // new one replaces it.
                if (adSdk.mttFeedAd != null) {
                    adFrameLayout.removeView(adSdk.mttFeedAd.getExpressAdView());
                    adSdk.mttFeedAd.destroy();
                    adSdk.mttFeedAd = null;
                }

                adSdk.mttFeedAd = ads.get(0);
                adSdk.mttFeedAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code){
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // removeFeedAd was called after this request began, so the freshly
                        // rendered ad is torn down instead of shown.
                        if(!adSdk.isShowFeedAd){
                            removeFeedAd();
                            return;
                        }
                        // Unlike the banner, the container is not cleared first, so other views
                        // already in it stay. The top edge is placed at pstY of the container
                        // height: 0.5 on a 1920 px container gives y = 960.
                        adFrameLayout.addView(view);
                        int frameHeight = adFrameLayout.getHeight();
                        view.setY(frameHeight * pstY);
                    }
                });

                adSdk.mttFeedAd.setDislikeCallback(appActivity, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onShow() {
                    }

                    @Override
                    public void onSelected(int position, String value, boolean enforce) {
                        // A dislike removes only the views; mttFeedAd stays alive and isShowFeedAd
                        // stays true until removeFeedAd or the next feed load.
                        adFrameLayout.removeAllViews();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                //render展示广告;
                adSdk.mttFeedAd.render();
            }
        });
    }

    /**
     * 显示插屏
     * @param unitID
     */
    public static void showInterstitialAd(String unitID){
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(unitID)
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();
        // A full-screen video ad is used as the interstitial. It is shown only from
        // onFullScreenVideoCached(ad); the load callback and the no-argument cached callback do
        // nothing.
        adSdk.mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                adViewFailed(code, message, "showInterstitialAd");
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
            }

            /**
             * 视频缓存成功后展示广告
             * @param ad
             */
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                adSdk.mttInterstitialAd = ad;
                adSdk.mttInterstitialAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdVideoBarClick() {
                    }

                    @Override
                    public void onAdClose() {
                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onSkippedVideo() {
                    }
                });
                adSdk.mttInterstitialAd.showFullScreenVideoAd(appActivity);
                // The field is cleared straight after the show call, so it holds the ad only while
                // its listener is set and the show starts.
                adSdk.mttInterstitialAd = null;
            }


            @Override
            public void onFullScreenVideoCached() {
            }

        });
    }

    /**
     * 加载并展示激励视频
     * @param unitID 广告位id
     */
    public static void showRewardVideoAd(String unitID){
        // The reward result crosses two callbacks. onRewardVerify(true) sets sendRewardCode to
        // Success, and onAdClose sends whatever code is current and then resets it to Failed,
        // ready for the next video.
        TTAdNative.RewardVideoAdListener rewardVideoAdListener = new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                adViewFailed(code, message, "showRewardVideoAd");
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                adSdk.mttRewardVideoAd = ad;
                adSdk.mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        //激励视频广告页面展示
                    }

                    @Override
                    public void onAdVideoBarClick() {
                    }

                    @Override
                    public void onAdClose() {
                        // Sending comes before the reset on the next line; swapping the two would
                        // always report Failed.
                        AdSdkManager.sendReward(Constants.AD_CHANNEL_TYPE.PANGOLIN, AdSdkManager.sendRewardCode);
                        AdSdkManager.sendRewardCode = Constants.AD_RES_STATUS.Failed;
                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onVideoError() {
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        // Read by onAdClose when the video is closed; a rejected verify leaves Failed.
                        if (rewardVerify) {
                            AdSdkManager.sendRewardCode = Constants.AD_RES_STATUS.Success;
                        }
                    }

                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                    }
                });
                // The video is shown as soon as it loads, without waiting for the cached
                // callbacks, which are empty.
                adSdk.mttRewardVideoAd.showRewardVideoAd(appActivity);
            }

            @Override
            public void onRewardVideoCached() {
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
            }
        };

        // 加载激励视频
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(unitID)
                .setExpressViewAcceptedSize(1080, 1920) // 期望个性化模板广告view的size
                .setOrientation(1) // 竖屏
                .setAdLoadType(TTAdLoadType.LOAD)// 标注此次广告请求为实时加载
                .build();
        // The listener is built before the slot, and any load failure reaches adViewFailed through
        // it.
        adSdk.mTTAdNative.loadRewardVideoAd(adSlot,rewardVideoAdListener);
    }

    /**
     * Requests a screen-sized draw-feed ad and adds its view to the activity's MFrameLayout rather
     * than adFrameLayout, so hideBannerAd and removeFeedAd do not remove it. The view is taken
     * down when its video completes, and only the latest draw ad is kept in mttDrawFeedAd.
     */
    public static void showDrawFeedAd(String unitID) {

        float screenWidthDp = UIUtils.getScreenWidthDp(appActivity); //原始宽高
        float height = UIUtils.getHeight(appActivity); //原始宽高

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(unitID)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(screenWidthDp,height)
                .setAdLoadType(TTAdLoadType.LOAD)//标注此次广告请求为实时加载
                .build();

        adSdk.mTTAdNative.loadExpressDrawFeedAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                adViewFailed(code, message, "showDrawFeedAd");
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {

                if (ads == null || ads.isEmpty()) {
                    return;
                }

                // Any earlier draw ad is destroyed before the new one is stored.
                if (adSdk.mttDrawFeedAd != null) {
                    adSdk.mttDrawFeedAd.destroy();
                    adSdk.mttDrawFeedAd = null;
                }

                adSdk.mttDrawFeedAd = ads.get(0);
                adSdk.mttDrawFeedAd.setCanInterruptVideoPlay(true);
                adSdk.mttDrawFeedAd.setVideoAdListener(new TTNativeExpressAd.ExpressVideoAdListener() {
                    @Override
                    public void onVideoLoad() {}

                    @Override
                    public void onVideoError(int errorCode, int extraCode) {
                    }

                    @Override
                    public void onVideoAdStartPlay() {

                    }

                    @Override
                    public void onVideoAdPaused() {

                    }

                    @Override
                    public void onVideoAdContinuePlay() {

                    }

                    @Override
                    public void onProgressUpdate(long current, long duration) {

                    }

                    @Override
                    public void onVideoAdComplete() {
                        // The field is read when the video completes, so if a newer draw ad has
                        // replaced it by then, the newer ad's view is the one removed.
                        View adView = adSdk.mttDrawFeedAd.getExpressAdView();
                        appActivity.getMFrameLayout().removeView(adView);
                    }

                    @Override
                    public void onClickRetry() {

                    }
                });
                adSdk.mttDrawFeedAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {

                    }

                    @Override
                    public void onAdShow(View view, int type) {

                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {

                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // The view is added when rendering succeeds, with no positioning, at the
                        // end of MFrameLayout's children.
                        appActivity.getMFrameLayout().addView(view);
                    }
                });
                adSdk.mttDrawFeedAd.render();

            }
        });
    }

    /**
     * 开屏广告
     * @param unitID 广告位
     */
    public static void showSplashAd(String unitID){
        // Sizes are in px and are read from the container as it is now; both are 0 until the
        // container has been laid out.
        int frameWidthPx = adFrameLayout.getWidth();
        int frameHeightPx = adFrameLayout.getHeight();

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(unitID)
                .setImageAcceptedSize(frameWidthPx, frameHeightPx)
                .setAdLoadType(TTAdLoadType.LOAD)//标注此次广告请求为实时加载
                .build();

        // The last argument is the load timeout in milliseconds. Load and render failures are not
        // reported to adViewFailed, and nothing is shown on failure.
        adSdk.mTTAdNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess() {
            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                if (ad == null) {
                    return;
                }

                View splashView = ad.getSplashView();
                ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd ad) {
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                        // Closing the splash clears the whole shared container, including any
                        // banner or feed view in it.
                        adFrameLayout.removeAllViews();
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd ad) {

                    }
                });
                adFrameLayout.addView(splashView);
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
            }
        }, 3000);
    }

    /**
     * Must run before any static method. The order matters: the activity and container are copied,
     * the SDK is initialised, and the native loader is created from the application context before
     * adSdk is published.
     */
    public void init(){
        System.out.println("初始化穿山甲");

        // 初始化配置穿山甲ad
        appActivity = AdSdkManager.appActivity;
        adFrameLayout = AdSdkManager.adFrameLayout;
        TTAdManagerHolder.init(appActivity);
        mTTAdNative = TTAdManagerHolder.get().createAdNative(appActivity.getApplicationContext());
        adSdk = this;
    }
}
