// Stand-in for the MobPush SDK (com.mob.pushsdk): a notification posted on this device.
package com.mob.pushsdk;

public class MobPushLocalNotification {
    String title;
    String content;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
