// Stand-in for the MobPush SDK (com.mob.pushsdk): a custom message (none arrives: there is no push server).
package com.mob.pushsdk;

public class MobPushCustomMessage {
}
