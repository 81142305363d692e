/*
 * Checks that WeChat answers delivered to WXEntryActivity become the expected JavaScript calls. A
 * login code goes to weChatLoginCallFunc, share results go to weChatShareCallFunc, and error codes
 * map to 1, 2 or 3. answer() packs the response with the WeChat SDK's own message sender, starts
 * the entry activity with the resulting intent and returns the last JsBridge log line.
 */
package com.solvotix.bwyangcun.wxapi;

import static com.tencent.mm.opensdk.modelbase.BaseResp.ErrCode.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void start() {
        Robolectric.buildActivity(AppActivity.class).setup();
    }

    // WeChat (package com.tencent.mm) sends the answer to the entry activity; returns the script call it led to.
    private String answer(BaseResp resp) {
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        // The wrapper reports WeChat's entry package name as its own, so the message is built as
        // if WeChat sent it.
        MMessageActV2.send(new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return MMessageActV2.MM_ENTRY_PACKAGE_NAME;
            }
        }, args);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Sets the message token value under WeChat's token key on the captured intent before the
        // entry activity is built from it.
        intent.putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        // The entry activity must finish itself once it has handled the answer.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get().isFinishing());
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("JsBridge");
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void loginCodeReachesTheScript() {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "c0de";
        assertEquals("window.Wechat.weChatLoginCallFunc(0,{weChatCode:'c0de'});", answer(resp));
    }

    @Test
    public void shareAnswerReachesTheScript() {
        // A default share answer is a success and gives 0, while a cancelled one gives 1.
        assertEquals("window.Wechat.weChatShareCallFunc(0,null);", answer(new SendMessageToWX.Resp()));
        SendMessageToWX.Resp cancelled = new SendMessageToWX.Resp();
        cancelled.errCode = ERR_USER_CANCEL;
        assertEquals("window.Wechat.weChatShareCallFunc(1,null);", answer(cancelled));
    }

    // A login answer without a code is an error too.
    @Test
    public void errorsMapAsWritten() {
        // Each pair holds a WeChat error code and the first argument the script should get. Cancel
        // gives 1, unsupported gives 2 and every other code gives 3.
        int[][] cases = {{ERR_USER_CANCEL, 1}, {ERR_UNSUPPORT, 2}, {ERR_AUTH_DENIED, 3}, {ERR_COMM, 3},
                {ERR_SENT_FAILED, 3}, {ERR_BAN, 3}, {ERR_OK, 3}};
        for (int[] c : cases) {
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.errCode = c[0];
            assertEquals("err " + c[0], "window.Wechat.weChatLoginCallFunc(" + c[1] + ",null);", answer(resp));
        }
    }
}
