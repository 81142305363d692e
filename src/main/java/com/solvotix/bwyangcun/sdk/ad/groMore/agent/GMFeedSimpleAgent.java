/*
 * Loads and shows one express-style native feed ad inside the shared ad container that
 * AdSdkManager provides. All state is static and shared, so init must run before show. show
 * records where to place the ad and how to scale it, raises the request flags and starts a load.
 * The load callback keeps the first ad and calls showAd, which clears the flags and calls
 * showExpressAdView. That method attaches the dislike, express and video listeners and renders the
 * ad. On render success the ad view is added to the container hidden, and the show callback then
 * positions it, scales it and makes it visible.
 */
package com.solvotix.bwyangcun.sdk.ad.groMore.agent;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.UIUtils;
import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMVideoListener;
import com.solvotix.bwyangcun.constants.Constants;
import com.solvotix.bwyangcun.sdk.ad.AdSdkManager;
import com.solvotix.bwyangcun.sdk.ad.groMore.manager.AdFeedManager;

import java.util.List;
import java.util.Map;

import org.cocos2dx.javascript.AppActivity;

public class GMFeedSimpleAgent {
    /**
     * This value is passed to every load request as its style argument.
     */
    public static int mStyleType = 1;

    public static final String TAG = "GMFeedSimpleAgent";
    public static AppActivity appActivity;
    public static FrameLayout mFeedContainer;
    public static GMNativeAd mGMNativeAd;

    /**
     * These three flags gate showAd: mLoadSuccess marks that an ad has arrived, mIsLoadedAndShow
     * asks the load callback to show it, and needShowAd is cleared by removeFeedAd so that a load
     * finishing late is not displayed.
     */
    public static boolean mLoadSuccess = false;
    public static AdFeedManager mAdFeedManager;

    public static boolean mIsLoadedAndShow = false;
    public static boolean needShowAd = false;
    /**
     * videoTopY is a fraction of the container height at which the ad's centre is placed, and
     * videoAdScale is applied to both axes. Both are set by show and read in onAdShow.
     */
    public static float videoTopY;
    public static float videoAdScale;

    public static void init() {
        // The activity and container are copied once here, so AdSdkManager must have set them
        // before init runs.
        appActivity = AdSdkManager.appActivity;
        mFeedContainer = AdSdkManager.adFrameLayout;
        initAdLoader();
    }

    /**
     * 初始化 gromore
     */
    public static void initAdLoader() {
        mAdFeedManager = new AdFeedManager(appActivity, new GMNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(List<GMNativeAd> adList) {
                mAdFeedManager.printLoadAdInfo();
                mAdFeedManager.printLoadFailAdnInfo();
                if (adList != null && !adList.isEmpty()) {
                    mLoadSuccess = true;
                    // Only the first ad in the list is kept for display; the loop that follows
                    // only logs each ad.
                    mGMNativeAd = adList.get(0);
                    for (GMNativeAd ad : adList) {
                        Log.d(TAG, "onNativeAdLoad");
                        mAdFeedManager.printShowAdInfo(ad);
                        Log.d(TAG, "adn: " + ad.getAdNetworkPlatformId());
                        Map<String, Object> mediaExtraInfo = ad.getMediaExtraInfo();
                        if (mediaExtraInfo != null) {
                            Log.d(TAG, "coupon: " + mediaExtraInfo.get("coupon"));
                            Log.d(TAG, "live_room: " + mediaExtraInfo.get("live_room"));
                            Log.d(TAG, "product: " + mediaExtraInfo.get("product"));
                        }
                    }

                    if (mIsLoadedAndShow) {
                        showAd();
                    }

                } else {
                    Log.d(TAG, "onNativeAdLoad: ad is null!");
                }
            }

            @Override
            public void onAdLoadedFail(AdError adError) {
                Log.e(TAG, "load feed ad error : " + adError.code + ", " + adError.message);
                mAdFeedManager.printLoadFailAdnInfo();
                // A load failure is reported to AdSdkManager with this channel's ordinal, so the
                // caller can react when no ad will appear.
                AdSdkManager.adViewFailed(Constants.AD_CHANNEL_TYPE.GRO_MORE.ordinal(), adError.code, adError.message, "showFeedAd");
            }
        });
    }

    public static void onResume() {
        if (mGMNativeAd != null) {
            mGMNativeAd.resume();
        }
    }

    public static void onPause() {

    }

    public static void onDestroy() {
        if (mAdFeedManager != null) {
            mAdFeedManager.destroy();
        }
        // Clearing the reference makes onResume do nothing until another ad loads.
        mGMNativeAd = null;
    }

    public static void removeAdView() {
        if (mFeedContainer != null) {
            // This removes every child of the shared container, including any ad view added in
            // onRenderSuccess, and it is what a dislike selection triggers.
            mFeedContainer.removeAllViews();
        }
    }

    public static void removeFeedAd() {
        try {
            // needShowAd is cleared before the ad is destroyed, so a load that completes
            // afterwards fails the check in showAd and is not shown.
            needShowAd = false;
            if (mGMNativeAd != null) {
                mGMNativeAd.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void show(String feedAdCode, float y, float scale) {
        videoTopY = y;
        Log.d(TAG, "show videoTopY = " + y);
        videoAdScale = scale;
        Log.d(TAG, "show videoAdScale = " + scale);
        // The success flag is reset before a new load, so an ad left over from an earlier request
        // cannot satisfy showAd. This call dereferences mAdFeedManager, so init must have run
        // first.
        mLoadSuccess = false;
        mIsLoadedAndShow = true;
        needShowAd = true;
        mAdFeedManager.loadAdWithCallback(feedAdCode, 1, mStyleType);
    }

    public static boolean showAd() {
        // The ad is shown only when a show was requested, a load succeeded since the last request,
        // and both the manager and the ad exist. Otherwise the method returns false without side
        // effects.
        if (!needShowAd || !mLoadSuccess || mAdFeedManager == null || mGMNativeAd == null) {
            if (!needShowAd) {
                // The log is written only when needShowAd is false; a missing manager, ad or
                // successful load returns silently.
                Log.d(TAG, "needShowAd  false ， showAd: ad not ready, return!");
            }
            return false;
        } else {
            if (mGMNativeAd.isReady()) {
                // All three flags are cleared before rendering, so a repeated load callback cannot
                // show the same request twice. A non-express ad still consumes the request and
                // returns false.
                mLoadSuccess = false;
                mIsLoadedAndShow = false;
                needShowAd = false;
                if (mGMNativeAd.isExpressAd()) {
                    showExpressAdView(mGMNativeAd);
                } else {
                    return false;
                }
            } else {
                Log.d(TAG, "showAd: is not ready");
                return false;
            }
        }
        return true;
    }


    public static void showExpressAdView(@NonNull final GMNativeAd nativeAd) {
        /**
         * 是否有dislike按钮，需在调用render()方法前设置
         */
        try {
            boolean hasDislike = nativeAd.hasDislike();
            if (hasDislike) {
                nativeAd.setDislikeCallback(appActivity, new GMDislikeCallback() {
                    @Override
                    public void onSelected(int position, String value) {
                        removeAdView();
                    }

                    @Override
                    public void onCancel() {
                        Log.d(TAG, "closeFeedExpressAd: ");
                    }

                    @Override
                    public void onRefuse() {

                    }

                    @Override
                    public void onShow() {

                    }
                });
            }
            nativeAd.setNativeAdListener(new GMNativeExpressAdListener() {
                @Override
                public void onAdShow() {
                    Log.d(TAG, "ad show");
                    // The view is placed here, after it has been measured, because its placement
                    // depends on getMeasuredHeight.
                    View video = nativeAd.getExpressView();

                    Log.d(TAG, "onRenderSuccess video.getWidth()=>" + video.getWidth());
                    Log.d(TAG, "onRenderSuccess video.getHeight()=>" + video.getHeight());
                    Log.d(TAG, "onRenderSuccess video.getMeasuredWidth()=>" + video.getMeasuredWidth());
                    Log.d(TAG, "onRenderSuccess video.getMeasuredHeight()=>" + video.getMeasuredHeight());

                    int containerHeight = mFeedContainer.getHeight();
                    // The ad's vertical centre is placed at videoTopY times the container height.
                    // For example, videoTopY 0.3, a container 2000 pixels tall and a measured
                    // height of 400 give y = 600 - 200 = 400.
                    video.setY(videoTopY * containerHeight - (video.getMeasuredHeight() / 2));
                    Log.d(TAG, "onRenderSuccess videoTopY = " + videoTopY);

                    // The pivot is set to the centre so that scaling keeps the ad centred on the
                    // point computed above.
                    video.setPivotX(video.getMeasuredWidth() / 2);
                    video.setPivotY(video.getMeasuredHeight() / 2);
                    video.setScaleX(videoAdScale);
                    video.setScaleY(videoAdScale);
                    // The view was added at alpha 0 in onRenderSuccess and becomes visible only
                    // once it has been positioned and scaled here.
                    video.setAlpha(1.f);
                }

                @Override
                public void onAdClick() {
                    Log.d(TAG, "ad show click");
                }

                @Override
                public void onRenderSuccess(float width, float height) {
                    Log.d(TAG, "ad rendersuccess");
                    /**
                     * 将广告view添加到布局中
                     */
                    View adView = nativeAd.getExpressView();
                    int adWidth = 0;
                    int adHeight = 0;
                    // When the SDK reports MATCH_PARENT by WRAP_CONTENT, those sentinel values are
                    // passed through unchanged as layout parameters.
                    if (width == ViewGroup.LayoutParams.MATCH_PARENT && height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                        adWidth = ViewGroup.LayoutParams.MATCH_PARENT;
                        adHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
                        Log.d(TAG, "onRenderSuccess wh 1=>" + ViewGroup.LayoutParams.MATCH_PARENT + "  " + ViewGroup.LayoutParams.WRAP_CONTENT);
                    } else {
                        adWidth = UIUtils.getScreenWidth(appActivity);

                        // 按屏幕宽度等比例计算广告高度
                        adHeight = (int) (adWidth * height / width);
                        Log.d(TAG, "onRenderSuccess wh 2s=>" + UIUtils.getScreenWidth(appActivity) + "  " + UIUtils.getScreenHeight(appActivity));
                        Log.d(TAG, "onRenderSuccess wh 2=>" + adWidth + "  " + adHeight);
                    }

                    if (adView != null) {
                        // Clearing the container first means only one ad view is shown at a time.
                        mFeedContainer.removeAllViews();
                        adView.setAlpha(0.f);
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                                adWidth, adHeight);
                        mFeedContainer.addView(adView, layoutParams);

                    }
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    Log.e(TAG, "onRenderFail   code=" + code + ",msg=" + msg);
                }
            });

            //设置视频播放相关的监听
            nativeAd.setVideoListener(new GMVideoListener() {
                @Override
                public void onVideoStart() {
                    Log.d(TAG, "onVideoStart");
                }

                public void onVideoCompleted() {
                    Log.d(TAG, "onVideoCompleted");
                }

                public void onProgressUpdate(long current, long duration) {
                }

                public void onVideoError(AdError error) {
                    Log.d(TAG, "onVideoError");
                }

                public void onVideoResume() {
                    Log.d(TAG, "onVideoResume");
                }


                public void onVideoPause() {
                    Log.d(TAG, "onVideoPause");
                }
            });

            // render is called last, after all listeners are attached, so none of its callbacks
            // are missed.
            nativeAd.render();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
