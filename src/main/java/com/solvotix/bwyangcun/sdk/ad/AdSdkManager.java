/*
 * Keeps the ad layers shared by the ad code as statics and reports ad failures and rewards to the
 * script as window.AdSdkManager calls. initSdk must run before any code reads adFrameLayout,
 * splashFrameLayout or appActivity, since all three stay null until it sets them.
 */
package com.solvotix.bwyangcun.sdk.ad;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.solvotix.bwyangcun.constants.Constants;

import java.util.Locale;

import org.cocos2dx.javascript.AppActivity;

// 广告管理：广告容器与回调脚本
public class AdSdkManager {
    public static AppActivity appActivity;
    public static FrameLayout adFrameLayout;
    public static FrameLayout splashFrameLayout;
    public static Constants.AD_RES_STATUS sendRewardCode = Constants.AD_RES_STATUS.Failed;

    public static void adViewFailed(int channel, int code, String msg, String funcName) {
        // The channel and code go in as numbers, while msg and funcName are placed inside single
        // quotes exactly as given.
        AppActivity.runJsCode(String.format(Locale.getDefault(), "window.AdSdkManager.onAdViewFailedFromNativeCB(%d,%d,'%s','%s');", channel, code, msg, funcName));
    }

    public static void sendReward(Constants.AD_CHANNEL_TYPE channel, Constants.AD_RES_STATUS status) {
        // Only ordinals reach the script: PANGOLIN with Success gives onRewardFromNativeCB(1,0),
        // and GRO_MORE with Failed gives (0,1).
        AppActivity.runJsCode(String.format(Locale.getDefault(), "window.AdSdkManager.onRewardFromNativeCB(%d,%d);", channel.ordinal(), status.ordinal()));
    }

    // 广告容器铺在游戏画面之上，开屏容器在最上层
    public void initSdk(AppActivity aty) {
        appActivity = aty;
        adFrameLayout = new FrameLayout(aty);
        splashFrameLayout = new FrameLayout(aty);
        // Both layers fill the whole game frame.
        aty.getMFrameLayout().addView(adFrameLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Added after the ad layer, so the splash layer is drawn above it.
        aty.getMFrameLayout().addView(splashFrameLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
