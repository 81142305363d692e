// Stand-in for YSDK sign-in (com.tencent.ysdk): a wakeup answer.
package com.tencent.ysdk.module.user;

public class WakeupRet {
    public int flag;
}
