/*
 * Receives results from the WeChat SDK: every incoming intent, at creation or later, goes to
 * Wechat.wx_api, which calls back into onReq or onResp. onResp maps the response's error code to
 * an ordinal of DeviceModule.CONST_WX_RESP_CODE, passes it to the Wechat login or share callback,
 * and then finishes the activity.
 */
package com.solvotix.bwyangcun.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.solvotix.bwyangcun.sdk.Wechat;

import java.util.Locale;

import org.cocos2dx.javascript.DeviceModule;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Exceptions from handling the intent are printed and swallowed, so onCreate still
        // completes.
        try {
            Intent intent = getIntent();
            Wechat.wx_api.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //把新收到的Intent交给微信SDK处理
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newest intent instead of the one that
        // created the activity.
        setIntent(intent);
        Wechat.wx_api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        System.out.println(resp.getType());
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                int type = resp.getType();
                System.out.println(type);
                //判断授权类型
                if (type == ConstantsAPI.COMMAND_SENDAUTH) {
                    // Only an auth response carries a code; code abc is sent on as
                    // {weChatCode:'abc'}, and a null code is reported as OTHER_ERR.
                    String code = ((SendAuth.Resp) resp).code;
                    if (code != null) {
                        Wechat.weChatLoginCallFunc(DeviceModule.CONST_WX_RESP_CODE.SUCCESS.ordinal(),
                                String.format(Locale.getDefault(), "{weChatCode:'%s'}", code));
                    } else {
                        Wechat.weChatLoginCallFunc(DeviceModule.CONST_WX_RESP_CODE.OTHER_ERR.ordinal(), null);
                    }
                    finish();
                } else if (type == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
                    Wechat.weChatShareCallFunc(DeviceModule.CONST_WX_RESP_CODE.SUCCESS.ordinal(), null);
                    finish();
                }
                // A successful response of any other type is not reported and does not finish the
                // activity.
                break;
            // An error goes to the share callback for a share request, else to the login callback.
            case BaseResp.ErrCode.ERR_COMM:
                respCallFunc(resp, DeviceModule.CONST_WX_RESP_CODE.OTHER_ERR.ordinal());
                finish();
                break;
            case BaseResp.ErrCode.ERR_SENT_FAILED:
                //发送失败
                respCallFunc(resp, DeviceModule.CONST_WX_RESP_CODE.OTHER_ERR.ordinal());
                finish();
                break;
            // Denied authorization counts as OTHER_ERR, like communication and send failures; only
            // cancel and unsupported get codes of their own.
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                respCallFunc(resp, DeviceModule.CONST_WX_RESP_CODE.OTHER_ERR.ordinal());
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                //用户取消
                respCallFunc(resp, DeviceModule.CONST_WX_RESP_CODE.USER_CANCEL.ordinal());
                finish();
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                respCallFunc(resp, DeviceModule.CONST_WX_RESP_CODE.UNSUPPORT.ordinal());
                finish();
                break;
            default:
                respCallFunc(resp, DeviceModule.CONST_WX_RESP_CODE.OTHER_ERR.ordinal());
                finish();
                break;
        }
    }

    /**
     * Both callbacks get a null payload on this path; only the result code tells the outcome
     * apart.
     */
    private static void respCallFunc(BaseResp resp, int code) {
        if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            Wechat.weChatShareCallFunc(code, null);
        } else {
            Wechat.weChatLoginCallFunc(code, null);
        }
    }
}
