// Stand-in for YSDK sign-in (com.tencent.ysdk): the platform a login goes through.
package com.tencent.ysdk.framework.common;

public enum ePlatform {
    Guest
}
