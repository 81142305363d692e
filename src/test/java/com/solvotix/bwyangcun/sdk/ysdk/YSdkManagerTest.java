/*
 * Drives guest login through YSdkManager and reads the result the script got from the last
 * JsBridge log line. The tests check that a failed login logs the user out, and that a wakeup
 * notice logs out for every flag except 3302 and 3303.
 */
package com.solvotix.bwyangcun.sdk.ysdk;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.WakeupRet;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class YSdkManagerTest {
    @Before
    public void start() {
        Robolectric.buildActivity(AppActivity.class).setup();
    }

    // The flag the script got from the last guest login.
    private static String login() {
        YSdkManager.login();
        shadowOf(getMainLooper()).idle();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("JsBridge");
        // The message is the callback call with its argument, so removing the function name leaves
        // text such as "(3100)". logs.get throws if nothing was logged.
        return logs.get(logs.size() - 1).msg.replace("window.CertificateSdk.onCertificateCallBack", "");
    }

    @Test
    public void guestLoginReportsTheFlagAndLogsOutOnFailure() {
        // With no login result set, the script receives -1.
        assertEquals("(-1)", login());
        YSDKApi.setLoginRet(new UserLoginRet(3100, 2));
        assertEquals("(3100)", login());
        // The failure logged out: the result set above is gone.
        assertEquals("(-1)", login());
        YSDKApi.setLoginRet(new UserLoginRet(0, 1));
        assertEquals("(0)", login());
    }

    @Test
    public void wakeupLogsOutExceptFor3302And3303() {
        for (int flag : new int[] {3302, 3303, 0, 3301}) {
            // Each flag starts from a successful login result, so the following login shows
            // whether the wakeup cleared it.
            YSDKApi.setLoginRet(new UserLoginRet(0, 2));
            WakeupRet wakeup = new WakeupRet();
            wakeup.flag = flag;
            new YSDKCallback().OnWakeupNotify(wakeup);
            assertEquals("flag " + flag, flag == 3302 || flag == 3303 ? "(0)" : "(-1)", login());
        }
    }
}
