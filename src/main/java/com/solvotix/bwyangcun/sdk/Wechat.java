/*
 * Creates and registers the WeChat API object at startup and forwards login and share results to
 * the script as window.Wechat calls built with String.format and run through
 * AppActivity.runJsCode. init must run before anything reads wx_api, because the field stays null
 * until then.
 */
package com.solvotix.bwyangcun.sdk;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Locale;

import org.cocos2dx.javascript.AppActivity;

// 微信SDK：登录与分享结果回调脚本
public class Wechat {
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    public static IWXAPI wx_api;

    public static void init(Context context) {
        wx_api = WXAPIFactory.createWXAPI(context, APP_ID, true);
        wx_api.registerApp(APP_ID);
    }

    // result 是脚本对象文本，如 {weChatCode:'xxx'}，为 null 时传 null
    public static void weChatLoginCallFunc(int code, String result) {
        // The %s slot puts result in without quotes, so it must already be a script literal; a
        // null result is formatted as the text null, which the script receives as null.
        AppActivity.runJsCode(String.format(Locale.getDefault(), "window.Wechat.weChatLoginCallFunc(%d,%s);", code, result));
    }

    public static void weChatShareCallFunc(int code, String result) {
        AppActivity.runJsCode(String.format(Locale.getDefault(), "window.Wechat.weChatShareCallFunc(%d,%s);", code, result));
    }
}
