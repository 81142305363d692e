/*
 * Checks PushSdkManager against the push SDK on a started AppActivity: init and the registration
 * id, notifications that arrive before the handler exists, tag and alias operations echoed to a
 * receiver, local notifications through the notification manager, and the stop, restart and
 * max-count state.
 */
package com.solvotix.bwyangcun.sdk.push;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushCustomMessage;
import com.mob.pushsdk.MobPushNotifyMessage;
import com.mob.pushsdk.MobPushReceiver;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushSdkManagerTest {
    @Before
    public void start() {
        Robolectric.buildActivity(AppActivity.class).setup();
    }

    @Test
    public void initBuildsTheHandlerAndGetsARegistrationId() {
        // Cleared so that the assert below shows init fetched a new id.
        PushSdkManager.registrationId = null;
        PushSdkManager.initPushSdk();
        // The registration answer and the handler are produced on the main looper, so it is run
        // before the checks.
        shadowOf(getMainLooper()).idle();
        assertNotNull(PushSdkManager.handler);
        assertNotNull(PushSdkManager.registrationId);
    }

    @Test
    public void notificationBeforeTheHandlerIsBuiltIsTaken() throws Exception {
        // Cleared so that the receiver calls below meet a null handler.
        PushSdkManager.handler = null;
        // Off the UI thread the handler comes later, on the main looper.
        Thread init = new Thread(PushSdkManager::initPushSdk);
        init.start();
        // join returns once init has posted its work, which the main looper has not yet run, so
        // the receiver calls that follow must cope with no handler.
        init.join();
        PushSdkManager.mpReceiver.onNotifyMessageReceive(AppActivity.app, new MobPushNotifyMessage());
        PushSdkManager.mpReceiver.onNotifyMessageOpenedReceive(AppActivity.app, new MobPushNotifyMessage());
        // Running the looper then builds the handler.
        shadowOf(getMainLooper()).idle();
        assertNotNull(PushSdkManager.handler);
    }

    @Test
    public void tagsAndAliasAreKeptAndReportedBack() {
        List<String> got = new ArrayList<>();
        MobPushReceiver receiver = new MobPushReceiver() {
            public void onCustomMessageReceive(Context c, MobPushCustomMessage m) {}
            public void onNotifyMessageOpenedReceive(Context c, MobPushNotifyMessage m) {}
            public void onNotifyMessageReceive(Context c, MobPushNotifyMessage m) {}
            public void onTagsCallback(Context c, String[] tags, int op, int err) {
                // Each answer is recorded as the tags, the operation and the error joined
                // together, such as [a, b]10.
                got.add(Arrays.toString(tags) + op + err);
            }
            public void onAliasCallback(Context c, String alias, int op, int err) {
                got.add(alias + op + err);
            }
        };
        MobPush.addPushReceiver(receiver);
        // The expected list shows the operation codes in use: 3 clean, 1 add or set, 2 delete, 0
        // get, with error 0 in every answer.
        PushSdkManager.cleanTags();
        PushSdkManager.addTags(new String[] {"a", "b"});
        PushSdkManager.deleteTags(new String[] {"a"});
        PushSdkManager.getTags();
        PushSdkManager.setAlias("dev1");
        PushSdkManager.getAlias();
        PushSdkManager.deleteAlias();
        // The answers arrive on the main looper, in the order the calls were made.
        shadowOf(getMainLooper()).idle();
        // Removed so that this receiver does not record answers in later tests.
        MobPush.removePushReceiver(receiver);
        // Each answer: what is kept, the operation, the error code.
        assertEquals(Arrays.asList("[]30", "[a, b]10", "[b]20", "[b]00", "dev110", "dev100", "null20"), got);
    }

    @Test
    public void localNotificationsArePostedRemovedAndCleared() {
        ShadowNotificationManager nm = shadowOf((NotificationManager) AppActivity.app.getSystemService(Context.NOTIFICATION_SERVICE));
        PushSdkManager.setNotifyIcon(android.R.drawable.star_on);
        assertTrue(PushSdkManager.addLocalNotification());
        // Each call posts its own notification, so two calls leave two.
        assertTrue(PushSdkManager.addLocalNotification());
        assertEquals(2, nm.size());
        Notification n = nm.getAllNotifications().get(0);
        assertEquals("本地通知标题", n.extras.getString(Notification.EXTRA_TITLE));
        // The title is fixed by addLocalNotification, while the small icon comes from
        // setNotifyIcon.
        assertEquals(android.R.drawable.star_on, n.getSmallIcon().getResId());
        // The id is read from the active list, so the removal targets a notification that exists.
        int id = nm.getActiveNotifications()[0].getId();
        assertTrue(PushSdkManager.removeLocalNotification(id));
        assertEquals(1, nm.size());
        // Clearing removes the remaining notification.
        assertTrue(PushSdkManager.clearLocalNotifications());
        assertEquals(0, nm.size());
    }

    @Test
    public void stopRestartAndMaxCountAreKept() {
        PushSdkManager.stopPush();
        // stopPush and restartPush switch isPushStopped, and the max count reads back as it was
        // set.
        assertTrue(PushSdkManager.isPushStopped());
        PushSdkManager.restartPush();
        assertFalse(PushSdkManager.isPushStopped());
        PushSdkManager.setNotificationMaxCount(3);
        assertEquals(3, PushSdkManager.getNotificationMaxCount());
    }
}
