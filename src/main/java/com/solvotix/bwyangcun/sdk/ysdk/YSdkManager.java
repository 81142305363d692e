/*
 * Static entry points to YSDK: init registers the listeners, login starts a guest login whose
 * result arrives in YSDKCallback.OnLoginNotify, and userLogout ends the session.
 */
package com.solvotix.bwyangcun.sdk.ysdk;

import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;

// 应用宝SDK管理类
public class YSdkManager {
    /**
     * 初始化
     */
    public static void init() {
        YSDKApi.init();
        YSDKApi.setUserListener(new YSDKCallback());
        // A second instance is used here, which makes no difference because YSDKCallback holds no
        // fields.
        YSDKApi.setAntiAddictListener(new YSDKCallback());
    }

    /**
     * 登录(游客登录)
     */
    public static void login() {
        YSDKApi.login(ePlatform.Guest);
    }

    // 退出登录
    public static void userLogout() {
        YSDKApi.logout();
    }
}
