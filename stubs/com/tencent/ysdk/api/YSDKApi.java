// Stand-in for YSDK sign-in (com.tencent.ysdk): no sign-in service; login answers a failed flag unless a test set the result.
package com.tencent.ysdk.api;

import android.os.Handler;
import android.os.Looper;

import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.antiaddiction.listener.AntiAddictListener;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;

public class YSDKApi {
    // Flag of the answer when no result was set: the login failed.
    private static final int LOGIN_FAILED = -1;
    private static UserListener userListener;
    private static UserLoginRet loginRet;

    public static void init() {
        loginRet = null;
    }

    public static void setUserListener(UserListener listener) {
        userListener = listener;
    }

    // Anti-addiction is a service of its own: not rebuilt, so its listener is never called.
    public static void setAntiAddictListener(AntiAddictListener listener) {
    }

    /** For tests only: the result the next logins answer (null gives the failed flag); init and logout clear it. */
    public static void setLoginRet(UserLoginRet ret) {
        loginRet = ret;
    }

    public static void login(ePlatform platform) {
        UserListener listener = userListener;
        UserLoginRet ret = loginRet != null ? loginRet : new UserLoginRet(LOGIN_FAILED, 0);
        new Handler(Looper.getMainLooper()).post(() -> listener.OnLoginNotify(ret));
    }

    public static void logout() {
        loginRet = null;
    }

    // Anti-addiction is a service of its own: not rebuilt.
    public static void setAntiAddictGameStart() {
    }
}
