/*
 * Wraps the MobPush SDK in static methods and keeps the game activity, a UI-thread handler, the
 * registration id and the push receiver in shared static fields. initSdk must run before
 * initPushSdk, because initPushSdk calls initHandler, and initHandler posts to appActivity and
 * would throw NullPointerException if it were still null. initPushSdk submits privacy consent,
 * builds and registers the receiver, schedules creation of the handler and requests the
 * registration id, which arrives later in a callback. Notify events from the receiver go to the
 * handler as messages with what set to 1 once the handler exists. Most other methods pass their
 * arguments straight to MobPush and return its result.
 */
package com.solvotix.bwyangcun.sdk.push;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.mob.MobSDK;
import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushCallback;
import com.mob.pushsdk.MobPushCustomMessage;
import com.mob.pushsdk.MobPushLocalNotification;
import com.mob.pushsdk.MobPushNotifyMessage;
import com.mob.pushsdk.MobPushReceiver;

import org.cocos2dx.javascript.AppActivity;

public class PushSdkManager {
    public static final String TAG = "PushSdkManager";

    /**
     * Set only by the instance method initSdk and read by initHandler on its UI thread.
     */
    public static AppActivity appActivity;

    /**
     * Stays null until the runnable posted by initHandler runs on the UI thread. Both notify
     * callbacks in mpReceiver send through it once it is set.
     */
    public static Handler handler;

    // 注册id标识，即 registrationId 保存了用户的设备身份
    public static String registrationId;

    // 定义mob push的消息接收器
    public static MobPushReceiver mpReceiver;

    // 添加本地通知 Local Notification
    public static boolean addLocalNotification() {
        // Title and content are fixed, so every call adds the same notification, and the MobPush
        // result is returned unchanged.
        MobPushLocalNotification localNotification = new MobPushLocalNotification();
        localNotification.setTitle("本地通知标题");
        localNotification.setContent("本地通知内容");
        return MobPush.addLocalNotification(localNotification);

    }

    // 给用户打标签
    public static void addTags(String[] tags) {
        MobPush.addTags(tags);
    }

    // 检查TCP连接是否已经建立
    public static void checkTcpStatus(MobPushCallback callback) {
        MobPush.checkTcpStatus(new MobPushCallback<Boolean>() {
            @Override
            public void onCallback(Boolean isConnected) {
            }
        });

    }

    // 删除所有标签
    public static void cleanTags() {
        MobPush.cleanTags();
    }

    // 清除本地通知
    public static boolean clearLocalNotifications() {
        return MobPush.clearLocalNotifications();
    }

    // 自定义MobPush事件接收器
    public static void createMpReceiver() {
        // Each call replaces the receiver held here, so calling this again after addPushReceiver
        // makes removePushReceiver target the new instance instead of the registered one.
        mpReceiver = new MobPushReceiver() {
            @Override
            public void onCustomMessageReceive(Context context, MobPushCustomMessage message) {
                //收到自定义消息，内容是否需要解析由您的应用决定
            }

            @Override
            public void onNotifyMessageOpenedReceive(Context context, MobPushNotifyMessage obj) {
                // Both notify callbacks use what 1, so only the text prefix tells a click from a
                // receipt. Events that arrive before initHandler's runnable has run are dropped
                // because handler is still null.
                Message msg = new Message();
                msg.what = 1;
                msg.obj = "Click Message:" + obj.toString();
                if (handler != null) {
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onNotifyMessageReceive(Context context, MobPushNotifyMessage obj) {
                Message msg = new Message();
                msg.what = 1;
                msg.obj = "Message Receive:" + obj.toString();
                if (handler != null) {
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onTagsCallback(Context context, String[] tags, int operation, int errorCode) {
            }

            @Override
            public void onAliasCallback(Context context, String alias, int operation, int errorCode) {
            }
        };
    }

    // 删除当前设备别名
    public static void deleteAlias() {
        MobPush.deleteAlias();
    }

    // 删除标签
    public static void deleteTags(String[] tags) {
        MobPush.deleteTags(tags);
    }

    // 获取用户别名
    public static void getAlias() {
        MobPush.getAlias();
    }

    // 获取客户端允许设置通知最大数量通知栏上可以设置的最大消息条数
    public static int getNotificationMaxCount() {
        return MobPush.getNotificationMaxCount();
    }

    // 获取MobPush SDK生成的注册id
    public static void getRegistrationId() {
        // The id comes back asynchronously, so registrationId stays null until this callback
        // fires, and callers reading it right after initPushSdk may see null.
        MobPush.getRegistrationId(new MobPushCallback<String>() {
            @Override
            public void onCallback(String registrationId) {
                // The class name is needed because the callback parameter has the same name as the
                // static field and would otherwise shadow it.
                PushSdkManager.registrationId = registrationId;
            }
        });
    }

    // 获取标签
    public static void getTags() {
        MobPush.getTags();
    }

    public static void initHandler() {
        // Handler(Callback) binds to the looper of the thread that creates it, so posting the
        // creation to the UI thread attaches the handler to the main looper.
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                handler = new Handler(new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message msg) {
                        // Returning false passes each message on to the Handler's own
                        // handleMessage, which does nothing for a plain Handler, so forwarded
                        // messages currently have no effect.
                        return false;
                    }
                });
            }
        });
    }

    /**
     * 初始化mob push信息
     */
    public static void initPushSdk() {
        // 接收用户隐私授权结果（应用要求用户必须同意隐私授权才可使用该接口）
        MobSDK.submitPolicyGrantResult(true);
        // 创建接收器
        createMpReceiver();
        // 添加推送事件接收器
        MobPush.addPushReceiver(mpReceiver);
        // 初始化hander
        initHandler();
        // 获取注册id
        getRegistrationId();
    }

    // 获取通知是否已关闭
    public static boolean isPushStopped() {
        return MobPush.isPushStopped();
    }

    // 确认点击离线通知消息执行此方法
    public static void notificationClickAck(Intent intent) {
        MobPush.notificationClickAck(intent);
    }

    // 移除指定本地通知
    public static boolean removeLocalNotification(int notificationId) {
        return MobPush.removeLocalNotification(notificationId);
    }

    // 移除注册事件监听器
    public static void removePushReceiver() {
        // Removes whatever mpReceiver holds at the time of the call.
        MobPush.removePushReceiver(mpReceiver);
    }

    // 重新启动通知服务
    public static void restartPush() {
        MobPush.restartPush();
    }

    // 设置用户别名
    public static void setAlias(String deviceId) {
        MobPush.setAlias(deviceId);
    }

    // 设置icon上的信息数量（红点数量）
    public static void setBadgeCounts(int nums) {
        MobPush.setBadgeCounts(nums);
    }

    // 设置点击返回是否需要清出\启动主界面
    public static void setClickNotificationToLaunchMainActivity(boolean isLaunchMain) {
        MobPush.setClickNotificationToLaunchMainActivity(isLaunchMain);
    }

    // 设置客户端允许设置通知最大数量通知栏上可以设置的最大消息条数
    public static void setNotificationMaxCount(int maxCount) {
        // 先设置为 5
        MobPush.setNotificationMaxCount(5);
        // 再设置为传入的数量
        MobPush.setNotificationMaxCount(maxCount);
    }

    // 设置通知图标，此接口可替换默认的通知图标
    public static void setNotifyIcon(int resId) {
        MobPush.setNotifyIcon(resId);
    }

    // 设置是否显示appicon上的角标（红点）
    public static void setShowBadge(boolean b) {
        MobPush.setShowBadge(b);
    }

    // 设置推送免打扰时间
    public static void setSilenceTime(int startHour, int startMinute, int endHour, int endMinute) {
        MobPush.setSilenceTime(startHour, startMinute, endHour, endMinute);
    }

    // 启动推送监听，防止通知被误杀掉
    public static void startNotificationMonitor() {
        MobPush.startNotificationMonitor();
    }

    // 停止推送监听
    public static void stopNotificationMonitor() {
        MobPush.stopNotificationMonitor();
    }

    // 暂停推送服务
    public static void stopPush() {
        MobPush.stopPush();
    }

    /**
     * This is an instance method, but it writes a static field, so any instance that calls it
     * replaces the activity for all static methods.
     */
    public void initSdk(AppActivity aty) {
        PushSdkManager.appActivity = aty;
    }
}
