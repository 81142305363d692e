// Stand-in for the MobPush SDK (com.mob.pushsdk): no push server; id, tags, alias, max count and icon kept here, local notifications posted.
package com.mob.pushsdk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * Tag and alias calls answer the receivers on the main looper with what is kept after the call,
 * operation 0 get, 1 add/set, 2 delete, 3 clean, and error code 0 (they cannot fail here).
 */
public class MobPush {
    private static final List<MobPushReceiver> receivers = new ArrayList<>();
    private static final Set<String> tags = new LinkedHashSet<>();
    private static final Set<Integer> posted = new HashSet<>();
    private static String alias;
    private static boolean stopped;
    private static int maxCount, notifyIcon, lastId;

    // The real SDK finds the app itself at start; so does this one.
    private static Context context() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static NotificationManager manager() {
        return (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static void tagsAnswer(int operation) {
        String[] kept = tags.toArray(new String[0]);
        post(() -> {
            for (MobPushReceiver r : receivers) r.onTagsCallback(context(), kept, operation, 0);
        });
    }

    private static void aliasAnswer(int operation) {
        String kept = alias;
        post(() -> {
            for (MobPushReceiver r : receivers) r.onAliasCallback(context(), kept, operation, 0);
        });
    }

    public static void addPushReceiver(MobPushReceiver receiver) {
        receivers.add(receiver);
    }

    public static void removePushReceiver(MobPushReceiver receiver) {
        receivers.remove(receiver);
    }

    // Made once per install and kept in the app's preferences.
    public static void getRegistrationId(MobPushCallback<String> callback) {
        SharedPreferences prefs = context().getSharedPreferences("mobpush", Context.MODE_PRIVATE);
        String id = prefs.getString("registrationId", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("registrationId", id).apply();
        }
        String answer = id;
        post(() -> callback.onCallback(answer));
    }

    public static void addTags(String[] t) {
        tags.addAll(Arrays.asList(t));
        tagsAnswer(1);
    }

    public static void deleteTags(String[] t) {
        tags.removeAll(Arrays.asList(t));
        tagsAnswer(2);
    }

    public static void cleanTags() {
        tags.clear();
        tagsAnswer(3);
    }

    public static void getTags() {
        tagsAnswer(0);
    }

    public static void setAlias(String a) {
        alias = a;
        aliasAnswer(1);
    }

    public static void deleteAlias() {
        alias = null;
        aliasAnswer(2);
    }

    public static void getAlias() {
        aliasAnswer(0);
    }

    // Posted at once with the next id (1, 2, ...); the icon is the one set, else the app's, else a framework one.
    public static boolean addLocalNotification(MobPushLocalNotification n) {
        Context c = context();
        NotificationManager nm = manager();
        Notification.Builder b;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm.createNotificationChannel(new NotificationChannel("mobpush", "Push", NotificationManager.IMPORTANCE_DEFAULT));
            b = new Notification.Builder(c, "mobpush");
        } else {
            b = new Notification.Builder(c);
        }
        int icon = notifyIcon != 0 ? notifyIcon : c.getApplicationInfo().icon;
        b.setSmallIcon(icon != 0 ? icon : android.R.drawable.sym_def_app_icon).setContentTitle(n.title).setContentText(n.content);
        nm.notify(++lastId, b.build());
        posted.add(lastId);
        return true;
    }

    public static boolean removeLocalNotification(int id) {
        manager().cancel(id);
        return posted.remove(id);
    }

    public static boolean clearLocalNotifications() {
        for (int id : posted) manager().cancel(id);
        posted.clear();
        return true;
    }

    public static void stopPush() {
        stopped = true;
    }

    public static void restartPush() {
        stopped = false;
    }

    public static boolean isPushStopped() {
        return stopped;
    }

    // With no server, the connection is up exactly while push is not stopped.
    public static void checkTcpStatus(MobPushCallback<Boolean> callback) {
        boolean connected = !stopped;
        post(() -> callback.onCallback(connected));
    }

    public static void notificationClickAck(Intent intent) {
    }

    public static void setNotificationMaxCount(int count) {
        maxCount = count;
    }

    public static int getNotificationMaxCount() {
        return maxCount;
    }

    // No push server sends here, so there is no badge to count or show and no push to silence.
    public static void setBadgeCounts(int count) {
    }

    public static void setShowBadge(boolean show) {
    }

    public static void setSilenceTime(int startHour, int startMinute, int endHour, int endMinute) {
    }

    public static void setNotifyIcon(int resId) {
        notifyIcon = resId;
    }

    public static void setClickNotificationToLaunchMainActivity(boolean launch) {
    }

    public static void startNotificationMonitor() {
    }

    public static void stopNotificationMonitor() {
    }
}
