// Stand-in for the MobPush SDK (com.mob.pushsdk): an answer to a call.
package com.mob.pushsdk;

public interface MobPushCallback<T> {
    void onCallback(T result);
}
