/*
 * Sets up Umeng analytics for the game activity and reports custom events passed in as JSON
 * strings. initSdk stores the shared activity. initUMSdk, onEventObject and
 * submitPolicyGrantResult all read it, and the last two call it without a null check. initUMSdk
 * does nothing unless both the activity and AppActivity.channelName are non-null.
 */
package com.solvotix.bwyangcun.sdk.um;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.solvotix.bwyangcun.util.Util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.cocos2dx.javascript.AppActivity;
import org.json.JSONException;
import org.json.JSONObject;

// 友盟SDK管理
public class UMSdkManager {
    public static final String TAG = "UMSdkManager";
    public static AppActivity appActivity;

    public static void initUMSdk(boolean debug) {
        if (appActivity != null) {
            UMConfigure.setLogEnabled(debug);
            String flavor = AppActivity.channelName;
            if (flavor != null) {
                // The channel name is passed as the Umeng channel, so builds with different
                // channelName values report separately.
                UMConfigure.init(appActivity.getApplicationContext(), "YOUR_UMENG_APP_KEY", flavor, UMConfigure.DEVICE_TYPE_PHONE, "");
                MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
            }
        }
    }

    public static void onEventObject(String eventID, String params) {
        // When the helper returns null, the event is dropped without any report.
        JSONObject targetParams = Util.getJSONObjectByStringParams(params);
        if (targetParams != null) {
            try {
                Map<String, Object> map = new HashMap<>();
                Iterator<String> it = targetParams.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    // getString turns each value into text, so {"level":3} is sent as level to
                    // "3". This means every map value reaches Umeng as a String.
                    String value = targetParams.getString(key);
                    map.put(key, value);
                }
                MobclickAgent.onEventObject(appActivity.getApplicationContext(), eventID, map);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static void submitPolicyGrantResult() {
        UMConfigure.submitPolicyGrantResult(appActivity.getApplicationContext(), true);
    }

    public void initSdk(AppActivity aty) {
        UMSdkManager.appActivity = aty;
    }
}
