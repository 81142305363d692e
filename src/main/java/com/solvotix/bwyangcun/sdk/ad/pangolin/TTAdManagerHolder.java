/*
 * Starts the ad SDK at most once per process and hands out its manager. The SDK config is built
 * from appId, and PangolinAd calls init before creating its loader through get().
 */
package com.solvotix.bwyangcun.sdk.ad.pangolin;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public class TTAdManagerHolder {

    public static final String TAG = "TTAdManagerHolder";

    public static boolean sInit;
    public static final String appId = "YOUR_PANGOLIN_APP_ID";
    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    public static void init(Context context){
        doInit(context);
    }

    // 初始化穿山甲广告sdk
    public static void doInit(Context context) {
        // sInit is set as soon as initialisation is requested, whatever the callback later
        // reports, so later calls return without initialising again.
        if (!sInit) {
            TTAdSdk.init(context, buildConfig(context), new TTAdSdk.InitCallback() {
                @Override
                public void success() {
                }

                @Override
                public void fail(int code, String msg) {
                }
            });
            sInit = true;
        }
    }

    /**
     * Builds the SDK configuration from appId; it is called only by doInit, on the first
     * initialisation.
     */
    public static TTAdConfig buildConfig(Context context) {
        return new TTAdConfig.Builder()
                .appId(appId)
                .useTextureView(true) //使用TextureView控件播放视频
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .debug(true)//开启调试日志
                .directDownloadNetworkType(4, 3) //允许直接下载的网络状态集合
                .supportMultiProcess(false)//是否支持多进程
                .needClearTaskReset()
                .build();
    }
}
