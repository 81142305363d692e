/*
 * Handles YSDK login, wakeup and anti-addiction notifications, and YSdkManager.init registers it
 * as both kinds of listener. On login, any nonzero flag requests logout, and success starts
 * anti-addiction timing except for login type 2. In every case the flag is then forwarded to the
 * JavaScript layer. Wakeup flags other than the two listed ones also request logout.
 */
package com.solvotix.bwyangcun.sdk.ysdk;

import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.antiaddiction.listener.AntiAddictListener;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.UserRelationRet;
import com.tencent.ysdk.module.user.WakeupRet;

import java.util.Locale;

import org.cocos2dx.javascript.AppActivity;

public class YSDKCallback implements UserListener, AntiAddictListener {
    @Override
    public void OnLoginNotify(UserLoginRet userLoginRet) {
        // 非 0 即登录失败，退出登录
        if (userLoginRet.flag != 0) {
            YSdkManager.userLogout();
        }
        if (userLoginRet.flag == 0) {
            // 登录成功，非游客登录类型（2）时开启防沉迷
            if (userLoginRet.getLoginType() != 2) {
                YSDKApi.setAntiAddictGameStart();
            }
        }
        // For example, flag 0 produces window.CertificateSdk.onCertificateCallBack(0). This JS
        // call runs for failures too, after the logout request.
        String jsCode = String.format(Locale.getDefault(), "window.CertificateSdk.onCertificateCallBack(%d)", userLoginRet.flag);
        AppActivity.runJsCode(jsCode);
    }

    @Override
    public void OnRelationNotify(UserRelationRet userRelationRet) {
    }

    @Override
    public void OnWakeupNotify(WakeupRet wakeupRet) {
        // Only 3302 and 3303 keep the current session, and every other flag logs out.
        switch (wakeupRet.flag) {
            case 3302:
            case 3303:
                break;
            default:
                YSdkManager.userLogout();
                break;
        }
    }

    @Override
    public void onLoginLimitNotify(AntiAddictRet antiAddictRet) {
    }

    @Override
    public void onTimeLimitNotify(AntiAddictRet antiAddictRet) {
    }
}
