/*
 * Runs a splash ad through an ad SDK listener and hands control back to the JavaScript game once
 * the ad ends, finds no fill or times out. All state is static. init copies the activity and
 * layouts from AdSdkManager and registers this instance as the listener, so it must run before
 * showSplashAd or loadSplashAd. showSplashAd either shows a ready ad after a short delay or starts
 * a load, and the pending request is then served by onAdLoaded or onResume. needJump and
 * hasHandleJump, moved by onPause and onResume, make the cleanup in jumpToMainActivity run at most
 * once per showSplashAd.
 */
package com.solvotix.bwyangcun.sdk.ad.topOn;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashExListener;
import com.anythink.splashad.api.IATSplashEyeAd;
import com.solvotix.bwyangcun.config.AppConfig;
import com.solvotix.bwyangcun.constants.Constants;
import com.solvotix.bwyangcun.sdk.ad.AdSdkManager;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.DeviceModule;

public class ATSplashAgent implements ATSplashExListener {

    public static final String TAG = "ATSplashAgent";

    /**
     * Instance set by init and passed to each new ATSplashAd as its listener.
     */
    public static ATSplashAgent atAgent = null;
    public static AppActivity appActivity;
    public static ATSplashAd splashAd;
    public static FrameLayout container;
    public static FrameLayout splashFrameLayout;
    public static IATSplashEyeAd splashEyeAd;
    /**
     * Pending show request. The delayed runnable, onResume and onAdLoaded each clear it before
     * showing, so only the first of them shows the ad.
     */
    public static boolean needShowSplashAd;
    /**
     * onAdLoaded shows the ad only while this is true; onPause clears it.
     */
    public static boolean inForeground;
    /**
     * Bound to the main looper, so the delayed show in showSplashAd runs on the UI thread.
     */
    public static Handler mHandler = new Handler(Looper.getMainLooper());
    public static boolean needJump;
    public static boolean hasHandleJump;

    public void init() {
        appActivity = AdSdkManager.appActivity;
        container = AdSdkManager.adFrameLayout;
        splashFrameLayout = AdSdkManager.splashFrameLayout;
        atAgent = this;
    }

    /**
     * Detaches every listener first, so SDK callbacks on the old ad no longer reach this agent.
     */
    public static void destroy() {
        if (splashAd != null) {
            splashAd.setAdListener(null);
            splashAd.setAdDownloadListener(null);
            splashAd.setAdSourceStatusListener(null);
        }
        splashAd = null;
        // A show request left by a no-fill goes with the ad, or the next onResume reads a null ad.
        needShowSplashAd = false;
    }

    public static boolean hasShowLogoImage = false;

    /**
     * The logo views are made visible only on the first call while the flag is false.
     * jumpToMainActivity nulls the DeviceModule references, which turns later calls into no-ops.
     */
    public static void showLogoImageView() {
        if (!hasShowLogoImage) {
            hasShowLogoImage = true;
            if (DeviceModule.logoImageView != null) {
                DeviceModule.logoImageView.setVisibility(View.VISIBLE);
            }

            if (DeviceModule.logoImageBgView != null) {
                DeviceModule.logoImageBgView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * splashAd must be non-null here. The ad goes into vg, and then the logo views are revealed.
     */
    public static void show(Activity aty, ViewGroup vg) {
        splashAd.show(aty, vg);
        showLogoImageView();
    }

    // 处理跳转到AppActivity的操作
    public static void jumpToMainActivity() {
        // needJump变量来控制只跳转一次AppActivity
        // 某种情况onResume函数要比onAdDismiss先执行，首次执行onResume设置needJump为true后直接返回
        // 随后要执行onAdDismiss里的jumpToMainActivity跳转到AppActivity
        if (!ATSplashAgent.needJump) {
            ATSplashAgent.needJump = true;
            return;
        }

        // hasHandleJump变量来控制接下来的代码只执行一次
        if (!ATSplashAgent.hasHandleJump) {
            ATSplashAgent.hasHandleJump = true;

            if (splashEyeAd != null) {
                splashEyeAd.destroy();
            }

            // Dropping these references means showLogoImageView can no longer reach the logo views
            // after the jump.
            if (DeviceModule.logoImageView != null) {
                DeviceModule.logoImageView = null;
            }

            if (DeviceModule.logoImageBgView != null) {
                DeviceModule.logoImageBgView = null;
            }

            // Removes the splash views. When loadSplashAd ran with needCover false, the ad was
            // drawn into this same container.
            container.removeAllViews();
            AppActivity.runJsCode("window.AdSdkManager.onSplashAdFromNativeCB('');");
        }
    }

    public static void showSplashAd(String posId) {
        // Each request gets a fresh single jump. needJump starts true, so a dismiss or no-fill
        // jumps at once unless onPause cleared it in between.
        ATSplashAgent.hasHandleJump = false;
        ATSplashAgent.needJump = true;
        ATSplashAgent.inForeground = true;
        ATSplashAgent.needShowSplashAd = true;
        if (ATSplashAgent.splashAd != null && ATSplashAgent.splashAd.isAdReady()) {
            // The 10 ms delay posts the show to the main thread. The flag is checked again in case
            // onResume has already shown the ad.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (ATSplashAgent.needShowSplashAd) {
                        ATSplashAgent.needShowSplashAd = false;
                        ATSplashAgent.show(appActivity, splashFrameLayout);
                    }
                }
            }, 10);
        } else {
            // With no ad object, a new one is created. Otherwise the existing one reloads, and
            // onAdLoaded later serves the pending request.
            if (ATSplashAgent.splashAd == null) {
                loadSplashAd(posId, false);
                return;
            }
            splashAd.loadAd();
        }
    }

    public static void loadSplashAd(String posId, boolean needCover) {
        // With needCover false, the ad draws into the shared ad container instead of the splash
        // layout. showSplashAd always passes false.
        if (!needCover) {
            splashFrameLayout = container;
        }
        // Timeout handed to the SDK: 50000 in TEST mode, 5000 otherwise.
        int timeout = AppConfig.appMode == Constants.APP_MODE.TEST ? 50000 : 5000;
        ATSplashAgent.splashAd = new ATSplashAd(appActivity, posId, atAgent, timeout, "");
        // The size is read at load time. A layout that has not been measured yet reports 0 for
        // both values.
        int splashWidthPx = splashFrameLayout.getWidth();
        int splashHeightPx = splashFrameLayout.getHeight();
        Map<String, Object> localParams = new HashMap<>();
        localParams.put("key_width", splashWidthPx);// 开屏广告的宽
        localParams.put("key_height", splashHeightPx);// 开屏广告的高
        ATSplashAgent.splashAd.setLocalExtra(localParams);
        ATSplashAgent.splashAd.setAdSourceStatusListener(new ATAdSourceStatusListener() {
            @Override
            public void onAdSourceBiddingAttempt(ATAdInfo adInfo) {
            }

            @Override
            public void onAdSourceBiddingFilled(ATAdInfo adInfo) {
            }

            @Override
            public void onAdSourceBiddingFail(ATAdInfo adInfo, AdError adError) {
            }

            @Override
            public void onAdSourceAttempt(ATAdInfo adInfo) {
            }

            @Override
            public void onAdSourceLoadFilled(ATAdInfo adInfo) {
            }

            @Override
            public void onAdSourceLoadFail(ATAdInfo adInfo, AdError adError) {
            }
        });
        ATSplashAgent.splashAd.loadAd();
    }

    public static void onDestroy() {
        destroy();
    }

    public static void onPause() {
        // With needJump cleared while paused, a dismiss during the pause only re-arms the flag,
        // and the jump happens in onResume. If onResume comes first instead, it re-arms the flag
        // and the dismiss then jumps.
        needJump = false;
        inForeground = false;
    }

    public static void onResume() {
        inForeground = true;
        if (needJump) {
            jumpToMainActivity();
        }
        needJump = true;
        if (needShowSplashAd) {
            needShowSplashAd = false;
            if (splashAd.isAdReady()) {
                show(appActivity, splashFrameLayout);
            }

        }
    }

    @Override
    public void onAdDismiss(ATAdInfo entity, ATSplashAdExtraInfo splashAdExtra) {
        // Kept so that jumpToMainActivity can destroy it.
        splashEyeAd = splashAdExtra.getAtSplashEyeAd();
        jumpToMainActivity();
    }

    @Override
    public void onAdLoaded(boolean isTimeout) {
        // A load that ends in the background, or after the request was served or cancelled, shows
        // nothing. A loaded ad that is not ready moves straight on to the game.
        if (!inForeground) {
            return;
        }
        if (!needShowSplashAd) {
            return;
        }
        if (!splashAd.isAdReady()) {
            jumpToMainActivity();
            return;
        }
        if (needShowSplashAd) {
            needShowSplashAd = false;
            show(appActivity, splashFrameLayout);
        }
    }

    @Override
    public void onAdShow(ATAdInfo entity) {
    }

    @Override
    public void onAdClick(ATAdInfo entity) {
    }

    @Override
    public void onNoAdError(AdError adError) {
        jumpToMainActivity();
    }

    @Override
    public void onAdLoadTimeout() {
        // The game goes on now, so a late load or no-fill neither shows the ad nor jumps again.
        needShowSplashAd = false;
        // Blocks the cleanup in any later jumpToMainActivity call, because the JS callback is sent
        // here directly.
        hasHandleJump = true;
        AppActivity.runJsCode("window.AdSdkManager.onSplashAdFromNativeCB('');");
    }

    @Override
    public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean status) {
    }

    @Override
    public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {

    }

}
