/*
 * Hosts the script engine. On create it stores itself and the channel name in statics, then starts
 * the ad, analytics, push, YSDK and WeChat code in a fixed order. runJsCode is the route by which
 * Wechat and AdSdkManager send their calls to the script. The resume, pause and destroy callbacks
 * are forwarded to the splash and GroMore feed agents after the engine's own handling.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.solvotix.bwyangcun.R;
import com.solvotix.bwyangcun.sdk.Wechat;
import com.solvotix.bwyangcun.sdk.ad.AdSdkManager;
import com.solvotix.bwyangcun.sdk.ad.groMore.agent.GMFeedSimpleAgent;
import com.solvotix.bwyangcun.sdk.ad.groMore.agent.GMRewardVideoAgent;
import com.solvotix.bwyangcun.sdk.ad.pangolin.PangolinAd;
import com.solvotix.bwyangcun.sdk.ad.topOn.ATSplashAgent;
import com.solvotix.bwyangcun.sdk.ad.unionqq.UnionQQAd;
import com.solvotix.bwyangcun.sdk.push.PushSdkManager;
import com.solvotix.bwyangcun.sdk.um.UMSdkManager;
import com.solvotix.bwyangcun.sdk.ysdk.YSdkManager;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

// 游戏主界面：承载脚本引擎，启动各SDK
public class AppActivity extends Cocos2dxActivity {
    public static AppActivity app;
    // 渠道名，友盟以它为渠道
    public static String channelName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs first so the engine sets up mFrameLayout, which getMFrameLayout returns and initSdk
        // adds its layers to.
        super.onCreate(savedInstanceState);
        // Set before the init calls below run, so anything they reach through AppActivity.app sees
        // this activity.
        app = this;
        channelName = getString(R.string.channel_name);

        // 广告容器先铺好，各广告初始化时读取它
        new AdSdkManager().initSdk(this);
        new PangolinAd().init();
        new UnionQQAd().init();
        new ATSplashAgent().init();
        GMFeedSimpleAgent.init();
        GMRewardVideoAgent.init();

        new UMSdkManager().initSdk(this);
        new PushSdkManager().initSdk(this);
        YSdkManager.init();
        Wechat.init(this);
    }

    public FrameLayout getMFrameLayout() {
        return mFrameLayout;
    }

    // 把脚本交给引擎执行
    public static void runJsCode(String jsCode) {
        // Hands the string to the engine's bridge, which runs it as script.
        Cocos2dxJavascriptJavaBridge.evalString(jsCode);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ATSplashAgent.onResume();
        GMFeedSimpleAgent.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ATSplashAgent.onPause();
        GMFeedSimpleAgent.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ATSplashAgent.onDestroy();
        GMFeedSimpleAgent.onDestroy();
    }
}
