// Stand-in for YSDK sign-in (com.tencent.ysdk): a login answer; flag 0 is success.
package com.tencent.ysdk.module.user;

public class UserLoginRet {
    public int flag;
    private final int loginType;

    public UserLoginRet(int flag, int loginType) {
        this.flag = flag;
        this.loginType = loginType;
    }

    public int getLoginType() {
        return loginType;
    }
}
